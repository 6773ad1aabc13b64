/*
 * Wraps a RecyclerView.LayoutManager so layout code can work through one object for adding,
 * measuring, placing, offsetting, detaching, recycling and scrolling child views. Nearly all
 * methods pass a single call straight to the manager. The two size helpers add the child's margins
 * to its decorated measured size.
 */
package app.ui.resources;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutHelper {
	public RecyclerView.LayoutManager layoutManager;

	public LayoutHelper(RecyclerView.LayoutManager manager) {
		layoutManager = manager;
	}

	/**
	 * The recycler returns a view for the adapter position, either reused or newly bound. The view
	 * is added as a child, then measured with zero extra used width and height. It must be
	 * measured before the size helpers below give meaningful numbers.
	 */
	public View addAndMeasureView(int position, RecyclerView.Recycler recycler) {
		View childView = recycler.getViewForPosition(position);
		layoutManager.addView(childView);
		layoutManager.measureChildWithMargins(childView, 0, 0);
		return childView;
	}

	public void attachView(View view) {
		layoutManager.attachView(view);
	}

	/**
	 * Scrapped views stay available for reuse in the same layout pass, unlike views passed to
	 * removeAndRecycleAllViews.
	 */
	public void detachAndScrapAll(RecyclerView.Recycler recycler) {
		layoutManager.detachAndScrapAttachedViews(recycler);
	}

	public void detachAndScrapView(View view, RecyclerView.Recycler recycler) {
		layoutManager.detachAndScrapView(view, recycler);
	}

	public void detachView(View view) {
		layoutManager.detachView(view);
	}

	public int getChildCount() {
		return layoutManager.getChildCount();
	}

	public View getChildAt(int index) {
		return layoutManager.getChildAt(index);
	}

	public int getHeight() {
		return layoutManager.getHeight();
	}

	public int getItemCount() {
		return layoutManager.getItemCount();
	}

	public int getDecoratedHeightWithMargins(View view) {
		// The cast needs margin layout params. RecyclerView children carry
		// RecyclerView.LayoutParams, which extends MarginLayoutParams. For example, a decorated
		// height of 100 with top margin 8 and bottom margin 4 gives 112.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
	}

	public int getDecoratedWidthWithMargins(View view) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
				+ params.rightMargin;
	}

	public int getPosition(View view) {
		return layoutManager.getPosition(view);
	}

	public void layoutDecoratedWithMargins(View view, int left, int top, int right, int bottom) {
		layoutManager.layoutDecoratedWithMargins(view, left, top, right, bottom);
	}

	public int getWidth() {
		return layoutManager.getWidth();
	}

	public void offsetChildrenHorizontal(int dx) {
		layoutManager.offsetChildrenHorizontal(dx);
	}

	public void offsetChildrenVertical(int dy) {
		layoutManager.offsetChildrenVertical(dy);
	}

	public void removeAllViews() {
		layoutManager.removeAllViews();
	}

	/**
	 * This goes straight to the recycler, bypassing the manager. The recycler expects the view to
	 * be already detached from its parent.
	 */
	public void recycleView(View view, RecyclerView.Recycler recycler) {
		recycler.recycleView(view);
	}

	public void removeAndRecycleAllViews(RecyclerView.Recycler recycler) {
		layoutManager.removeAndRecycleAllViews(recycler);
	}

	public void startSmoothScroll(RecyclerView.SmoothScroller smoothScroller) {
		layoutManager.startSmoothScroll(smoothScroller);
	}

	public void requestLayout() {
		layoutManager.requestLayout();
	}
}
