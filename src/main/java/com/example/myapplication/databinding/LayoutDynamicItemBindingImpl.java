/*
 * Concrete binding for the dynamic item layout. Its static id map gives each of 38 view ids a
 * slot, and mapBindings uses that map to collect the views into a 39-slot array. The constructor
 * passes those views to the parent in its own parameter order, stores itself on the root view, and
 * schedules a first rebind. With no variables or observable fields declared, a rebind only clears
 * the single dirty flag.
 */
package com.example.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tahxzy.cdniacda.R;

public class LayoutDynamicItemBindingImpl extends LayoutDynamicItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 38 in the order listed. Slot 0 is kept for the root, so adding an id
        // means giving it the next free slot and raising the array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_delete, 2);
        sViewsWithIds.put(R.id.iv_more, 3);
        sViewsWithIds.put(R.id.frm_conversation, 4);
        sViewsWithIds.put(R.id.iv_conversation, 5);
        sViewsWithIds.put(R.id.tv_nick, 6);
        sViewsWithIds.put(R.id.ll_sex, 7);
        sViewsWithIds.put(R.id.iv_sex, 8);
        sViewsWithIds.put(R.id.tv_age, 9);
        // img_vip and img_counselor are read from another package's R class, so these two entries
        // are matched using that package's id values.
        sViewsWithIds.put(io.rong.imkit.R.id.img_vip, 10);
        sViewsWithIds.put(R.id.iv_real, 11);
        sViewsWithIds.put(io.rong.imkit.R.id.img_counselor, 12);
        sViewsWithIds.put(R.id.expand_tv, 13);
        sViewsWithIds.put(R.id.constraint_layout1, 14);
        sViewsWithIds.put(R.id.iv_cover, 15);
        sViewsWithIds.put(R.id.iv_video_cover, 16);
        sViewsWithIds.put(R.id.iv_video_play, 17);
        sViewsWithIds.put(R.id.linImg3, 18);
        sViewsWithIds.put(R.id.iv1, 19);
        sViewsWithIds.put(R.id.iv2, 20);
        sViewsWithIds.put(R.id.iv3, 21);
        sViewsWithIds.put(R.id.recyclerview, 22);
        sViewsWithIds.put(R.id.tv_publish_time, 23);
        sViewsWithIds.put(R.id.lin_dianzan, 24);
        sViewsWithIds.put(R.id.iv_dianzan, 25);
        sViewsWithIds.put(R.id.tv_dianzan, 26);
        sViewsWithIds.put(R.id.lin_comment, 27);
        sViewsWithIds.put(R.id.iv_comment, 28);
        sViewsWithIds.put(R.id.tv_comment, 29);
        sViewsWithIds.put(R.id.lin_emoji, 30);
        sViewsWithIds.put(R.id.ll_comment1, 31);
        sViewsWithIds.put(R.id.iv_comment1, 32);
        sViewsWithIds.put(R.id.ll_comment2, 33);
        sViewsWithIds.put(R.id.iv_comment2, 34);
        sViewsWithIds.put(R.id.ll_comment3, 35);
        sViewsWithIds.put(R.id.iv_comment3, 36);
        sViewsWithIds.put(R.id.ll_comment4, 37);
        sViewsWithIds.put(R.id.iv_comment4, 38);
    }

    public LayoutDynamicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots are the root at slot 0 plus the 38 id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private LayoutDynamicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, not slot order. For example,
        // constraintLayout1 comes first from slot 14, and root is the 33rd argument, taken from
        // slot 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (com.example.libbase.widget.RoundedImageView) bindings[19]
            , (com.example.libbase.widget.RoundedImageView) bindings[20]
            , (com.example.libbase.widget.RoundedImageView) bindings[21]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[5]
            , (com.example.libbase.widget.RoundedImageView) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (com.example.libbase.widget.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.example.libbase.widget.RoundedImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            );
        // this.root is the field filled from slot 0. Inside this constructor a bare root names the
        // View parameter, which is the one setRootTag receives on the next line.
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since nothing finer-grained is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or any invalidateAll until executeBindings clears the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because this layout has no variable fields
        // to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, since the parent was given a count of zero, so
        // there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, because no expressions write to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
