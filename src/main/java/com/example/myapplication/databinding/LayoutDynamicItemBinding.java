/*
 * Holds typed references to all 39 views of the dynamic item layout and offers static factories
 * that inflate that layout or bind a view that is already inflated. The views include an
 * expandable text view, a RecyclerView, several RoundedImageView instances, and comment, like and
 * emoji rows. Every factory passes this layout's resource to the data binding runtime. The runtime
 * creates the concrete subclass, and that subclass fills these final fields once through the
 * constructor. Callers read the fields directly to populate or hide views. The binding itself
 * holds no data.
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

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

public abstract class LayoutDynamicItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout1;

  /**
   * Its type is ExpandableTextView from an external library, not a platform TextView, so any
   * expand or collapse behaviour comes from that class.
   */
  @NonNull
  public final ExpandableTextView expandTv;

  @NonNull
  public final FrameLayout frmConversation;

  @NonNull
  public final ImageView imgCounselor;

  @NonNull
  public final ImageView imgVip;

  /**
   * iv1 to iv3 are three separate RoundedImageView fields. They are distinct from ivCover,
   * ivVideoCover and ivHead, which share the same type.
   */
  @NonNull
  public final RoundedImageView iv1;

  @NonNull
  public final RoundedImageView iv2;

  @NonNull
  public final RoundedImageView iv3;

  /**
   * ivComment stands apart from the numbered ivComment1 to ivComment4. Each of those four is
   * paired with its own llComment container of the same number.
   */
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
   * Typed as TextView despite the iv prefix, so ImageView methods cannot be called on it.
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
  public final ImageView ivMore;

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

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The layout's top ConstraintLayout. This field is separate from the _root constructor argument
   * and from getRoot(), although the subclass fills it from slot 0, the inflated top view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDianzan;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPublishTime;

  /**
   * Takes the 39 views in alphabetical field order, which differs from their slots in the
   * subclass's id map. Many arguments share a type, so swapping two of the same type still
   * compiles but wires the wrong view.
   */
  public LayoutDynamicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout1, ExpandableTextView expandTv, FrameLayout frmConversation,
      ImageView imgCounselor, ImageView imgVip, RoundedImageView iv1, RoundedImageView iv2,
      RoundedImageView iv3, ImageView ivComment, ImageView ivComment1, ImageView ivComment2,
      ImageView ivComment3, ImageView ivComment4, TextView ivConversation,
      RoundedImageView ivCover, ImageView ivDianzan, RoundedImageView ivHead, ImageView ivMore,
      ImageView ivReal, ImageView ivSex, RoundedImageView ivVideoCover, ImageView ivVideoPlay,
      LinearLayout linComment, LinearLayout linDianzan, LinearLayout linEmoji,
      LinearLayout linImg3, LinearLayout llComment1, LinearLayout llComment2,
      LinearLayout llComment3, LinearLayout llComment4, LinearLayout llSex,
      RecyclerView recyclerview, ConstraintLayout root, TextView tvAge, TextView tvComment,
      TextView tvDelete, TextView tvDianzan, TextView tvNick, TextView tvPublishTime) {
    // The superclass receives the root view and the watched-field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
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
    this.ivMore = ivMore;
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
    this.tvAge = tvAge;
    this.tvComment = tvComment;
    this.tvDelete = tvDelete;
    this.tvDianzan = tvDianzan;
    this.tvNick = tvNick;
    this.tvPublishTime = tvPublishTime;
  }

  @NonNull
  public static LayoutDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil as it stands at call time, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so LayoutParams from the root's layout_
    // attributes are not applied until a parent adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads end here or in the next method. The layout resource is what
    // selects this binding type.
    return ViewDataBinding.<LayoutDynamicItemBinding>inflateInternal(inflater, R.layout.layout_dynamic_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which matches the single-argument public overload.
    return ViewDataBinding.<LayoutDynamicItemBinding>inflateInternal(inflater, R.layout.layout_dynamic_item, null, false, component);
  }

  public static LayoutDynamicItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout resource from the view and casts it to this type.
    return (LayoutDynamicItemBinding)bind(component, view, R.layout.layout_dynamic_item);
  }
}
