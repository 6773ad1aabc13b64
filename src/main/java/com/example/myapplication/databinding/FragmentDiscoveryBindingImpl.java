/*
 * Builds the fragment_discovery binding in one walk of the view tree: mapBindings fills an array
 * whose slots the static id table assigns, the private constructor casts each slot into the
 * matching field, and a single dirty flag tracks whether a rebind is pending.
 */
package com.example.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tahxzy.cdniacda.R;

/**
 * Binds fragment_discovery, which has no variables: the root in slot 0, the seven ids after it.
 */
public class FragmentDiscoveryBindingImpl extends FragmentDiscoveryBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its array slot; slot 0 stays free for the root, so the numbers run
        // 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.view_unread, 3);
        sViewsWithIds.put(R.id.iv_publish, 4);
        sViewsWithIds.put(R.id.iv_dynamic_notice, 5);
        sViewsWithIds.put(R.id.iv_close_warn, 6);
        sViewsWithIds.put(R.id.ll_community_norms, 7);
    }

    public FragmentDiscoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: the root in slot 0 plus slots 1 to 7; adding an id means adding a
        // slot and raising this count to cover it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentDiscoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type for that id, or construction fails with a
        // ClassCastException; a null slot passes through as null.
        super(bindingComponent, root, 0
            , (com.example.myapplication.widget.ExtendTabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
