/*
 * Holds the six views of layout_moment_state_list and offers inflate and bind entry points. The
 * non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_moment_state_list and return the binding made for the root.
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

/**
 * Holds the views of layout_moment_state_list, each set once in the constructor.
 */
public abstract class LayoutMomentStateListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * ivHead uses the RoundedImageView type from the libbase module, unlike the plain ImageView
   * ivState.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores views as given; tvNick, tvState and tvTime share a type, so swapping them compiles and
   * only misplaces text.
   */
  public LayoutMomentStateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, RoundedImageView ivHead, ImageView ivState,
      TextView tvNick, TextView tvState, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.ivHead = ivHead;
    this.ivState = ivState;
    this.tvNick = tvNick;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutMomentStateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMomentStateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMomentStateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params and, if attachToRoot is true, becomes the parent of the new tree.
    return ViewDataBinding.<LayoutMomentStateListBinding>inflateInternal(inflater, R.layout.layout_moment_state_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMomentStateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMomentStateListBinding>inflateInternal(inflater, R.layout.layout_moment_state_list, null, false, component);
  }

  public static LayoutMomentStateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMomentStateListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds or creates the binding for this view and layout id; the cast assumes that
    // binding is of this class.
    return (LayoutMomentStateListBinding)bind(component, view, R.layout.layout_moment_state_list);
  }
}
