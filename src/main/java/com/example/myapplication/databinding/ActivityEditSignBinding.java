/*
 * Exposes the sign EditText and its count TextView from activity_edit_sign, each found by id under
 * the root once the base constructor has stored it.
 */
package com.example.myapplication.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tahxzy.cdniacda.R;

/** Binding for activity_edit_sign. */
public class ActivityEditSignBinding extends ViewOnlyBinding {
    public final EditText editSign = view(R.id.edit_sign);
    public final TextView tvSignCount = view(R.id.tv_sign_count);

    public ActivityEditSignBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
