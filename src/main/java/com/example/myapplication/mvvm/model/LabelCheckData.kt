/*
 * Immutable label text paired with whether it is checked.
 */
package com.example.myapplication.mvvm.model

class LabelCheckData(val label: String, val isChecked: Boolean)
