/*
 * Holds public, final references to the edit-info screen's views, plus the static entry points
 * that produce them. The constructor only stores the views handed in by the concrete subclass, so
 * each field is set once and never changes. The inflate overloads build a new tree from
 * activity_edit_info, and the bind overloads attach to a view that already exists. Both routes
 * pass through a single library call with that layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

public abstract class ActivityEditInfoBinding extends ViewDataBinding {
  /**
   * The NonNull marks tell callers these references can be used without a null check.
   */
  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clLabel;

  @NonNull
  public final ConstraintLayout clLang;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView img111;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img22;

  @NonNull
  public final ImageView img33;

  @NonNull
  public final ImageView img44;

  @NonNull
  public final ImageView img55;

  @NonNull
  public final ImageView img66;

  @NonNull
  public final ImageView img77;

  @NonNull
  public final ImageView img88;

  @NonNull
  public final ImageView img99;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBack2;

  @NonNull
  public final ImageView imgCamera;

  /**
   * ivBirth, like ivCity, ivHeight, ivMarry, ivSex, ivTown and ivYqyj, is a ConstraintLayout
   * container, not an image view. Click handlers or visibility can be set on it, but image calls
   * do not apply.
   */
  @NonNull
  public final ConstraintLayout ivBirth;

  @NonNull
  public final ConstraintLayout ivCity;

  @NonNull
  public final RoundedImageView ivHead;

  /**
   * Despite its iv prefix, this is a TextView.
   */
  @NonNull
  public final TextView ivHeadAudit;

  @NonNull
  public final ConstraintLayout ivHeight;

  @NonNull
  public final ConstraintLayout ivMarry;

  @NonNull
  public final ConstraintLayout ivSex;

  @NonNull
  public final ConstraintLayout ivTown;

  @NonNull
  public final ConstraintLayout ivYqyj;

  /**
   * This list, langRecycleView and recyclerviewPhoto get no adapter or layout manager here, so the
   * caller must set them.
   */
  @NonNull
  public final RecyclerView labelRecycleView;

  @NonNull
  public final RecyclerView langRecycleView;

  @NonNull
  public final ConstraintLayout lin2;

  @NonNull
  public final RecyclerView recyclerviewPhoto;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv111;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv222;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv333;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv44;

  @NonNull
  public final TextView tv444;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv555;

  @NonNull
  public final TextView tv666;

  @NonNull
  public final TextView tv777;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  /**
   * tvDesc is a ConstraintLayout container; the text views that sit beside it are tvDescText and
   * tvDescCount.
   */
  @NonNull
  public final ConstraintLayout tvDesc;

  @NonNull
  public final TextView tvDescCount;

  @NonNull
  public final TextView tvDescText;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvMarried;

  @NonNull
  public final TextView tvNameAudit;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSetLabel;

  @NonNull
  public final TextView tvSetLang;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTaskDescTip;

  @NonNull
  public final TextView tvTaskInfoTip;

  @NonNull
  public final TextView tvTaskPhotoTip;

  @NonNull
  public final TextView tvTaskVoiceTip;

  @NonNull
  public final TextView tvTown;

  @NonNull
  public final TextView tvVoiceDuration;

  @NonNull
  public final ConstraintLayout viewVoice1;

  @NonNull
  public final ConstraintLayout viewVoice2;

  /**
   * Parameters are taken by position, so the subclass must pass views in exactly this order.
   * Swapping two of the same type, such as tv1 and tv2, would still compile but would point each
   * field at the wrong view.
   */
  public ActivityEditInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl3, ConstraintLayout clLabel, ConstraintLayout clLang, ImageView img11,
      ImageView img111, ImageView img2, ImageView img22, ImageView img33, ImageView img44,
      ImageView img55, ImageView img66, ImageView img77, ImageView img88, ImageView img99,
      ImageView imgBack, ImageView imgBack2, ImageView imgCamera, ConstraintLayout ivBirth,
      ConstraintLayout ivCity, RoundedImageView ivHead, TextView ivHeadAudit,
      ConstraintLayout ivHeight, ConstraintLayout ivMarry, ConstraintLayout ivSex,
      ConstraintLayout ivTown, ConstraintLayout ivYqyj, RecyclerView labelRecycleView,
      RecyclerView langRecycleView, ConstraintLayout lin2, RecyclerView recyclerviewPhoto,
      TextView tv1, TextView tv111, TextView tv2, TextView tv22, TextView tv222, TextView tv3,
      TextView tv333, TextView tv4, TextView tv44, TextView tv444, TextView tv5, TextView tv555,
      TextView tv666, TextView tv777, TextView tvAge, TextView tvCity, ConstraintLayout tvDesc,
      TextView tvDescCount, TextView tvDescText, TextView tvHeight, TextView tvLabel, TextView tvLang,
      TextView tvMarried, TextView tvNameAudit, TextView tvNick, TextView tvSetLabel,
      TextView tvSetLang, TextView tvSex, TextView tvTaskDescTip, TextView tvTaskInfoTip,
      TextView tvTaskPhotoTip, TextView tvTaskVoiceTip, TextView tvTown, TextView tvVoiceDuration,
      ConstraintLayout viewVoice1, ConstraintLayout viewVoice2) {
    // The superclass records the component, root and observed-field count before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so these assignments are the only place they can be set.
    this.cl3 = cl3;
    this.clLabel = clLabel;
    this.clLang = clLang;
    this.img11 = img11;
    this.img111 = img111;
    this.img2 = img2;
    this.img22 = img22;
    this.img33 = img33;
    this.img44 = img44;
    this.img55 = img55;
    this.img66 = img66;
    this.img77 = img77;
    this.img88 = img88;
    this.img99 = img99;
    this.imgBack = imgBack;
    this.imgBack2 = imgBack2;
    this.imgCamera = imgCamera;
    this.ivBirth = ivBirth;
    this.ivCity = ivCity;
    this.ivHead = ivHead;
    this.ivHeadAudit = ivHeadAudit;
    this.ivHeight = ivHeight;
    this.ivMarry = ivMarry;
    this.ivSex = ivSex;
    this.ivTown = ivTown;
    this.ivYqyj = ivYqyj;
    this.labelRecycleView = labelRecycleView;
    this.langRecycleView = langRecycleView;
    this.lin2 = lin2;
    this.recyclerviewPhoto = recyclerviewPhoto;
    this.tv1 = tv1;
    this.tv111 = tv111;
    this.tv2 = tv2;
    this.tv22 = tv22;
    this.tv222 = tv222;
    this.tv3 = tv3;
    this.tv333 = tv333;
    this.tv4 = tv4;
    this.tv44 = tv44;
    this.tv444 = tv444;
    this.tv5 = tv5;
    this.tv555 = tv555;
    this.tv666 = tv666;
    this.tv777 = tv777;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvDesc = tvDesc;
    this.tvDescCount = tvDescCount;
    this.tvDescText = tvDescText;
    this.tvHeight = tvHeight;
    this.tvLabel = tvLabel;
    this.tvLang = tvLang;
    this.tvMarried = tvMarried;
    this.tvNameAudit = tvNameAudit;
    this.tvNick = tvNick;
    this.tvSetLabel = tvSetLabel;
    this.tvSetLang = tvSetLang;
    this.tvSex = tvSex;
    this.tvTaskDescTip = tvTaskDescTip;
    this.tvTaskInfoTip = tvTaskInfoTip;
    this.tvTaskPhotoTip = tvTaskPhotoTip;
    this.tvTaskVoiceTip = tvTaskVoiceTip;
    this.tvTown = tvTown;
    this.tvVoiceDuration = tvVoiceDuration;
    this.viewVoice1 = viewVoice1;
    this.viewVoice2 = viewVoice2;
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is created detached. The caller attaches it, for example
    // with setContentView on binding.getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root; the
    // return value is still the binding, not the parent.
    return ViewDataBinding.<ActivityEditInfoBinding>inflateInternal(inflater, R.layout.activity_edit_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path with a null parent and no attachment.
    return ViewDataBinding.<ActivityEditInfoBinding>inflateInternal(inflater, R.layout.activity_edit_info, null, false, component);
  }

  public static ActivityEditInfoBinding bind(@NonNull View view) {
    // Uses the default component; the view must already have been inflated from
    // activity_edit_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for this view and layout id, and the cast assumes that
    // binding belongs to this class.
    return (ActivityEditInfoBinding)bind(component, view, R.layout.activity_edit_info);
  }
}
