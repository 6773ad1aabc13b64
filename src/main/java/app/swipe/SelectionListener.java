package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * DefaultTouchCallback reports active states from onSelectedChanged and idle from clearView.
 */
public interface SelectionListener {

  /**
   * Called when the ViewHolder swiped or dragged is changed.
   *
   * @param viewHolder the new selected rv ViewHolder
   * @param actionState one of ItemTouchHelper#ACTION_STATE_IDLE,
   * ItemTouchHelper#ACTION_STATE_SWIPE or ItemTouchHelper#ACTION_STATE_DRAG
   */
  void onItemSelected(RecyclerView.ViewHolder viewHolder, int actionState);

}
