/*
 * Pairs a status code and message with a nullable ComponentRegister payload.
 */
package com.jalrivia.component.sdk

data class ResultComponentRegister(
    val code: Int,
    val message: String,
    val data: ComponentRegister?
)
