/*
 * Lets a binding class look up its views by id right after construction and turns every rebinding
 * hook into a no-op, as there are no variables or expressions.
 */
package com.example.myapplication.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts bind no variables: the views by id only, nothing to rebind.
 */
public abstract class ViewOnlyBinding extends ViewDataBinding {
    protected ViewOnlyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Subclass field initializers run after this constructor, so their view() calls find the
        // stored root.
        setRootTag(root);
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T view(int id) {
        return (T) getRoot().findViewById(id);
    }

    @Override
    public void invalidateAll() {}

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells callers the variable is not recognised.
        return false;
    }

    @Override
    protected void executeBindings() {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
