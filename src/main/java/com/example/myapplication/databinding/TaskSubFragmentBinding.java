/*
 * Declares typed view fields for the task_sub_fragment layout and static ways to inflate or bind
 * it. A subclass resolves each view and passes it to the constructor, which fills the final fields
 * once. All inflate variants reach ViewDataBinding.inflateInternal with the layout id. All bind
 * variants reach ViewDataBinding.bind. The default component from DataBindingUtil is used when the
 * caller gives none.
 */
package com.example.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class TaskSubFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSure;

  @NonNull
  public final ConstraintLayout clFreeChatTask;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Filled from slot 3, whose id comes from another library module's resource class rather than
   * the app's own R.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskReward;

  /**
   * Typed only as View, so callers needing a specific widget must cast it themselves.
   */
  @NonNull
  public final View view1;

  /**
   * Views come in alphabetical field order, and subclasses must match it; the local field count is
   * passed to the base class as is.
   */
  public TaskSubFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSure, ConstraintLayout clFreeChatTask, RoundedImageView imgHead, ImageView ivType,
      RecyclerView recyclerview, ConstraintLayout top, TextView tvTaskDesc, TextView tvTaskName,
      TextView tvTaskReward, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.clFreeChatTask = clFreeChatTask;
    this.imgHead = imgHead;
    this.ivType = ivType;
    this.recyclerview = recyclerview;
    this.top = top;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskName = tvTaskName;
    this.tvTaskReward = tvTaskReward;
    this.view1 = view1;
  }

  @NonNull
  public static TaskSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the component returned by DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TaskSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root comes back detached and its layout_
    // attributes are not applied against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on the binding created for task_sub_fragment being of this type;
    // attachToRoot true adds the tree to the parent.
    return (TaskSubFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.task_sub_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TaskSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return (TaskSubFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.task_sub_fragment, null, false, component);
  }

  public static TaskSubFragmentBinding bind(@NonNull View view) {
    // Supplies the default component for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskSubFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the layout id, so the view must come from task_sub_fragment.
    return (TaskSubFragmentBinding)bind(component, view, R.layout.task_sub_fragment);
  }
}
