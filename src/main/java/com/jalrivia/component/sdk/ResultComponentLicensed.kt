/*
 * Pairs a status code and message with a nullable ComponentLicensed payload.
 */
package com.jalrivia.component.sdk

data class ResultComponentLicensed(
    val code: Int,
    val message: String,
    val data: ComponentLicensed?
)
