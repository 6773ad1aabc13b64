/*
 * Declares the three views of activity_main as final fields that a concrete subclass fills through
 * the constructor; it adds no behaviour beyond what ViewDataBinding gives.
 */
package com.example.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_main: the tab content, the match-avatar row and the tab bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvMatchUser;

  @NonNull
  public final LinearLayout llTabBar;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent,
      RecyclerView rvMatchUser, LinearLayout llTabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.rvMatchUser = rvMatchUser;
    this.llTabBar = llTabBar;
  }
}
