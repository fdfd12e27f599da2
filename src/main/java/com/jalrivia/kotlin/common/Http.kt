/*
 * Sends requests through one shared HTTP/1.1 client: http fills an HttpOptions from a block and
 * returns the body, and httpGet is its GET shortcut.
 */
package com.jalrivia.kotlin.common

import java.io.IOException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

enum class HttpMethod { GET, POST }

class HttpOptions {
    var url = ""
    var method = HttpMethod.GET
    var mimeType = "text/plain"
    var data = ""
}

private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

// 发送请求，返回响应正文；无法得到应答时返回 null
fun http(init: HttpOptions.() -> Unit): String? {
    val options = HttpOptions().apply(init)
    val request = HttpRequest.newBuilder(URI.create(options.url))
    if (options.method == HttpMethod.POST)
        // Only POST gets a body and Content-Type; otherwise the builder stays a GET.
        request.header("Content-Type", options.mimeType).POST(HttpRequest.BodyPublishers.ofString(options.data))
    return try {
        // The body is returned whatever the status code; only an IOException gives null.
        client.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()
    } catch (e: IOException) {
        null
    }
}

fun httpGet(url: String): String? = http { this.url = url }
