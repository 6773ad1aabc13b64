/*
 * Fills ActivityEditInfoBinding from an inflated activity_edit_info. mapBindings walks the root
 * and places each view whose id is in sViewsWithIds into its slot. The private constructor then
 * casts those slots, in order, into the base class's fields, and the root ScrollView is kept
 * separately. With no variables and no observed fields, the binding cycle reduces to setting and
 * clearing one dirty bit under this object's lock.
 */
package com.example.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tahxzy.cdniacda.R;

/**
 * Binds activity_edit_info, a layout with no variables: it only holds view references, and its
 * dirty state only records whether a binding pass is pending.
 */
public class ActivityEditInfoBindingImpl extends ActivityEditInfoBinding {

    /**
     * There are no included layouts, so mapBindings has no include tags to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static, so the map is built once when the class loads and is shared by every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the private constructor reads: cl3 lands in bindings[1],
        // iv_head in bindings[20] and view_voice2 in bindings[66].
        sViewsWithIds.put(R.id.cl3, 1);
        sViewsWithIds.put(R.id.cl_label, 2);
        sViewsWithIds.put(R.id.cl_lang, 3);
        sViewsWithIds.put(R.id.img11, 4);
        sViewsWithIds.put(R.id.img111, 5);
        sViewsWithIds.put(R.id.img2, 6);
        sViewsWithIds.put(R.id.img22, 7);
        sViewsWithIds.put(R.id.img33, 8);
        sViewsWithIds.put(R.id.img44, 9);
        sViewsWithIds.put(R.id.img55, 10);
        sViewsWithIds.put(R.id.img66, 11);
        sViewsWithIds.put(R.id.img77, 12);
        sViewsWithIds.put(R.id.img88, 13);
        sViewsWithIds.put(R.id.img99, 14);
        sViewsWithIds.put(R.id.img_back, 15);
        sViewsWithIds.put(R.id.img_back2, 16);
        sViewsWithIds.put(R.id.img_camera, 17);
        sViewsWithIds.put(R.id.iv_birth, 18);
        sViewsWithIds.put(R.id.iv_city, 19);
        sViewsWithIds.put(R.id.iv_head, 20);
        sViewsWithIds.put(R.id.iv_head_audit, 21);
        sViewsWithIds.put(R.id.iv_height, 22);
        sViewsWithIds.put(R.id.iv_marry, 23);
        sViewsWithIds.put(R.id.iv_sex, 24);
        sViewsWithIds.put(R.id.iv_town, 25);
        sViewsWithIds.put(R.id.iv_yqyj, 26);
        sViewsWithIds.put(R.id.label_recycle_view, 27);
        sViewsWithIds.put(R.id.lang_recycle_view, 28);
        sViewsWithIds.put(R.id.lin2, 29);
        sViewsWithIds.put(R.id.recyclerview_photo, 30);
        sViewsWithIds.put(R.id.tv1, 31);
        sViewsWithIds.put(R.id.tv111, 32);
        sViewsWithIds.put(R.id.tv2, 33);
        sViewsWithIds.put(R.id.tv22, 34);
        sViewsWithIds.put(R.id.tv222, 35);
        sViewsWithIds.put(R.id.tv3, 36);
        sViewsWithIds.put(R.id.tv333, 37);
        sViewsWithIds.put(R.id.tv4, 38);
        sViewsWithIds.put(R.id.tv44, 39);
        sViewsWithIds.put(R.id.tv444, 40);
        sViewsWithIds.put(R.id.tv5, 41);
        sViewsWithIds.put(R.id.tv555, 42);
        sViewsWithIds.put(R.id.tv666, 43);
        sViewsWithIds.put(R.id.tv777, 44);
        sViewsWithIds.put(R.id.tv_age, 45);
        sViewsWithIds.put(R.id.tv_city, 46);
        sViewsWithIds.put(R.id.tv_desc, 47);
        sViewsWithIds.put(R.id.tv_desc_count, 48);
        sViewsWithIds.put(R.id.tv_desc_text, 49);
        sViewsWithIds.put(R.id.tv_height, 50);
        sViewsWithIds.put(R.id.tv_label, 51);
        sViewsWithIds.put(R.id.tv_lang, 52);
        sViewsWithIds.put(R.id.tv_married, 53);
        sViewsWithIds.put(R.id.tv_name_audit, 54);
        sViewsWithIds.put(R.id.tv_nick, 55);
        sViewsWithIds.put(R.id.tv_set_label, 56);
        sViewsWithIds.put(R.id.tv_set_lang, 57);
        sViewsWithIds.put(R.id.tv_sex, 58);
        sViewsWithIds.put(R.id.tv_task_desc_tip, 59);
        sViewsWithIds.put(R.id.tv_task_info_tip, 60);
        sViewsWithIds.put(R.id.tv_task_photo_tip, 61);
        sViewsWithIds.put(R.id.tv_task_voice_tip, 62);
        sViewsWithIds.put(R.id.tv_town, 63);
        sViewsWithIds.put(R.id.tv_voice_duration, 64);
        sViewsWithIds.put(R.id.view_voice1, 65);
        sViewsWithIds.put(R.id.view_voice2, 66);
    }
    /**
     * Slot 0 is neither in the id map nor a base-class field, so the root is held only here.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityEditInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 67 is the array size: one slot for the root plus one for each mapped id from 1 to 66.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    /**
     * Only the public constructor calls this, after mapBindings has filled the array.
     */
    private ActivityEditInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so nothing observable is tracked. The casts follow slot
        // order, and bindings[20] is cast to RoundedImageView because slot 20 holds iv_head. Slots
        // 18, 19 and 22 to 26 carry iv_ ids yet are cast to ConstraintLayout, so go by these
        // casts, not by the names. A view whose type differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.example.libbase.widget.RoundedImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so
        // DataBindingUtil.getBinding on the root can find this instance later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialisers run after super returns, so mDirtyFlags starts with all bits set;
        // this call narrows it to 1 and asks for a rebind, leaving hasPendingBindings true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holding the monitor keeps this write from interleaving with the read in
        // hasPendingBindings or the clear in executeBindings on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the read needs the lock, so the false result is returned after the monitor is
            // released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so any id is accepted, nothing changes and no dirty bit
        // is set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so clearing the flag is the whole pass;
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
