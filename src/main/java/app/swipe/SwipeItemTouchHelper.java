/*
 * Wraps ItemTouchHelper so that swipe, drag, flags, selection and move listeners can change after
 * construction: every setter forwards to the DefaultTouchCallback that was handed to the super
 * constructor.
 */
package app.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Keeps the DefaultTouchCallback it was built with, so these setters change the same instance the
 * helper consults.
 */
public class SwipeItemTouchHelper extends ItemTouchHelper {

    /**
     * Reassigning this public field does not swap the helper's callback, because ItemTouchHelper
     * keeps the one given to super; later setters would then reach an instance it no longer
     * consults.
     */
    public DefaultTouchCallback delegate;

    /**
     * Installs a fresh callback with swipe and long-press drag both off.
     */
    public SwipeItemTouchHelper() {
        this(new DefaultTouchCallback());
    }

    public void setItemViewSwipeEnabled(boolean enable){
        delegate.setSwipeEnabled(enable);
    }

    public void setLongPressDragEnabled(boolean enable){
        delegate.setLongPressDragEnabled(enable);
    }

    public void setSwipeMoveListener(SwipeMoveListener swipeMoveListener){
        delegate.setSwipeMoveListener(swipeMoveListener);
    }

    public void setFlagsProvider(FlagsProvider flagsProvider){
        delegate.setFlagsProvider(flagsProvider);
    }

    public void setSelectionListener(SelectionListener listener){
        delegate.setSelectionListener(listener);
    }

    public SwipeItemTouchHelper(DefaultTouchCallback callback){
        super(callback);
        this.delegate=callback;
    }
}
