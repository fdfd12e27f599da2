/*
 * Pairs a status code and message with a nullable ComponentProducer payload.
 */
package com.jalrivia.component.sdk

data class ResultComponentProducer(
    val code: Int,
    val message: String,
    val data: ComponentProducer?
)
