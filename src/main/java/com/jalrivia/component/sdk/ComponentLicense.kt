package com.jalrivia.component.sdk

/**
 * @Description: 开源协议
 *
 */

data class ComponentLicense(
    // 开源协议名称
    val licenseName: String,
    // 开源协议内容
    val licenseText: String
)
