/*
 * Holds final references to seven views of layout_recommend_video_call_boy and exposes static bind
 * and inflate factories for it. The non-deprecated factories add
 * DataBindingUtil.getDefaultComponent() and call the deprecated variants. Those pass the layout id
 * to ViewDataBinding and cast what comes back. A subclass supplies the views through the
 * constructor, in field order.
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

public abstract class LayoutRecommendVideoCallBoyBinding extends ViewDataBinding {
  /**
   * Fields are final and set only in the constructor, so they can be read as soon as inflate or
   * bind returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters match the field declarations one to one; passing views in a different order would
   * store them under the wrong names.
   */
  public LayoutRecommendVideoCallBoyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, ImageView imgDot,
      RoundedImageView ivHead, LinearLayout llAddress, TextView tvAddress, TextView tvCall,
      TextView tvName) {
    // The local field count is the number of observable fields the base will listen to; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imgDot = imgDot;
    this.ivHead = ivHead;
    this.llAddress = llAddress;
    this.tvAddress = tvAddress;
    this.tvCall = tvCall;
    this.tvName = tvName;
  }

  @NonNull
  public static LayoutRecommendVideoCallBoyBinding bind(@NonNull View view) {
    // Uses the component from DataBindingUtil.getDefaultComponent() with the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the tree is added to root; otherwise root only shapes its layout
   * params.
   */
  @NonNull
  public static LayoutRecommendVideoCallBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendVideoCallBoyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only works for a view inflated from layout_recommend_video_call_boy, since the cast depends
    // on ViewDataBinding producing the binding for that layout id.
    return (LayoutRecommendVideoCallBoyBinding)ViewDataBinding.bind(component, view, R.layout.layout_recommend_video_call_boy);
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendVideoCallBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent and passes the component on unchanged, including null.
    return (LayoutRecommendVideoCallBoyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_recommend_video_call_boy, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecommendVideoCallBoyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendVideoCallBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the inflated view is detached and gets layout params only when a parent
    // adds it.
    return (LayoutRecommendVideoCallBoyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_recommend_video_call_boy, null, false, component);
  }
}
