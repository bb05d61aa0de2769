/*
 * Reserves and paints a gap after each child of a RecyclerView. getItemOffsets leaves
 * dividerHeight pixels below each child (vertical) or to its right (otherwise), and onDraw fills
 * that same strip with the paint colour. The last child gets a divider too. Any orientation other
 * than LinearLayoutManager.VERTICAL is treated as horizontal, and the context argument is not
 * used.
 */
package com.mibevel.olacarrental.utils.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given height (px) and colour after each row, or after each column when the
 * orientation is horizontal.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private int orientation;
    private int dividerHeight;
    /**
     * Fill style and colour are set once in the constructor; the paint is reused for every draw.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The offset only pads the bottom edge; for height 2 each row is pushed 2 px apart.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached are drawn, so rows off screen need no divider.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The rectangle spans the child's width from its bottom to bottom plus
                // dividerHeight, which is the strip reserved by getItemOffsets.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
            } else {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerHeight, child.getBottom(), paint);
            }
        }
    }
}
