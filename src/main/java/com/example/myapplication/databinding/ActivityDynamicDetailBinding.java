/*
 * Gives typed access to the views of activity_dynamic_detail. The constructor stores each view
 * once in a final field, and the static inflate and bind methods create or attach an instance for
 * that layout through ViewDataBinding. The class is abstract, so those methods return an instance
 * of a concrete subclass. The three-argument and one-argument inflate forms only fill in
 * DataBindingUtil's default component and pass on.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

/**
 * Holds the views of activity_dynamic_detail, each set once in the constructor.
 */
public abstract class ActivityDynamicDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final TextView expandTv;

  @NonNull
  public final FrameLayout frmConversation;

  @NonNull
  public final ImageView imgCounselor;

  @NonNull
  public final ImageView imgVip;

  /**
   * iv1 to iv3, ivCover, ivHead and ivVideoCover are RoundedImageView, so their images are clipped
   * to 8dp rounded corners; the other image fields are plain ImageView.
   */
  @NonNull
  public final RoundedImageView iv1;

  @NonNull
  public final RoundedImageView iv2;

  @NonNull
  public final RoundedImageView iv3;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivComment1;

  @NonNull
  public final ImageView ivComment2;

  @NonNull
  public final ImageView ivComment3;

  @NonNull
  public final ImageView ivComment4;

  /**
   * ivConversation is declared as a TextView, so it takes text, not an image, despite the iv
   * prefix.
   */
  @NonNull
  public final TextView ivConversation;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDianzan;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivReal;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout linComment;

  @NonNull
  public final LinearLayout linDianzan;

  @NonNull
  public final LinearLayout linEmoji;

  @NonNull
  public final LinearLayout linImg3;

  @NonNull
  public final LinearLayout llComment1;

  @NonNull
  public final LinearLayout llComment2;

  @NonNull
  public final LinearLayout llComment3;

  @NonNull
  public final LinearLayout llComment4;

  @NonNull
  public final LinearLayout llSex;

  /**
   * The RecyclerView and ViewPager fields show nothing until the caller sets an adapter on them.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * This field is the ConstraintLayout bound by id; it is separate from getRoot(), which returns
   * the _root view given to the super constructor.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tabLike;

  @NonNull
  public final TextView tabState;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDianzan;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPublishTime;

  /**
   * vTabLike and vTabState are plain View, so only generic View properties such as visibility or
   * background are available on them.
   */
  @NonNull
  public final View vTabLike;

  @NonNull
  public final View vTabState;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Each argument goes to the field of the same name, so the caller's order must match; swapping
   * two arguments of the same type would compile but bind the wrong views.
   */
  public ActivityDynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayout1, TextView expandTv,
      FrameLayout frmConversation, ImageView imgCounselor, ImageView imgVip, RoundedImageView iv1,
      RoundedImageView iv2, RoundedImageView iv3, ImageView ivComment, ImageView ivComment1,
      ImageView ivComment2, ImageView ivComment3, ImageView ivComment4, TextView ivConversation,
      RoundedImageView ivCover, ImageView ivDianzan, RoundedImageView ivHead, ImageView ivReal,
      ImageView ivSex, RoundedImageView ivVideoCover, ImageView ivVideoPlay,
      LinearLayout linComment, LinearLayout linDianzan, LinearLayout linEmoji, LinearLayout linImg3,
      LinearLayout llComment1, LinearLayout llComment2, LinearLayout llComment3,
      LinearLayout llComment4, LinearLayout llSex, RecyclerView recyclerview, ConstraintLayout root,
      TextView tabLike, TextView tabState, TextView tvAge, TextView tvComment, TextView tvDianzan,
      TextView tvNick, TextView tvPublishTime, View vTabLike, View vTabState, ViewPager viewpager) {
    // _bindingComponent, _root and _localFieldCount go to ViewDataBinding, which keeps the root
    // that getRoot() returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.constraintLayout1 = constraintLayout1;
    this.expandTv = expandTv;
    this.frmConversation = frmConversation;
    this.imgCounselor = imgCounselor;
    this.imgVip = imgVip;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivComment = ivComment;
    this.ivComment1 = ivComment1;
    this.ivComment2 = ivComment2;
    this.ivComment3 = ivComment3;
    this.ivComment4 = ivComment4;
    this.ivConversation = ivConversation;
    this.ivCover = ivCover;
    this.ivDianzan = ivDianzan;
    this.ivHead = ivHead;
    this.ivReal = ivReal;
    this.ivSex = ivSex;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlay = ivVideoPlay;
    this.linComment = linComment;
    this.linDianzan = linDianzan;
    this.linEmoji = linEmoji;
    this.linImg3 = linImg3;
    this.llComment1 = llComment1;
    this.llComment2 = llComment2;
    this.llComment3 = llComment3;
    this.llComment4 = llComment4;
    this.llSex = llSex;
    this.recyclerview = recyclerview;
    this.root = root;
    this.tabLike = tabLike;
    this.tabState = tabState;
    this.tvAge = tvAge;
    this.tvComment = tvComment;
    this.tvDianzan = tvDianzan;
    this.tvNick = tvNick;
    this.tvPublishTime = tvPublishTime;
    this.vTabLike = vTabLike;
    this.vTabState = vTabState;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false the root only supplies layout params for the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout's root view is inflated without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces a binding for this layout.
    return ViewDataBinding.<ActivityDynamicDetailBinding>inflateInternal(inflater, R.layout.activity_dynamic_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<ActivityDynamicDetailBinding>inflateInternal(inflater, R.layout.activity_dynamic_detail, null, false, component);
  }

  public static ActivityDynamicDetailBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type; bind looks the binding up by this layout id.
    return (ActivityDynamicDetailBinding)bind(component, view, R.layout.activity_dynamic_detail);
  }
}
