/*
 * Each class is an empty BaseViewModel subclass that adds no state or behaviour, so everything it
 * offers comes from BaseViewModel.
 */
package com.example.myapplication.mvvm.viewmodel

import base.BaseViewModel

// View models of screens that are not in this project: App_module provides them, no caller uses a member.

class LoginViewModel : BaseViewModel()

class LoginByphoneViewModel : BaseViewModel()

class SearchViewModel : BaseViewModel()

class PersonCenterViewModel : BaseViewModel()

class PublishViewModel : BaseViewModel()

class ReportViewModel : BaseViewModel()

/** 编辑资料页的 view model（EditUserInfoViewModelProvider 经 Koin 取得） */
class EditUserInfoViewModel : BaseViewModel()

class H5ViewModel : BaseViewModel()

class RechargeViewModel : BaseViewModel()

class HeartBeatViewModel : BaseViewModel()

class ConversationViewModel : BaseViewModel()
