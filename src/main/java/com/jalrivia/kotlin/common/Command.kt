/*
 * Runs a command, waits for it to end, and returns its stdout and stderr merged into one string.
 */
package com.jalrivia.kotlin.common

data class CommandResult(
    // 命令的输出
    val output: String
)

// 运行命令，返回它打印的内容
fun runCommand(cmd: String): CommandResult {
    /**
     * Arguments are split on single spaces, so quoting is not honoured.
     */
    val process = ProcessBuilder(cmd.split(" ")).redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader().readText()
    process.waitFor()
    return CommandResult(output)
}
