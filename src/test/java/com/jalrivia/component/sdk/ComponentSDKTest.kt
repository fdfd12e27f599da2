package com.jalrivia.component.sdk

import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import java.io.File
import java.lang.ProcessBuilder.Redirect
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// Runs the SDK against stubs/LicenseService.java, the stand-in that always refuses.
class ComponentSDKTest {
    companion object {
        private val log = File("target/license-service.log").apply { delete() }
        private lateinit var stub: Process

        @BeforeAll
        @JvmStatic
        fun startStub() {
            val java = "${System.getProperty("java.home")}/bin/java"
            stub = ProcessBuilder(java, "stubs/LicenseService.java").redirectErrorStream(true)
                .redirectOutput(Redirect.appendTo(log)).start()
            // Tries up to 300 times, 100 ms apart (about 30 seconds), until port 9990 accepts a
            // connection; if it never does, check fails and shows the log.
            check((1..300).any { Thread.sleep(100); runCatching { Socket("127.0.0.1", 9990).close() }.isSuccess }) {
                "the licence stand-in did not start: ${log.readText()}"
            }
        }

        @AfterAll
        @JvmStatic
        fun stopStub() {
            stub.destroy()
            stub.waitFor()
        }
    }

    private fun initAndWait(name: String) {
        val called = CountDownLatch(1)
        // The callback counts the latch down, so a callback that never comes fails the test after
        // 30 seconds.
        ComponentSDK.init(name, "key-$name") { called.countDown() }
        assertTrue(called.await(30, TimeUnit.SECONDS), "callback not called")
    }

    @Test
    fun `init is refused by the licence service and says which component`() {
        initAndWait("comp-a")
        assertFalse(ComponentSDK.isValid)
        assertTrue("comp-a" in ComponentSDK.invalidMessage, ComponentSDK.invalidMessage)
    }

    @Test
    fun `producer and license ask the licence service and are refused`() {
        initAndWait("comp-b")
        assertNull(ComponentSDK.producer)
        assertNull(ComponentSDK.license)
        val seen = log.readText()
        for (path in listOf("producer", "license"))
            assertTrue("POST /api/core/license/component/$path {\"compName\":\"comp-b\"" in seen, seen)
    }

    @Test
    fun `no host outside a container is an error`() {
        // An empty third argument must make producer throw the missing-host error.
        ComponentSDK.init("comp-c", "key-c", "")
        val e = assertThrows(RuntimeException::class.java) { ComponentSDK.producer }
        assertEquals("No host and port defined for access LICENSE.", e.message)
    }

    @Test
    fun `init with no licence service answering says the cloud could not be reached`() {
        stopStub()
        try {
            initAndWait("comp-d")
            assertFalse(ComponentSDK.isValid)
            assertEquals("无法顺利请求云端服务器", ComponentSDK.invalidMessage)
        } finally {
            startStub()
        }
    }
}
