/*
 * Declares typed, public, final references to the views of the person-center layout, plus the
 * static entry points that inflate or bind that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_person_center, and each bind overload
 * ends in ViewDataBinding.bind. Whatever binding the library builds for that layout is returned
 * cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones. Field values are set once, by
 * the constructor, from views that a subclass pulls out of the inflated tree.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tahxzy.cdniacda.R;

public abstract class ActivityPersonCenterBinding extends ViewDataBinding {

    /**
     * The subclass fills each field from one slot of its mapped bindings array; appbar, for
     * example, comes from slot 4, the view with R.id.appbar.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEditSelf;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUserCannotSee;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBottom;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutCf;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutDashan;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutMl;
    /**
     * A ConstraintLayout Group; changing its visibility applies to every view it references in the
     * layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupBlack;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupBottom1;
    @NonNull
    public final ImageView imgCfz;
    /**
     * The subclass finds this view by an id from the io.rong imkit resource class, not the app's
     * own R, and does the same for imgVip, ivBack and tvTitle.
     */
    @NonNull
    public final ImageView imgCounselor;
    @NonNull
    public final ImageView imgMlz;
    @NonNull
    public final ImageView imgTop;
    @NonNull
    public final ImageView imgVip;
    /**
     * Despite its prefix this is a LinearLayout, not an ImageView, so code that treats it as an
     * image view will not compile.
     */
    @NonNull
    public final LinearLayout ivActiveTime;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBlack;
    @NonNull
    public final ImageView ivCannotSee;
    @NonNull
    public final ImageView ivChat;
    @NonNull
    public final ImageView ivConcern;
    @NonNull
    public final ImageView ivDashan;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivParallax;
    @NonNull
    public final ImageView ivReal;
    @NonNull
    public final ImageView ivSex;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final ImageView ivVoicePlay;
    @NonNull
    public final View line;
    /**
     * A LinearLayout, despite the ConstraintLayout in its name.
     */
    @NonNull
    public final LinearLayout mConstraintLayoutVoice;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclePhoto;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * The root view of the layout; the subclass passes slot 0 of its bindings array here, so there
     * is no separate root field.
     */
    @NonNull
    public final android.widget.FrameLayout relRoot;
    @NonNull
    public final android.widget.RelativeLayout relTop;
    @NonNull
    public final android.widget.RelativeLayout rlAllinfo;
    @NonNull
    public final com.example.myapplication.widget.ExtendTabLayout tabLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvBottom;
    @NonNull
    public final TextView tvCannotSee;
    @NonNull
    public final TextView tvCannotSee2;
    @NonNull
    public final TextView tvCfz;
    @NonNull
    public final TextView tvChat;
    @NonNull
    public final TextView tvConcern;
    @NonNull
    public final TextView tvDashan;
    @NonNull
    public final TextView tvFans;
    @NonNull
    public final TextView tvFollowed;
    @NonNull
    public final TextView tvLoc;
    @NonNull
    public final TextView tvMlz;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvRemoveBlack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVideo;
    @NonNull
    public final TextView tvVoiceDuration;
    @NonNull
    public final View view5;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Parameters are positional and typed: the subclass passes 56 views, the root included, in
     * exactly this order. Adding, removing or reordering a parameter must be matched there, or
     * views land in the wrong fields or fail their casts. _localFieldCount is forwarded to the
     * superclass.
     */
    public ActivityPersonCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar, androidx.constraintlayout.widget.ConstraintLayout clEditSelf
        , androidx.constraintlayout.widget.ConstraintLayout clUserCannotSee
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBottom
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayoutCf
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayoutDashan
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayoutMl
        , androidx.constraintlayout.widget.Group groupBlack, androidx.constraintlayout.widget.Group groupBottom1
        , ImageView imgCfz, ImageView imgCounselor, ImageView imgMlz
        , ImageView imgTop, ImageView imgVip, LinearLayout ivActiveTime
        , ImageView ivBack, ImageView ivBlack, ImageView ivCannotSee
        , ImageView ivChat, ImageView ivConcern, ImageView ivDashan
        , ImageView ivMore, ImageView ivParallax, ImageView ivReal
        , ImageView ivSex, ImageView ivVideo, ImageView ivVoicePlay
        , View line, LinearLayout mConstraintLayoutVoice, androidx.recyclerview.widget.RecyclerView recyclePhoto
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.FrameLayout relRoot
        , android.widget.RelativeLayout relTop, android.widget.RelativeLayout rlAllinfo
        , com.example.myapplication.widget.ExtendTabLayout tabLayout, androidx.appcompat.widget.Toolbar toolbar
        , TextView tvAge, TextView tvBottom, TextView tvCannotSee
        , TextView tvCannotSee2, TextView tvCfz, TextView tvChat
        , TextView tvConcern, TextView tvDashan, TextView tvFans
        , TextView tvFollowed, TextView tvLoc, TextView tvMlz
        , TextView tvNick, TextView tvRemoveBlack, TextView tvTitle
        , TextView tvVideo, TextView tvVoiceDuration, View view5
        , androidx.viewpager.widget.ViewPager viewPager) {
        // Java requires this call first; the assignments after it only copy references into the
        // final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.clEditSelf = clEditSelf;
        this.clUserCannotSee = clUserCannotSee;
        this.collapsingToolbar = collapsingToolbar;
        this.constraintLayoutBottom = constraintLayoutBottom;
        this.constraintLayoutCf = constraintLayoutCf;
        this.constraintLayoutDashan = constraintLayoutDashan;
        this.constraintLayoutMl = constraintLayoutMl;
        this.groupBlack = groupBlack;
        this.groupBottom1 = groupBottom1;
        this.imgCfz = imgCfz;
        this.imgCounselor = imgCounselor;
        this.imgMlz = imgMlz;
        this.imgTop = imgTop;
        this.imgVip = imgVip;
        this.ivActiveTime = ivActiveTime;
        this.ivBack = ivBack;
        this.ivBlack = ivBlack;
        this.ivCannotSee = ivCannotSee;
        this.ivChat = ivChat;
        this.ivConcern = ivConcern;
        this.ivDashan = ivDashan;
        this.ivMore = ivMore;
        this.ivParallax = ivParallax;
        this.ivReal = ivReal;
        this.ivSex = ivSex;
        this.ivVideo = ivVideo;
        this.ivVoicePlay = ivVoicePlay;
        this.line = line;
        this.mConstraintLayoutVoice = mConstraintLayoutVoice;
        this.recyclePhoto = recyclePhoto;
        this.refreshLayout = refreshLayout;
        this.relRoot = relRoot;
        this.relTop = relTop;
        this.rlAllinfo = rlAllinfo;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvAge = tvAge;
        this.tvBottom = tvBottom;
        this.tvCannotSee = tvCannotSee;
        this.tvCannotSee2 = tvCannotSee2;
        this.tvCfz = tvCfz;
        this.tvChat = tvChat;
        this.tvConcern = tvConcern;
        this.tvDashan = tvDashan;
        this.tvFans = tvFans;
        this.tvFollowed = tvFollowed;
        this.tvLoc = tvLoc;
        this.tvMlz = tvMlz;
        this.tvNick = tvNick;
        this.tvRemoveBlack = tvRemoveBlack;
        this.tvTitle = tvTitle;
        this.tvVideo = tvVideo;
        this.tvVoiceDuration = tvVoiceDuration;
        this.view5 = view5;
        this.viewPager = viewPager;
    }

    /**
     * Inflates with no parent (root null, attachToRoot false) through the default component, so no
     * parent layout params are applied to the root view.
     */
    @NonNull
    public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever inflateInternal returns for the person-center layout; if that binding is not
     * of this type, the cast throws ClassCastException.
     */
    @Deprecated
    @NonNull
    public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityPersonCenterBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_person_center, null, false, component));
    }

    /**
     * Pass a parent so its layout params apply to the root view; attachToRoot true also adds the
     * inflated view to that parent.
     */
    @NonNull
    public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityPersonCenterBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_person_center, root, attachToRoot, component));
    }

    /**
     * Binds a view that has already been inflated from this layout instead of inflating a new one,
     * using the default component.
     */
    public static ActivityPersonCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with the person-center layout id and casts the result to
     * this type.
     */
    @Deprecated
    public static ActivityPersonCenterBinding bind(@NonNull View view, @Nullable Object component) {
        return ((ActivityPersonCenterBinding)bind(component, view, R.layout.activity_person_center));
    }

}
