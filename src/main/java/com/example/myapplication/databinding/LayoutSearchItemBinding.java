/*
 * Holds final references to eleven views of layout_search_item, one of them a Button rather than a
 * TextView. Its static factories either inflate the layout or bind an existing root. Calls without
 * a component add DataBindingUtil.getDefaultComponent() and go through the deprecated overloads.
 * Those hand R.layout.layout_search_item to ViewDataBinding and cast the result. A subclass gives
 * the constructor the views it found, in field order.
 */
package com.example.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

public abstract class LayoutSearchItemBinding extends ViewDataBinding {
  /**
   * All view fields are final and assigned once in the constructor, so they are ready to use as
   * soon as a factory returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgRealMan;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final TextView tvAge;

  /**
   * Typed as Button, so the view at that slot must be a Button or a subclass, or the subclass's
   * cast fails.
   */
  @NonNull
  public final Button tvConcern;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvUserId;

  /**
   * Arguments map to fields by position; the subclass must pass them in exactly this order.
   */
  public LayoutSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView imgRealMan, ImageView imgVip, ImageView ivChat,
      RoundedImageView ivHead, ImageView ivSex, LinearLayout llSex, TextView tvAge, Button tvConcern,
      TextView tvNick, TextView tvUserId) {
    // The count passed here sets how many observable fields the base tracks; the subclass uses 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imgRealMan = imgRealMan;
    this.imgVip = imgVip;
    this.ivChat = ivChat;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.llSex = llSex;
    this.tvAge = tvAge;
    this.tvConcern = tvConcern;
    this.tvNick = tvNick;
    this.tvUserId = tvUserId;
  }

  @NonNull
  public static LayoutSearchItemBinding bind(@NonNull View view) {
    // Uses the component from DataBindingUtil.getDefaultComponent() with the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root provides layout params, and the tree is added to it only when attachToRoot is true.
   */
  @NonNull
  public static LayoutSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of layout_search_item; the cast assumes ViewDataBinding returns the
    // binding registered for that layout.
    return (LayoutSearchItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_search_item);
  }

  @Deprecated
  @NonNull
  public static LayoutSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates against the parent and forwards the component, which may be null, as is.
    return (LayoutSearchItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is neither parented nor attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view stays detached until added somewhere.
    return (LayoutSearchItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_item, null, false, component);
  }
}
