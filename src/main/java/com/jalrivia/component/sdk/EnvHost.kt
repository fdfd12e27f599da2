/*
 * Holds a license-service host and port as one value compared by content.
 */
package com.jalrivia.component.sdk

data class EnvHost(
    val host: String,
    val port: Int
)
