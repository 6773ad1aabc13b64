/*
 * Holds typed references to the seven views of the call record item layout and offers static
 * factories that either inflate that layout or bind a view that is already inflated. Every factory
 * passes this layout's resource to the data binding runtime, which creates the concrete subclass.
 * That subclass looks up the views and passes them to the constructor, which sets each final field
 * once.
 */
package com.example.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

public abstract class LayoutCallRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView ivCallType;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the views exactly as the subclass passes them. _localFieldCount is the number of
   * observable fields the runtime watches, and the subclass passes zero.
   */
  public LayoutCallRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView imgVip, ImageView ivCallType,
      RoundedImageView ivHead, TextView tvDesc, TextView tvNick, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imgVip = imgVip;
    this.ivCallType = ivCallType;
    this.ivHead = ivHead;
    this.tvDesc = tvDesc;
    this.tvNick = tvNick;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutCallRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is whatever DataBindingUtil holds when this is called and
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCallRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout_ attributes on the root get no
    // LayoutParams until a caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Needs the layout resource so the runtime inflates the right XML and builds the matching
    // binding type.
    return ViewDataBinding.<LayoutCallRecordItemBinding>inflateInternal(inflater, R.layout.layout_call_record_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCallRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCallRecordItemBinding>inflateInternal(inflater, R.layout.layout_call_record_item, null, false, component);
  }

  public static LayoutCallRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout resource from a view that is already inflated, then
    // casts the result to this type.
    return (LayoutCallRecordItemBinding)bind(component, view, R.layout.layout_call_record_item);
  }
}
