package com.example.myapplication.mvvm.model

/** GetUserSetCalls */
class HeartData
