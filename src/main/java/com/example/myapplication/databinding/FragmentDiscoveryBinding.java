/*
 * Declares the seven views of fragment_discovery as final fields filled once by a subclass
 * constructor; the class adds no logic, so all lookup and rebinding live in the subclass.
 */
package com.example.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.myapplication.widget.ExtendTabLayout;

/**
 * The id-bearing views of fragment_discovery: label tabs and their pager, the notice bell with its
 * unread dot, the publish button and the community-norms banner with its close button.
 */
public abstract class FragmentDiscoveryBinding extends ViewDataBinding {
  @NonNull public final ExtendTabLayout tabLayout;
  @NonNull public final ViewPager viewpager;
  /**
   * viewUnread is typed as plain View, so only View methods such as setVisibility apply without a
   * cast.
   */
  @NonNull public final View viewUnread;
  @NonNull public final ImageView ivPublish;
  @NonNull public final ImageView ivDynamicNotice;
  @NonNull public final ImageView ivCloseWarn;
  @NonNull public final LinearLayout llCommunityNorms;

  /**
   * The argument order must match the field order a subclass uses; three ImageView parameters sit
   * together, so a swap among them would still compile.
   */
  public FragmentDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendTabLayout tabLayout, ViewPager viewpager, View viewUnread, ImageView ivPublish,
      ImageView ivDynamicNotice, ImageView ivCloseWarn, LinearLayout llCommunityNorms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
    this.viewUnread = viewUnread;
    this.ivPublish = ivPublish;
    this.ivDynamicNotice = ivDynamicNotice;
    this.ivCloseWarn = ivCloseWarn;
    this.llCommunityNorms = llCommunityNorms;
  }
}
