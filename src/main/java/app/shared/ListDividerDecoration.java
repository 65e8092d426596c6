/*
 * Reserves a gap after each RecyclerView item and paints the theme's list divider into it. The
 * constructor reads the drawable and checks the orientation, getItemOffsets makes room, and
 * onDrawOver paints over the children, using drawHorizontal for a vertical list and drawVertical
 * for a horizontal one.
 */
package app.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * One attribute only, so its drawable sits at index 0 of the TypedArray.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private int orientation;

    public ListDividerDecoration(Context context, int orientation) {
        // The theme must define listDivider: getDrawable gives null otherwise, and the other
        // methods use divider with no null check.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The drawable is read before recycle, since a TypedArray must not be used once recycled.
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    /**
     * Paints a strip to the right of each attached child, past its right margin, from the parent's
     * top padding to its bottom padding edge; the strip's width is the drawable's intrinsic
     * height.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int parentLeft = parent.getPaddingTop();
        final int parentBottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int childRightMargin = params.rightMargin;
            final int left = child.getRight() + childRightMargin;
            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, parentLeft, right, parentBottom);
            divider.draw(c);
        }
    }

    /**
     * Paints a full-width strip under each attached child, starting below its bottom margin and as
     * tall as the drawable's intrinsic height; only children currently laid out are visited.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int parentLeft = parent.getPaddingLeft();
        final int parentRight = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int parentTop = child.getBottom() + params.bottomMargin;
            final int parentBottom = parentTop + divider.getIntrinsicHeight();
            divider.setBounds(parentLeft, parentTop, parentRight, parentBottom);
            divider.draw(c);
        }
    }

    /**
     * Only LinearLayoutManager.HORIZONTAL or VERTICAL pass; anything else throws before the field
     * changes, keeping the old orientation.
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets a bottom gap as tall as the divider in a vertical
        // list, or a right gap as wide as it otherwise.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs after the children are drawn, so dividers appear on top of item content.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
