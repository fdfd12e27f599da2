/*
 * Pairs a license code with its customer; Gson reads the code from license_code.
 */
package com.jalrivia.component.sdk

import com.google.gson.annotations.SerializedName

data class LicenseData(
    @SerializedName("license_code")
    val licenseCode: String,
    val customer: LicenseCustomer
)
