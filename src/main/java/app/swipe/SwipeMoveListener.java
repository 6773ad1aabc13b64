package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeMoveListener {

  /**
   * If the target and source is changed, we should swap them in the adapter.
   *
   * @param source the first ViewHolder that holds a View that is moved.
   * @param target the second ViewHolder that holds a View that is moved.
   * @return true if the two target ViewHolder have swapped.
   */
  boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

  /**
   * Called from onSwiped for any direction; the direction is not passed on.
   */
  void onItemSwiped(RecyclerView.ViewHolder viewHolder);
}
