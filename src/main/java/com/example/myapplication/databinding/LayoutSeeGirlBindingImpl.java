/*
 * Fills the abstract binding's view fields for layout_see_girl. It maps the inflated tree into a
 * 14-slot array and casts each slot into the base-class constructor. Slot 0, the outer
 * ConstraintLayout, goes to the inherited root field rather than to a private one. With no
 * variables, rebinding reduces to a dirty flag. invalidateAll sets that flag, executeBindings
 * clears it and hasPendingBindings reads it, all under the instance lock.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.libbase.widget.RoundedImageView;
import com.tahxzy.cdniacda.R;

@SuppressWarnings("unchecked")
public class LayoutSeeGirlBindingImpl extends LayoutSeeGirlBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // layout view ids mapped to their slots in the bindings array
    static {
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.lin_voice, 2);
        sViewsWithIds.put(R.id.tv_voice_time, 3);
        sViewsWithIds.put(R.id.tv_nick, 4);
        // This id and the one in slot 7 come from another library module's resource class; they
        // feed imgVip and imgCounselor.
        sViewsWithIds.put(io.rong.imkit.R.id.img_vip, 5);
        sViewsWithIds.put(R.id.img_real_man, 6);
        sViewsWithIds.put(io.rong.imkit.R.id.img_counselor, 7);
        sViewsWithIds.put(R.id.img_dot, 8);
        sViewsWithIds.put(R.id.tv_work_age, 9);
        sViewsWithIds.put(R.id.tv_sign, 10);
        sViewsWithIds.put(R.id.frm_conversation, 11);
        sViewsWithIds.put(R.id.iv_conversation, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
    }

    private long mDirtyFlags = -1;

    public LayoutSeeGirlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root in slot 0 plus the 13 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LayoutSeeGirlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's alphabetical order; for example, frmConversation takes
        // slot 11, the view with id frm_conversation, and root takes slot 0.
        super(bindingComponent, root, 0
        , (FrameLayout) bindings[11], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[5], (TextView) bindings[12], (RoundedImageView) bindings[1], (LinearLayout) bindings[2], (RecyclerView) bindings[13], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[9]
        );
        // this.root is the inherited ConstraintLayout field, while the bare root on the next line
        // is the constructor's View parameter. The first has its plain tag cleared; the second
        // receives this binding under a keyed tag.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so the first executeBindings has pending work.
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
            // No variable is kept, so every id is accepted and true is returned.
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag to 0 without touching any view, so hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so there is never a field change to
        // handle.
        return false;
    }
}
