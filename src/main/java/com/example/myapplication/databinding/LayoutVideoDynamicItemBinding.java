/*
 * Declares typed view fields for the layout_video_dynamic_item layout and the static methods that
 * inflate it or attach to an existing view. A subclass locates each view and hands it to the
 * constructor, which stores it once in a final field. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. The bind overloads end in
 * ViewDataBinding.bind. When no component is given, DataBindingUtil's default component fills in.
 */
package com.example.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

public abstract class LayoutVideoDynamicItemBinding extends ViewDataBinding {
  /**
   * Not the layout's root: the subclass fills this field from slot 1, the child with id
   * constraint_layout, and keeps slot 0 for itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ExpandableTextView expandTv;

  @NonNull
  public final FrameLayout frmConversation;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final TextView ivConversation;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  /**
   * Views must be passed in this alphabetical order; the local field count goes to the base class
   * unchanged.
   */
  public LayoutVideoDynamicItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, ExpandableTextView expandTv,
      FrameLayout frmConversation, ImageView imgDot, TextView ivConversation,
      RoundedImageView ivCover, RoundedImageView ivHead, LinearLayout llAddress,
      TextView tvAddress, TextView tvName, TextView tvOnline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.expandTv = expandTv;
    this.frmConversation = frmConversation;
    this.imgDot = imgDot;
    this.ivConversation = ivConversation;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.llAddress = llAddress;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
  }

  @NonNull
  public static LayoutVideoDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the component returned by DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVideoDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the caller must add the returned root to a parent
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding made for layout_video_dynamic_item being of this type; with a
    // parent and attachToRoot false, the parent only supplies layout parameters.
    return (LayoutVideoDynamicItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_dynamic_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutVideoDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and no attaching.
    return (LayoutVideoDynamicItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_dynamic_item, null, false, component);
  }

  public static LayoutVideoDynamicItemBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoDynamicItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's id, so a view from another layout breaks the cast.
    return (LayoutVideoDynamicItemBinding)bind(component, view, R.layout.layout_video_dynamic_item);
  }
}
