/*
 * Binds the views of the layout to typed fields by resource id. It has no variables or expressions
 * to evaluate. The public constructor has mapBindings walk the inflated tree into a 16-slot array,
 * using the id-to-slot table. The private constructor then casts slots 1 to 15 into the base-class
 * constructor and keeps slot 0, the root ConstraintLayout, in its own field. A single dirty flag,
 * guarded by the instance lock, is set by invalidateAll and cleared by executeBindings, and
 * hasPendingBindings reports whether it is set.
 */
package com.example.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

@SuppressWarnings("unchecked")
public class LayoutSeeBoyBindingImpl extends LayoutSeeBoyBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // layout view ids mapped to their slots in the bindings array
    static {
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_nick, 2);
        // This id is resolved from another library module's resource class rather than the app's
        // own R, yet it still fills slot 3 like the others.
        sViewsWithIds.put(io.rong.imkit.R.id.img_vip, 3);
        sViewsWithIds.put(R.id.img_real_man, 4);
        sViewsWithIds.put(R.id.img_dot, 5);
        sViewsWithIds.put(R.id.tv_work_age, 6);
        sViewsWithIds.put(R.id.constraint_layout_ml, 7);
        sViewsWithIds.put(R.id.tv_mlz, 8);
        sViewsWithIds.put(R.id.img_mlz, 9);
        sViewsWithIds.put(R.id.constraint_layout_cf, 10);
        sViewsWithIds.put(R.id.tv_cfz, 11);
        sViewsWithIds.put(R.id.img_cfz, 12);
        sViewsWithIds.put(R.id.frm_conversation, 13);
        sViewsWithIds.put(R.id.iv_conversation, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1, which is already nonzero, but the constructor's call to invalidateAll narrows
     * it to the single bit 1.
     */
    private long mDirtyFlags = -1;

    public LayoutSeeBoyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root in slot 0 plus the 15 ids in the table, numbered 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LayoutSeeBoyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base-class parameter order, not slot order; for example, the first
        // argument is slot 10, the view with id constraint_layout_cf. A slot whose view has
        // another type fails here with ClassCastException.
        super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[7], (FrameLayout) bindings[13], (ImageView) bindings[12], (ImageView) bindings[5], (ImageView) bindings[9], (ImageView) bindings[4], (ImageView) bindings[3], (TextView) bindings[14], (RoundedImageView) bindings[1], (RecyclerView) bindings[15], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[6]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the plain tag of the root ConstraintLayout; setRootTag then stores this binding
        // on the root under a separate keyed tag, so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings answers true until
        // executeBindings runs.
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
            // Nothing is stored because this class keeps no variable fields; any id and value
            // gives true.
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // No view is written; clearing the flag under the lock is the whole rebind, and afterwards
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
