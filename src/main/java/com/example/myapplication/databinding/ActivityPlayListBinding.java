/*
 * Holds a typed reference to the single framelayout view of the play-list layout and offers static
 * inflate and bind entry points for it. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.activity_play_list, and the bind overloads reach
 * ViewDataBinding.bind. Those without a component argument use
 * DataBindingUtil.getDefaultComponent(), and every result is cast to this type.
 */
package com.example.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tahxzy.cdniacda.R;

public abstract class ActivityPlayListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout framelayout;
    /**
     * The subclass supplies framelayout from slot 1 of its bindings array; the root view is not
     * exposed as a field.
     */
    public ActivityPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout framelayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.framelayout = framelayout;
    }

    /**
     * Inflates with no parent: root null and attachToRoot false.
     */
    @NonNull
    public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityPlayListBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_play_list, null, false, component));
    }

    @NonNull
    public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the inflated binding for the play-list layout; if it is of another type, the cast
        // throws ClassCastException.
        return ((ActivityPlayListBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_play_list, root, attachToRoot, component));
    }

    /**
     * Binds a view already inflated from this layout rather than inflating a new one.
     */
    public static ActivityPlayListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlayListBinding bind(@NonNull View view, @Nullable Object component) {
        return ((ActivityPlayListBinding)bind(component, view, R.layout.activity_play_list));
    }

}
