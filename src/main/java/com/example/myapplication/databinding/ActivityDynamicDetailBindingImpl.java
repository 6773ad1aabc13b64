/*
 * Binds the detail screen's view tree once. The static table maps each view id to an array slot,
 * and the public constructor has the library walk the root view and fill a 44-slot array. The
 * private constructor then casts each slot into the superclass's view fields. No variables or
 * observable fields are held, so the dirty-flag methods only track whether a pass is pending, and
 * executeBindings just clears that state. Construction ends by tagging the root and calling
 * invalidateAll, which schedules the first pass.
 */
package com.example.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tahxzy.cdniacda.R;

public class ActivityDynamicDetailBindingImpl extends ActivityDynamicDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are pulled in through include tags, so mapBindings receives null for them.
        sIncludes = null;
        // Keys are view ids and values are array slots. Slot 0 is kept for the root view, so
        // numbering starts at 1 and the last slot, 43, belongs to the view pager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.frm_conversation, 3);
        sViewsWithIds.put(R.id.iv_conversation, 4);
        sViewsWithIds.put(R.id.tv_nick, 5);
        sViewsWithIds.put(R.id.ll_sex, 6);
        sViewsWithIds.put(R.id.iv_sex, 7);
        sViewsWithIds.put(R.id.tv_age, 8);
        // This entry and the one for slot 11 take their ids from another module's resource class,
        // but they share the same slot numbering as the ids around them.
        sViewsWithIds.put(io.rong.imkit.R.id.img_vip, 9);
        sViewsWithIds.put(R.id.iv_real, 10);
        sViewsWithIds.put(io.rong.imkit.R.id.img_counselor, 11);
        sViewsWithIds.put(R.id.expand_tv, 12);
        sViewsWithIds.put(R.id.constraint_layout1, 13);
        sViewsWithIds.put(R.id.iv_cover, 14);
        sViewsWithIds.put(R.id.iv_video_cover, 15);
        sViewsWithIds.put(R.id.iv_video_play, 16);
        sViewsWithIds.put(R.id.linImg3, 17);
        sViewsWithIds.put(R.id.iv1, 18);
        sViewsWithIds.put(R.id.iv2, 19);
        sViewsWithIds.put(R.id.iv3, 20);
        sViewsWithIds.put(R.id.recyclerview, 21);
        sViewsWithIds.put(R.id.tv_publish_time, 22);
        sViewsWithIds.put(R.id.lin_dianzan, 23);
        sViewsWithIds.put(R.id.iv_dianzan, 24);
        sViewsWithIds.put(R.id.tv_dianzan, 25);
        sViewsWithIds.put(R.id.lin_comment, 26);
        sViewsWithIds.put(R.id.iv_comment, 27);
        sViewsWithIds.put(R.id.tv_comment, 28);
        sViewsWithIds.put(R.id.lin_emoji, 29);
        sViewsWithIds.put(R.id.ll_comment1, 30);
        sViewsWithIds.put(R.id.iv_comment1, 31);
        sViewsWithIds.put(R.id.ll_comment2, 32);
        sViewsWithIds.put(R.id.iv_comment2, 33);
        sViewsWithIds.put(R.id.ll_comment3, 34);
        sViewsWithIds.put(R.id.iv_comment3, 35);
        sViewsWithIds.put(R.id.ll_comment4, 36);
        sViewsWithIds.put(R.id.iv_comment4, 37);
        sViewsWithIds.put(R.id.constraint_layout, 38);
        sViewsWithIds.put(R.id.tab_state, 39);
        sViewsWithIds.put(R.id.v_tab_state, 40);
        sViewsWithIds.put(R.id.tab_like, 41);
        sViewsWithIds.put(R.id.v_tab_like, 42);
        sViewsWithIds.put(R.id.viewpager, 43);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDynamicDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the 43 id slots plus slot 0 for the root; a smaller count would leave the array
        // too short for slot 43 in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityDynamicDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of ActivityDynamicDetailBinding, not slot order.
        // The first is slot 38 (id constraint_layout) and the last is slot 43 (the view pager).
        // The 0 is the number of observed local fields, which is why onFieldChange never has
        // anything to react to.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.example.libbase.widget.RoundedImageView) bindings[18]
            , (com.example.libbase.widget.RoundedImageView) bindings[19]
            , (com.example.libbase.widget.RoundedImageView) bindings[20]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[4]
            , (com.example.libbase.widget.RoundedImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (com.example.libbase.widget.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (com.example.libbase.widget.RoundedImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[40]
            , (androidx.viewpager.widget.ViewPager) bindings[43]
            );
        // Slot 0 is the inflated root itself; the cast requires the layout's top element to be a
        // ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view once mapping has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; setting it replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change callback never requests a rebind.
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags turns hasPendingBindings back to false; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
