/*
 * Declares the ten views of fragment_home and the static entry points that produce a binding for
 * it. inflate creates the view tree through ViewDataBinding.inflateInternal, and bind attaches a
 * binding to a tree already inflated; both hand R.layout.fragment_home to the library and cast the
 * result to this class, which holds no logic of its own.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.tahxzy.cdniacda.R;

/**
 * Binding for fragment_home (the home tab). Each field is a view with an id.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final View conSeeGirl;

  @NonNull
  public final View conSeeGirlBg;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout linGirlCdTime;

  /**
   * svgaVideo and svgaVoice are SVGAImageView views from the svgaplayer library rather than plain
   * ImageViews.
   */
  @NonNull
  public final SVGAImageView svgaVideo;

  @NonNull
  public final SVGAImageView svgaVoice;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvGirlCdTime;

  @NonNull
  public final TextView tvWomanDayInvManMaxCnt;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stores the views in parameter order; several share a type, so swapped arguments compile and
   * only misplace views.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View conSeeGirl, View conSeeGirlBg, ImageView ivSearch, LinearLayout linGirlCdTime,
      SVGAImageView svgaVideo, SVGAImageView svgaVoice, TabLayout tabLayout, TextView tvGirlCdTime,
      TextView tvWomanDayInvManMaxCnt, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conSeeGirl = conSeeGirl;
    this.conSeeGirlBg = conSeeGirlBg;
    this.ivSearch = ivSearch;
    this.linGirlCdTime = linGirlCdTime;
    this.svgaVideo = svgaVideo;
    this.svgaVoice = svgaVoice;
    this.tabLayout = tabLayout;
    this.tvGirlCdTime = tvGirlCdTime;
    this.tvWomanDayInvManMaxCnt = tvWomanDayInvManMaxCnt;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form only adds DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Unlike the inflate pair, bind has no component overload here and always uses the default
    // component.
    return (FragmentHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
