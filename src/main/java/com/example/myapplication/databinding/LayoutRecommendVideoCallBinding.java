/*
 * Holds final references to ten views of the layout_recommend_video_call layout and offers static
 * factories that inflate that layout or bind an already inflated root. Each short overload
 * supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload that takes
 * the component as a plain Object. That overload passes the layout id to ViewDataBinding and casts
 * the result to this type. A subclass fills the fields by calling the constructor with views it
 * looked up.
 */
package com.example.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class LayoutRecommendVideoCallBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so callers can read them right
   * after inflate or bind returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivIsCounselor;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVideoPrice;

  /**
   * Views arrive in the same order as the fields are declared, and the subclass is responsible for
   * picking the right one from its lookup for each position.
   */
  public LayoutRecommendVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView imgDot, ImageView ivCall, RoundedImageView ivHead,
      ImageView ivIsCounselor, ImageView ivPlayVideo, LinearLayout llAddress, TextView tvAddress,
      TextView tvName, TextView tvVideoPrice) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass in
    // this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imgDot = imgDot;
    this.ivCall = ivCall;
    this.ivHead = ivHead;
    this.ivIsCounselor = ivIsCounselor;
    this.ivPlayVideo = ivPlayVideo;
    this.llAddress = llAddress;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvVideoPrice = tvVideoPrice;
  }

  @NonNull
  public static LayoutRecommendVideoCallBinding bind(@NonNull View view) {
    // Takes its component from DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout params; when attachToRoot is true the inflated tree is also added to
   * root, as with LayoutInflater.
   */
  @NonNull
  public static LayoutRecommendVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendVideoCallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of layout_recommend_video_call, because the cast relies on
    // ViewDataBinding returning the binding registered for that layout id.
    return (LayoutRecommendVideoCallBinding)ViewDataBinding.bind(component, view, R.layout.layout_recommend_video_call);
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Common path for inflating against a parent; component is passed on unchanged and may be
    // null.
    return (LayoutRecommendVideoCallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_recommend_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecommendVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the view detached, so its top-level layout params are only set
    // when some parent adds it.
    return (LayoutRecommendVideoCallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_recommend_video_call, null, false, component);
  }
}
