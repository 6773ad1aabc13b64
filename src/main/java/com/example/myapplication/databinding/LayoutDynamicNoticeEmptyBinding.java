/*
 * Holds the three views of the empty-state layout: the root container, an icon and a text view. It
 * offers static factories that inflate the layout or bind a view that is already inflated. The
 * factories go through the data binding runtime using this layout's resource, and the runtime
 * creates the concrete subclass that fills these fields.
 */
package com.example.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tahxzy.cdniacda.R;

public abstract class LayoutDynamicNoticeEmptyBinding extends ViewDataBinding {
  /**
   * Unlike the other bindings here, the root view itself is exposed as this field.
   */
  @NonNull
  public final LinearLayout emptyContent;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final TextView tvPublish;

  /**
   * Sets each view once from the subclass's array. _localFieldCount is the number of observable
   * fields watched, and the subclass passes zero.
   */
  public LayoutDynamicNoticeEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyContent, AppCompatImageView emptyIcon,
      TextView tvPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContent = emptyContent;
    this.emptyIcon = emptyIcon;
    this.tvPublish = tvPublish;
  }

  @NonNull
  public static LayoutDynamicNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes along the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDynamicNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes get no LayoutParams at this
    // point.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource decides which XML is inflated and which binding class is created.
    return ViewDataBinding.<LayoutDynamicNoticeEmptyBinding>inflateInternal(inflater, R.layout.layout_dynamic_notice_empty, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDynamicNoticeEmptyBinding>inflateInternal(inflater, R.layout.layout_dynamic_notice_empty, null, false, component);
  }

  public static LayoutDynamicNoticeEmptyBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicNoticeEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout resource from the view, then casts it to this type.
    return (LayoutDynamicNoticeEmptyBinding)bind(component, view, R.layout.layout_dynamic_notice_empty);
  }
}
