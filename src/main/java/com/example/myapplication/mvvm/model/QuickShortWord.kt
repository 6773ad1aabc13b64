/*
 * Holds the shortcut phrases as a nullable list of strings.
 */
package com.example.myapplication.mvvm.model

/** GetUserShortcutWord */
class QuickShortWord {
    var list: List<String>? = null
}
