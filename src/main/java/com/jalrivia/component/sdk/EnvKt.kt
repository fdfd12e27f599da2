/*
 * Sets the default license-service endpoint used inside a container when no host is configured,
 * exposed to Java as EnvKt.
 */
@file:JvmName("EnvKt")

package com.jalrivia.component.sdk

val defaultHostContainer: EnvHost = EnvHost("isc-license-service", 9013)
