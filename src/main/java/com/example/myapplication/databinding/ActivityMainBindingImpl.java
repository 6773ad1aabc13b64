/*
 * Builds the activity_main binding from a root view, with the dirty flag as its only state:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero.
 */
package com.example.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Has no variables or expressions, so a binding pass only clears the pending flag.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each view comes from findViewById on the root, so an id missing from the inflated layout
        // gives a null field.
        super(bindingComponent, root, 0, root.findViewById(com.tahxzy.cdniacda.R.id.fl_content),
                root.findViewById(com.tahxzy.cdniacda.R.id.rv_match_user), root.findViewById(com.tahxzy.cdniacda.R.id.ll_tab_bar));
        root.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones so the binding counts as pending before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
