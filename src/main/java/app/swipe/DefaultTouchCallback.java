/*
 * Configures ItemTouchHelper drag and swipe for a RecyclerView and forwards the gestures to
 * optional listeners. Movement directions come from a FlagsProvider if one is set, otherwise from
 * the layout manager's type and orientation. Swipe and long-press drag are gated by two boolean
 * fields. While an item is swiped it fades by how far it has moved. Moves and swipes go to
 * SwipeMoveListener, and selection changes, including the return to idle, go to SelectionListener.
 */
package app.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultTouchCallback extends ItemTouchHelper.Callback {

  public SwipeMoveListener swipeMoveListener;
  public FlagsProvider flagsProvider;
  public SelectionListener selectionListener;
  /**
   * Both default to false, so neither gesture works until it is enabled through the setters.
   */
  public boolean swipeEnabled;
  public boolean longPressDragEnabled;

  /**
   * 是否开启滑动功能
   *
   * @param enable true:是 false:否
   */
  public void setSwipeEnabled(boolean enable){
    this.swipeEnabled=enable;
  }

  /**
   * 是否开启长按拖动功能
   *
   * @param enable true:是 false:否
   */
   public void setLongPressDragEnabled(boolean enable){
    this.longPressDragEnabled=enable;
  }

  /**
   * 设置滑动监听
   *
   * @param swipeMoveListener 滑动监听器
   */
  public void setSwipeMoveListener(SwipeMoveListener swipeMoveListener){
    this.swipeMoveListener=swipeMoveListener;
  }

  /**
   * 设置移动方向标志
   *
   * @param flagsProvider {@link FlagsProvider}
   */
  public  void setFlagsProvider(FlagsProvider flagsProvider){
    this.flagsProvider=flagsProvider;
  }

  /**
   * 设置拖动监听
   *
   * @param selectionListener 拖动监听
   */
  public void setSelectionListener(SelectionListener selectionListener){
    this.selectionListener=selectionListener;
  }

  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    if (selectionListener != null){
      // onSelectedChanged skips the idle state, so this is where the listener learns that an item
      // was released.
      selectionListener.onItemSelected(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
    }
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // A provider overrides all the layout-based defaults below.
    if (flagsProvider != null){
      return makeMovementFlags(flagsProvider.getDragFlags(recyclerView, viewHolder),
          flagsProvider.getSwipeFlags(recyclerView, viewHolder));
    }
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // Grid is checked first because GridLayoutManager is a subclass of LinearLayoutManager; in a
    // grid, drag works in all four directions and swipe runs across the scroll axis.
    if (layoutManager instanceof GridLayoutManager){
      int orientation = ((LinearLayoutManager)layoutManager).getOrientation();
      if (orientation == LinearLayoutManager.HORIZONTAL){
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
            ItemTouchHelper.UP | ItemTouchHelper.DOWN);
      } else {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
      }
    } else if (layoutManager instanceof LinearLayoutManager) {
      int orientation = ((LinearLayoutManager)layoutManager).getOrientation();
      if (orientation == LinearLayoutManager.HORIZONTAL){
        // In a list, drag follows the scroll axis and swipe runs across it; for example, a
        // vertical list drags up/down and swipes left/right.
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
      } else {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
      }
    }
    // Any other layout manager gets no directions, which disables both gestures.
    return makeMovementFlags(0, 0);
  }

  @Override
  public boolean isItemViewSwipeEnabled() {
    return swipeEnabled;
  }

  @Override
  public boolean isLongPressDragEnabled() {
    return longPressDragEnabled;
  }

  @Override
  public void onChildDraw(
      Canvas c,
      RecyclerView recyclerView,
      RecyclerView.ViewHolder viewHolder,
      float dX,
      float dY,
      int actionState,
      boolean isCurrentlyActive) {
    // Only swipes fade; drags keep their current opacity.
    if (actionState ==  ItemTouchHelper.ACTION_STATE_SWIPE){
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      float alpha = 1.0f;
      if (layoutManager instanceof LinearLayoutManager){
        int orientation = ((LinearLayoutManager)layoutManager).getOrientation();
        if (orientation == LinearLayoutManager.HORIZONTAL){
          // Alpha falls linearly with the offset along the swipe axis. In a vertical list, a
          // 300px-wide item swiped 150px gets 1 - 150/300 = 0.5. Horizontal lists swipe
          // vertically, so dY and the height are used.
          alpha = 1 - Math.abs(dY) / (float)viewHolder.itemView.getHeight();
        } else if (orientation == LinearLayoutManager.VERTICAL) {
          alpha = 1 - Math.abs(dX) / (float)viewHolder.itemView.getWidth();
        }
      }
      // Layout managers that are not linear keep alpha at 1.0.
      viewHolder.itemView.setAlpha(alpha);
    }
    // super applies the dX/dY translation; without it the item would not visibly move.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }

  @Override
  public boolean onMove(
      RecyclerView recyclerView,
      RecyclerView.ViewHolder source,
      RecyclerView.ViewHolder target) {
    if (swipeMoveListener != null){
      // The listener's return value tells ItemTouchHelper whether the items were swapped; with no
      // listener, every move is refused.
      return swipeMoveListener.onItemMove(source, target);
    }
    return false;
  }

  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    super.onSelectedChanged(viewHolder, actionState);
    // The idle state is reported from clearView, together with the released holder, instead of
    // here.
    if (selectionListener != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE){
      selectionListener.onItemSelected(viewHolder, actionState);
    }
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    if (swipeMoveListener != null){
      // Only notifies; any change to the adapter's data is left to the listener.
      swipeMoveListener.onItemSwiped(viewHolder);
    }
  }
}
