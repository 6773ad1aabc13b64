/*
 * Holds the views of the report detail layout and offers the usual ways to get one: inflate
 * overloads that create the view tree and its binding through ViewDataBinding.inflateInternal, and
 * bind overloads that attach a binding to a tree already inflated. The plain overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take a component, so every
 * path ends in one of two library calls keyed on R.layout.activity_otherreport_detail.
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

import com.tahxzy.cdniacda.R;

/**
 * Holds the views of activity_otherreport_detail, each set once in the constructor.
 */
public abstract class ActivityOtherreportDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conDealed;

  @NonNull
  public final ConstraintLayout conDealing;

  /**
   * conPross and conState are FrameLayouts, while conDealed and conDealing are ConstraintLayouts
   * despite the shared con prefix.
   */
  @NonNull
  public final FrameLayout conPross;

  @NonNull
  public final FrameLayout conState;

  @NonNull
  public final ImageView imgDeal;

  @NonNull
  public final ImageView imgDealed;

  /**
   * imgRevoke and imgTalk are TextViews despite the img prefix, so treat them as text, not images.
   */
  @NonNull
  public final TextView imgRevoke;

  @NonNull
  public final TextView imgTalk;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recycleviewPross;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvReportDesc;

  @NonNull
  public final TextView tvReportReason;

  @NonNull
  public final TextView tvStatue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Stores each view as given; many parameters share the TextView type, so swapping two arguments
   * still compiles and only misplaces views, which means a caller must keep this exact order.
   */
  public ActivityOtherreportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conDealed, ConstraintLayout conDealing, FrameLayout conPross,
      FrameLayout conState, ImageView imgDeal, ImageView imgDealed, TextView imgRevoke,
      TextView imgTalk, RecyclerView recyclerview, RecyclerView recycleviewPross, TextView tv1,
      TextView tv11, TextView tv12, TextView tv13, TextView tv14, TextView tv2, TextView tv3,
      TextView tv33, TextView tvId, TextView tvNick, TextView tvReply, TextView tvReplyTime,
      TextView tvReportDesc, TextView tvReportReason, TextView tvStatue, TextView tvTime,
      View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conDealed = conDealed;
    this.conDealing = conDealing;
    this.conPross = conPross;
    this.conState = conState;
    this.imgDeal = imgDeal;
    this.imgDealed = imgDealed;
    this.imgRevoke = imgRevoke;
    this.imgTalk = imgTalk;
    this.recyclerview = recyclerview;
    this.recycleviewPross = recycleviewPross;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv33 = tv33;
    this.tvId = tvId;
    this.tvNick = tvNick;
    this.tvReply = tvReply;
    this.tvReplyTime = tvReplyTime;
    this.tvReportDesc = tvReportDesc;
    this.tvReportReason = tvReportReason;
    this.tvStatue = tvStatue;
    this.tvTime = tvTime;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public static ActivityOtherreportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout params and, when attachToRoot is true,
    // becomes the parent of the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtherreportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherreportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding created for its root, cast
    // to this type by the type argument.
    return ViewDataBinding.<ActivityOtherreportDetailBinding>inflateInternal(inflater, R.layout.activity_otherreport_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOtherreportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherreportDetailBinding>inflateInternal(inflater, R.layout.activity_otherreport_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_otherreport_detail, using the default component.
   */
  public static ActivityOtherreportDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherreportDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call finds or makes the binding for this view and layout id; the cast assumes
    // that binding is of this class.
    return (ActivityOtherreportDetailBinding)bind(component, view, R.layout.activity_otherreport_detail);
  }
}
