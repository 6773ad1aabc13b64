/*
 * Current and minimum version strings, a link, and content text.
 */
package com.example.myapplication.mvvm.model

/** GetVersionData */
class VersionData {
    var curr_version: String? = null
    var min_version: String? = null
    var link_url: String? = null
    var content: String? = null
}
