/*
 * Holds a customer's enterprise and contact details, which Gson maps from snake_case JSON keys.
 */
package com.jalrivia.component.sdk

import com.google.gson.annotations.SerializedName

data class LicenseCustomer(
    @SerializedName("enterprise_name")
    val enterpriseName: String,
    @SerializedName("contact_email")
    val contactEmail: String,
    @SerializedName("contact_name")
    val contactName: String,
    @SerializedName("contact_phone")
    val contactPhone: String
)
