/*
 * Declares typed view fields for the layout_see_girl layout and the static entry points that
 * produce a binding for it. The constructor sets each field once, from a view a subclass has
 * already located, so callers reach views through these fields instead of searching by id. The
 * inflate overloads all end in ViewDataBinding.inflateInternal with the layout's resource id. The
 * bind overloads end in ViewDataBinding.bind. Both use DataBindingUtil's default component when
 * none is passed. The class is abstract, so its constructor runs only through a subclass.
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

import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

public abstract class LayoutSeeGirlBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frmConversation;

  @NonNull
  public final ImageView imgCounselor;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgRealMan;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final TextView ivConversation;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout linVoice;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the layout's outermost ConstraintLayout, which the subclass takes from slot 0 of its
   * bindings array; it is distinct from the ViewGroup parameter named root in the inflate
   * overloads.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final TextView tvWorkAge;

  /**
   * Parameters arrive in alphabetical field order, and the subclass must pass views in exactly
   * that order. _localFieldCount goes straight to the base class and counts observed fields, not
   * views.
   */
  public LayoutSeeGirlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frmConversation, ImageView imgCounselor, ImageView imgDot, ImageView imgRealMan,
      ImageView imgVip, TextView ivConversation, RoundedImageView ivHead, LinearLayout linVoice,
      RecyclerView recyclerView, ConstraintLayout root, TextView tvNick, TextView tvSign,
      TextView tvVoiceTime, TextView tvWorkAge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frmConversation = frmConversation;
    this.imgCounselor = imgCounselor;
    this.imgDot = imgDot;
    this.imgRealMan = imgRealMan;
    this.imgVip = imgVip;
    this.ivConversation = ivConversation;
    this.ivHead = ivHead;
    this.linVoice = linVoice;
    this.recyclerView = recyclerView;
    this.root = root;
    this.tvNick = tvNick;
    this.tvSign = tvSign;
    this.tvVoiceTime = tvVoiceTime;
    this.tvWorkAge = tvWorkAge;
  }

  @NonNull
  public static LayoutSeeGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the component returned by DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSeeGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the returned root is detached and its layout_
    // attributes are not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSeeGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding created for R.layout.layout_see_girl is of this type. With
    // attachToRoot true, the inflated tree is added to the given parent.
    return (LayoutSeeGirlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_see_girl, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSeeGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (LayoutSeeGirlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_see_girl, null, false, component);
  }

  public static LayoutSeeGirlBinding bind(@NonNull View view) {
    // Supplies the default component for a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSeeGirlBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by the layout id, so the view must come from layout_see_girl for the
    // cast to hold.
    return (LayoutSeeGirlBinding)bind(component, view, R.layout.layout_see_girl);
  }
}
