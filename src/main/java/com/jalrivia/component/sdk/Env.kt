/*
 * Detects container execution by reading /proc/self/cgroup and looking for a pids cgroup line that
 * mentions /kubepods or /docker.
 */
package com.jalrivia.component.sdk

import com.jalrivia.kotlin.common.runCommand

object Env {
    val inContainer: Boolean
        get() {
            // Runs a shell command on every access, because the result is not cached.
            val ret = runCommand("cat /proc/self/cgroup")
            val pidCgroups = ret.output.split("\n")
                .filter { it.contains("pids:") }

            val containerCgroup = pidCgroups.firstOrNull {
                it.contains("/kubepods") || it.contains("/docker")
            }
            return containerCgroup != null
        }

}
