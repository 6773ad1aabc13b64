/*
 * Gives the splash layout's binding only what ViewDataBinding holds, the root and component, with
 * no view fields; a subclass passes the local field count.
 */
package com.example.myapplication.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_splash: the splash page looks up no view, so it holds only the root.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
