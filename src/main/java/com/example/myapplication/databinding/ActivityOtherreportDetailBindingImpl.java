/*
 * Gathers the views of a report-detail layout into typed references with one tree walk, then hands
 * them to the superclass constructor in that constructor's parameter order. The static id table
 * gives each of 28 view ids a slot in the array that mapBindings fills, and slot 0 holds the root
 * ConstraintLayout. No variables or expressions are bound, so the dirty flag is the only state.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package com.example.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tahxzy.cdniacda.R;

public class ActivityOtherreportDetailBindingImpl extends ActivityOtherreportDetailBinding {

    /**
     * No included layouts add bindings of their own, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slots run from 1 to 28, so with the root
     * at slot 0 the array needs 29 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.con_state, 1);
        sViewsWithIds.put(R.id.conDealing, 2);
        sViewsWithIds.put(R.id.img_deal, 3);
        sViewsWithIds.put(R.id.tv12, 4);
        sViewsWithIds.put(R.id.tv13, 5);
        sViewsWithIds.put(R.id.imgRevoke, 6);
        sViewsWithIds.put(R.id.imgTalk, 7);
        sViewsWithIds.put(R.id.conDealed, 8);
        sViewsWithIds.put(R.id.img_dealed, 9);
        sViewsWithIds.put(R.id.tv14, 10);
        sViewsWithIds.put(R.id.tvStatue, 11);
        sViewsWithIds.put(R.id.tvReply, 12);
        sViewsWithIds.put(R.id.tv_reply_time, 13);
        sViewsWithIds.put(R.id.conPross, 14);
        sViewsWithIds.put(R.id.recycleviewPross, 15);
        sViewsWithIds.put(R.id.tv11, 16);
        sViewsWithIds.put(R.id.view1, 17);
        sViewsWithIds.put(R.id.tv1, 18);
        sViewsWithIds.put(R.id.tv_nick, 19);
        sViewsWithIds.put(R.id.tv_id, 20);
        sViewsWithIds.put(R.id.tv2, 21);
        sViewsWithIds.put(R.id.tv_report_reason, 22);
        sViewsWithIds.put(R.id.tv3, 23);
        sViewsWithIds.put(R.id.tv_report_desc, 24);
        sViewsWithIds.put(R.id.tv33, 25);
        sViewsWithIds.put(R.id.recyclerview, 26);
        sViewsWithIds.put(R.id.view2, 27);
        sViewsWithIds.put(R.id.tv_time, 28);
    }
    /**
     * The root view, taken from slot 0; it is held here only so the constructor can clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOtherreportDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once; 29 is the array length, made of 28 mapped ids plus the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityOtherreportDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, not by id, so each cast must match the superclass
        // parameter at that position: slot 8, the view with R.id.conDealed, goes first. A view of
        // another class at that id fails the cast with ClassCastException. The 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[27]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root under the
        // library's own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock as hasPendingBindings and executeBindings; requestRebind runs only
        // after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from invalidateAll until the next executeBindings, and false after it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; any id and value are reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass; no view property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
