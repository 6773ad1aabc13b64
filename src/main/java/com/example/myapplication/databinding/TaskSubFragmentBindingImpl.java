/*
 * Completes the abstract binding for task_sub_fragment. It maps the inflated tree into 11 slots
 * and casts slots 1 to 10 into the base-class fields. Slot 0, the NestedScrollView root, stays in
 * a private field. The binding carries no variables, so its rebind cycle is just one dirty flag.
 * invalidateAll sets that flag, executeBindings clears it and hasPendingBindings reads it, all
 * under the instance lock.
 */
package com.example.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

@SuppressWarnings("unchecked")
public class TaskSubFragmentBindingImpl extends TaskSubFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // layout view ids mapped to their slots in the bindings array
    static {
        sViewsWithIds.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.cl_free_chat_task, 2);
        // The only id here from another module's resource class; it fills the top field through
        // slot 3.
        sViewsWithIds.put(cn.udesk.R.id.top, 3);
        sViewsWithIds.put(R.id.img_head, 4);
        sViewsWithIds.put(R.id.tv_task_name, 5);
        sViewsWithIds.put(R.id.tv_task_desc, 6);
        sViewsWithIds.put(R.id.tv_task_reward, 7);
        sViewsWithIds.put(R.id.iv_type, 8);
        sViewsWithIds.put(R.id.btn_sure, 9);
        sViewsWithIds.put(R.id.view1, 10);
    }

    // views
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Starts nonzero; invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1;

    public TaskSubFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the 10 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TaskSubFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btnSure comes first because the base orders alphabetically, and it takes
        // slot 9, the btn_sure view; a type mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
        , (Button) bindings[9], (ConstraintLayout) bindings[2], (RoundedImageView) bindings[4], (ImageView) bindings[8], (RecyclerView) bindings[1], (ConstraintLayout) bindings[3], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7], (View) bindings[10]
        );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // The root is a NestedScrollView, not a ConstraintLayout; its plain tag is cleared, and
        // setRootTag then stores this binding under a keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Keeps no variables; every call returns true.
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, since the local field count is 0, so this returns false.
        return false;
    }
}
