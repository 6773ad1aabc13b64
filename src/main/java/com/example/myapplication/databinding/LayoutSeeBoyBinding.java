/*
 * Holds final references to fifteen views of layout_see_boy, including a RecyclerView, a
 * FrameLayout and two nested ConstraintLayouts, and offers static factories to inflate the layout
 * or bind an existing root. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated forms. Those pass
 * R.layout.layout_see_boy to ViewDataBinding and cast the returned binding to this type. A
 * subclass is expected to call the constructor with the views it looked up, in the order the
 * fields are declared.
 */
package com.example.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

public abstract class LayoutSeeBoyBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, so it is available as soon as a
   * factory returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCf;

  @NonNull
  public final ConstraintLayout constraintLayoutMl;

  @NonNull
  public final FrameLayout frmConversation;

  @NonNull
  public final ImageView imgCfz;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgMlz;

  @NonNull
  public final ImageView imgRealMan;

  @NonNull
  public final ImageView imgVip;

  /**
   * Typed as TextView despite the iv prefix, so the view with this role in the layout must be a
   * TextView.
   */
  @NonNull
  public final TextView ivConversation;

  @NonNull
  public final RoundedImageView ivHead;

  /**
   * The RecyclerView is exposed as a plain reference; any adapter or layout manager has to be
   * attached by the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCfz;

  @NonNull
  public final TextView tvMlz;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvWorkAge;

  /**
   * Fifteen views are taken by position and stored under the matching field names; a caller
   * passing them in another order would mislabel them.
   */
  public LayoutSeeBoyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutCf, ConstraintLayout constraintLayoutMl,
      FrameLayout frmConversation, ImageView imgCfz, ImageView imgDot, ImageView imgMlz,
      ImageView imgRealMan, ImageView imgVip, TextView ivConversation, RoundedImageView ivHead,
      RecyclerView recyclerView, TextView tvCfz, TextView tvMlz, TextView tvNick, TextView tvWorkAge) {
    // The local field count tells the base how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutCf = constraintLayoutCf;
    this.constraintLayoutMl = constraintLayoutMl;
    this.frmConversation = frmConversation;
    this.imgCfz = imgCfz;
    this.imgDot = imgDot;
    this.imgMlz = imgMlz;
    this.imgRealMan = imgRealMan;
    this.imgVip = imgVip;
    this.ivConversation = ivConversation;
    this.ivHead = ivHead;
    this.recyclerView = recyclerView;
    this.tvCfz = tvCfz;
    this.tvMlz = tvMlz;
    this.tvNick = tvNick;
    this.tvWorkAge = tvWorkAge;
  }

  @NonNull
  public static LayoutSeeBoyBinding bind(@NonNull View view) {
    // Uses the component from DataBindingUtil.getDefaultComponent() with the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives the layout params, and the tree is also added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static LayoutSeeBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSeeBoyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of layout_see_boy, since the cast relies on ViewDataBinding returning
    // the binding for that layout id.
    return (LayoutSeeBoyBinding)ViewDataBinding.bind(component, view, R.layout.layout_see_boy);
  }

  @Deprecated
  @NonNull
  public static LayoutSeeBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the parent and forwards the component unchanged, including null.
    return (LayoutSeeBoyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_see_boy, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSeeBoyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload, so no parent is involved and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSeeBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false leave the view detached, and it gets layout params only when a parent
    // adds it.
    return (LayoutSeeBoyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_see_boy, null, false, component);
  }
}
