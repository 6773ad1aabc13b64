/*
 * Declares the notice screen's two public view references and the static ways to obtain them. The
 * inflate overloads build a new tree from activity_dynamic_notice, and the bind overloads attach
 * to a view that already exists. Every path ends in a library call with that layout id, and the
 * binding it returns is cast to this type.
 */
package com.example.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tahxzy.cdniacda.R;

public abstract class ActivityDynamicNoticeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityDynamicNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, SmartRefreshLayout refreshLayout) {
    // The field count comes from the subclass constructor, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityDynamicNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, then uses the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDynamicNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree comes back detached and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the new tree is added to root; the binding
    // is returned either way.
    return ViewDataBinding.<ActivityDynamicNoticeBinding>inflateInternal(inflater, R.layout.activity_dynamic_notice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicNoticeBinding>inflateInternal(inflater, R.layout.activity_dynamic_notice, null, false, component);
  }

  public static ActivityDynamicNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving the view by this layout id, so the view must come
    // from activity_dynamic_notice.
    return (ActivityDynamicNoticeBinding)bind(component, view, R.layout.activity_dynamic_notice);
  }
}
