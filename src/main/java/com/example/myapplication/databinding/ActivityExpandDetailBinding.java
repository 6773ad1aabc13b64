/*
 * Gives activity_expand_detail's RecyclerView and SmartRefreshLayout, both looked up by id in
 * field initializers that run only after the ViewOnlyBinding constructor has stored the root, so
 * getRoot() is already set.
 */
package com.example.myapplication.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tahxzy.cdniacda.R;

/** Binding for activity_expand_detail. */
public class ActivityExpandDetailBinding extends ViewOnlyBinding {
    public final RecyclerView recyclerView = view(R.id.recycler_view);
    public final SmartRefreshLayout refreshLayout = view(R.id.refresh_layout);

    public ActivityExpandDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
