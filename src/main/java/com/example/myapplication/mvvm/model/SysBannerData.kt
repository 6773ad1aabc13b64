package com.example.myapplication.mvvm.model

/** GetSysData 的 Banner 项 */
class SysBannerData
