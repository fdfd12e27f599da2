package com.jalrivia.component.sdk

/**
 * @Description: 组件生产者
 *
 */

data class ComponentProducer(
    // 公司
    val company: String,
    // 联系人
    val contact: String,
    // 联系人邮箱
    val email: String,
    // 团队hotLine
    val phone: String,
    // 公司URL地址
    val url: String
)
