/*
 * Wraps one mutable string code; being a data class, instances compare by value.
 */
package com.example.myapplication.mvvm.model.event

data class WechatCodeEvent(
        var code: String
)
