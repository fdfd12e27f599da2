/*
 * Shows a component's startup: init with the name and key from the arguments, then print the SDK's
 * state once the callback runs.
 */
package com.jalrivia.component.sdk

// 示例：组件加载时所做的事，参数为组件名称和组件 key
fun main(args: Array<String>) {
    ComponentSDK.init(args[0], args[1]) {
        println("isValid=${ComponentSDK.isValid} invalidMessage=${ComponentSDK.invalidMessage}")
        println("producer=${ComponentSDK.producer} license=${ComponentSDK.license} inContainer=${Env.inContainer}")
    }
}
