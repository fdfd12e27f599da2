/*
 * Holds a license's revoked and trial flags and its trial start and end values.
 */
package com.jalrivia.component.sdk

data class ComponentLicensed(
    // 该证书是否被吊销
    val isRevoked: Int,
    // 该证书是否是试用版
    val isTrial: Int,
    // 试用开始时间
    val trialStartDate: Long,
    // 试用结束时间
    val trialEndDate: Long
)
