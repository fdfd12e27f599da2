package com.jalrivia.component.sdk

/**
 * @Description: 组件信息详情

 */

data class ComponentRegister(
    // 组件名称
    val name: String,

    // 组件展示名称
    val showName: String,

    // 组件详细描述
    val description: String,

    // 组件版本号
    val versionCode: Int,

    // 组件版本名称
    val versionName: String,

    // 组件是否是开源的 1-开源，0-非开源
    val isOpenSource: Int,

    // 组件是否被启用 1-启用，0-未启用
    val isEnabled: Int,

    // 组件是否被下架
    val isUnderCarriage: Int,

    // 组件兼容操作系统版本号(示例： Java2.0)
    val compactOsVersion: String?,

    // 组件生产商公司
    val producerCompany: String,

    // 组件生产者
    val producerContact: String,

    // 组件生者的邮箱
    val producerEmail: String,

    // 组件HotLine电话
    val producerPhone: String,

    // 组件公司网站
    val producerUrl: String?
)
