/*
 * Builds the person-center binding by walking the inflated tree once and passing the 56 collected
 * views, root included, to the abstract binding's constructor. The static id table decides which
 * slot each view lands in, and the constructor's argument order decides which field each slot
 * fills, so the two must agree. Four ids come from the io.rong imkit and callkit resource classes
 * instead of the app's R. No variables or expressions exist, so the single dirty flag is the only
 * binding state: invalidateAll sets it and executeBindings clears it.
 */
package com.example.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tahxzy.cdniacda.R;

public class ActivityPersonCenterBindingImpl extends ActivityPersonCenterBinding {

    /**
     * Null because no included layout is bound separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for 55 view ids, 1 through 55; slot 0 is the root FrameLayout, which has no
     * entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_parallax, 1);
        sViewsWithIds.put(R.id.img_top, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.rl_allinfo, 6);
        sViewsWithIds.put(R.id.rel_top, 7);
        sViewsWithIds.put(R.id.mConstraintLayoutVoice, 8);
        sViewsWithIds.put(R.id.ivVoicePlay, 9);
        sViewsWithIds.put(R.id.tv_voice_duration, 10);
        sViewsWithIds.put(R.id.ivActiveTime, 11);
        sViewsWithIds.put(R.id.recycle_photo, 12);
        sViewsWithIds.put(R.id.tv_nick, 13);
        // This id, and those on the img_counselor, iv_back and tv_title lines, comes from a
        // library resource class; the view in this layout must carry that same id value for
        // mapBindings to put it in its slot.
        sViewsWithIds.put(io.rong.imkit.R.id.img_vip, 14);
        sViewsWithIds.put(R.id.iv_real, 15);
        sViewsWithIds.put(io.rong.imkit.R.id.img_counselor, 16);
        sViewsWithIds.put(R.id.iv_sex, 17);
        sViewsWithIds.put(R.id.tv_age, 18);
        sViewsWithIds.put(R.id.constraint_layout_cf, 19);
        sViewsWithIds.put(R.id.tv_cfz, 20);
        sViewsWithIds.put(R.id.img_cfz, 21);
        sViewsWithIds.put(R.id.constraint_layout_ml, 22);
        sViewsWithIds.put(R.id.tv_mlz, 23);
        sViewsWithIds.put(R.id.img_mlz, 24);
        sViewsWithIds.put(R.id.tv_loc, 25);
        sViewsWithIds.put(R.id.tv_fans, 26);
        sViewsWithIds.put(R.id.tv_followed, 27);
        sViewsWithIds.put(R.id.toolbar, 28);
        sViewsWithIds.put(io.rong.callkit.R.id.iv_back, 29);
        sViewsWithIds.put(io.rong.imkit.R.id.tv_title, 30);
        sViewsWithIds.put(R.id.iv_more, 31);
        sViewsWithIds.put(R.id.tab_layout, 32);
        sViewsWithIds.put(R.id.line, 33);
        sViewsWithIds.put(R.id.view_pager, 34);
        sViewsWithIds.put(R.id.cl_user_cannot_see, 35);
        sViewsWithIds.put(R.id.iv_cannot_see, 36);
        sViewsWithIds.put(R.id.tv_cannot_see, 37);
        sViewsWithIds.put(R.id.tv_cannot_see2, 38);
        sViewsWithIds.put(R.id.constraint_layout_bottom, 39);
        sViewsWithIds.put(R.id.iv_chat, 40);
        sViewsWithIds.put(R.id.tv_chat, 41);
        sViewsWithIds.put(R.id.iv_video, 42);
        sViewsWithIds.put(R.id.tv_video, 43);
        sViewsWithIds.put(R.id.iv_concern, 44);
        sViewsWithIds.put(R.id.tv_concern, 45);
        sViewsWithIds.put(R.id.constraint_layout_dashan, 46);
        sViewsWithIds.put(R.id.iv_dashan, 47);
        sViewsWithIds.put(R.id.tv_dashan, 48);
        sViewsWithIds.put(R.id.view5, 49);
        sViewsWithIds.put(R.id.group_bottom_1, 50);
        sViewsWithIds.put(R.id.iv_black, 51);
        sViewsWithIds.put(R.id.tv_remove_black, 52);
        sViewsWithIds.put(R.id.group_black, 53);
        sViewsWithIds.put(R.id.cl_edit_self, 54);
        sViewsWithIds.put(R.id.tv_bottom, 55);
    }

    public ActivityPersonCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 is the array length: 55 mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private ActivityPersonCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot reaches its field by position. For example, R.id.tv_nick is slot 13 in the
        // table, and bindings[13] sits at the tvNick position of the superclass constructor, while
        // bindings[0] fills relRoot. A view whose class differs from its cast fails with
        // ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[53]
            , (androidx.constraintlayout.widget.Group) bindings[50]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[33]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.example.myapplication.widget.ExtendTabLayout) bindings[32]
            , (androidx.appcompat.widget.Toolbar) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[49]
            , (androidx.viewpager.widget.ViewPager) bindings[34]
            );
        // relRoot holds slot 0, the root itself, so the root's plain tag is cleared through that
        // field; setRootTag then stores this binding on the root.
        this.relRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules the first pass through
        // requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings; requestRebind is called
        // only after it is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is non-zero from invalidateAll until executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; any id and value are accepted without being stored, and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flag is all the pass does; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
