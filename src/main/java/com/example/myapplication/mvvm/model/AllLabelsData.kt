/*
 * Keeps each label set as one raw string rather than a list.
 */
package com.example.myapplication.mvvm.model

/** GetAllLabelsData: 逗号分隔的标签列表 */
class AllLabelsData {
    var moments_labels: String? = null
    var moments_default_label: String? = null
    var langs_label: String? = null
}
