package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * When set, both methods are asked on every getMovementFlags call, and their results replace the
 * layout-manager defaults entirely.
 */
public interface FlagsProvider {

  /**
   * This method asks for direction flags for the given ViewHolder.
   *
   * @param recyclerView The RecyclerView to which ItemTouchHelper is attached.
   * @param viewHolder The ViewHolder for which the flags should be calculated.
   *
   * @return A binary OR of direction flags.
   */
  int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

  /**
   * This method asks for direction flags for the given ViewHolder.
   *
   * @param recyclerView The RecyclerView to which ItemTouchHelper is attached.
   * @param viewHolder The ViewHolder for which the flags should be calculated.
   *
   * @return A binary OR of direction flags.
   */
  int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

}
