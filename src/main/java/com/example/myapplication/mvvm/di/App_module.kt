/*
 * Declares Koin definitions for the screen view models and for one shared AppDatabase with its
 * DAOs, and gathers both modules into one list for loading.
 */
package com.example.myapplication.mvvm.di

import com.example.myapplication.local.AppDatabase
import com.example.myapplication.mvvm.viewmodel.ConversationViewModel
import com.example.myapplication.mvvm.viewmodel.EditUserInfoViewModel
import com.example.myapplication.mvvm.viewmodel.H5ViewModel
import com.example.myapplication.mvvm.viewmodel.HeartBeatViewModel
import com.example.myapplication.mvvm.viewmodel.HomeViewModel
import com.example.myapplication.mvvm.viewmodel.LoginByphoneViewModel
import com.example.myapplication.mvvm.viewmodel.LoginViewModel
import com.example.myapplication.mvvm.viewmodel.MainViewModel
import com.example.myapplication.mvvm.viewmodel.MineViewModel
import com.example.myapplication.mvvm.viewmodel.PersonCenterViewModel
import com.example.myapplication.mvvm.viewmodel.PublishViewModel
import com.example.myapplication.mvvm.viewmodel.RechargeViewModel
import com.example.myapplication.mvvm.viewmodel.ReportViewModel
import com.example.myapplication.mvvm.viewmodel.SearchViewModel
import com.example.myapplication.mvvm.viewmodel.SettingViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each entry builds its view model with no injected arguments; Koin keys definitions by type, so
 * each class should appear only once.
 */
val viewModelModule = module {
    viewModel { LoginViewModel() }
    viewModel { LoginByphoneViewModel() }
    viewModel { MainViewModel() }
    viewModel { HomeViewModel() }
    viewModel { SearchViewModel() }
    viewModel { PersonCenterViewModel() }
    viewModel { PublishViewModel() }
    viewModel { ReportViewModel() }
    viewModel { MineViewModel() }
    viewModel { EditUserInfoViewModel() }
    viewModel { H5ViewModel() }
    viewModel { RechargeViewModel() }
    viewModel { HeartBeatViewModel() }
    viewModel { SettingViewModel() }
    viewModel { ConversationViewModel() }
}

val localModule =  module {

    // androidContext() resolves only if a context was registered when Koin started; the database
    // is created on first request.
    single { AppDatabase.getInstance(androidContext()) }
    // Each DAO resolves the shared AppDatabase through get, so all DAOs come from the same
    // database and are cached after first use.
    single { get<AppDatabase>().giftDao() }
    single { get<AppDatabase>().sysWealthLevelDao() }
    single { get<AppDatabase>().sysCharmLevelDao() }
    single { get<AppDatabase>().sysFavorsDao() }
    single { get<AppDatabase>().userBagDao() }
    single { get<AppDatabase>().sysPrivateGiftCntDao() }
    single { get<AppDatabase>().messagePriceDataDao() }
    single { get<AppDatabase>().sysPropDao() }

}

/**
 * A module left out of this list has none of its definitions available.
 */
val modules = listOf(
    viewModelModule,
    localModule
)
