/*
 * Completes the abstract binding for layout_video_dynamic_item. The public constructor maps the
 * tree into 12 slots by resource id, and the private one casts slots 1 to 11 into the base-class
 * fields. It keeps slot 0, the root ConstraintLayout, in a private field. A one-bit dirty flag
 * records pending work: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * tests it, each inside the instance lock.
 */
package com.example.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

@SuppressWarnings("unchecked")
public class LayoutVideoDynamicItemBindingImpl extends LayoutVideoDynamicItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // layout view ids mapped to their slots in the bindings array
    static {
        // Slot 1 is a child named constraint_layout, separate from the root in slot 0.
        sViewsWithIds.put(R.id.constraint_layout, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_online, 3);
        sViewsWithIds.put(R.id.ll_address, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.expand_tv, 6);
        sViewsWithIds.put(R.id.frm_conversation, 7);
        sViewsWithIds.put(R.id.iv_conversation, 8);
        sViewsWithIds.put(R.id.iv_head, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.img_dot, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Nonzero from the start; the constructor's invalidateAll then sets it to exactly 1.
     */
    private long mDirtyFlags = -1;

    public LayoutVideoDynamicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: root at 0 plus the 11 ids above; the array is passed straight to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LayoutVideoDynamicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base-class parameters; for example, the second argument is slot 6, the
        // expand_tv view, which must really be an ExpandableTextView or the cast throws.
        super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1], (ExpandableTextView) bindings[6], (FrameLayout) bindings[7], (ImageView) bindings[11], (TextView) bindings[8], (RoundedImageView) bindings[2], (RoundedImageView) bindings[9], (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the same view
        // under a keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The final step, so the binding starts with pending work.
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
        // Holds no variables; returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no views to update, so only the flag is reset and later hasPendingBindings
            // calls answer false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and this always answers false.
        return false;
    }
}
