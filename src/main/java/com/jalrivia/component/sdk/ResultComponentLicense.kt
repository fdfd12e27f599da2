/*
 * Pairs a status code and message with a nullable ComponentLicense payload.
 */
package com.jalrivia.component.sdk

data class ResultComponentLicense(
    val code: Int,
    val message: String,
    val data: ComponentLicense?
)
