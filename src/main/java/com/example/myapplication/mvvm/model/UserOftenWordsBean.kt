package com.example.myapplication.mvvm.model

/** 常用语 */
class UserOftenWordsBean
