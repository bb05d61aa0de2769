/*
 * Stand-in for pickerview's PickerView (org.jaaksi:pickerview, which no registry serves): one
 * scrolling column of the picker, on the platform's NumberPicker.
 */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.NumberPicker;

import org.jaaksi.pickerview.util.Util;

public class PickerView extends NumberPicker {
    public static int sDefaultVisibleItemCount = 3;
    public static int sDefaultItemSize = 40;
    public static boolean sDefaultIsCirculation = false;
    public static int sOutTextSize = 14;
    public static int sCenterTextSize = 16;
    public static int sCenterColor = Color.BLACK;
    public static int sOutColor = Color.GRAY;

    private int visibleItemCount = sDefaultVisibleItemCount;
    private boolean isCirculation = sDefaultIsCirculation;

    public PickerView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            setTextSize(Util.dip2px(context, sCenterTextSize));
            setTextColor(sCenterColor);
            setSelectionDividerHeight(Math.max(1, Util.dip2px(context, DefaultCenterDecoration.sDefaultLineWidth)));
        }
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public void setIsCirculation(boolean isCirculation) {
        this.isCirculation = isCirculation;
        setWrapSelectorWheel(isCirculation);
    }

    /** Sets the column's values, keeping the current one within them. */
    public void setRange(int min, int max) {
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(max);
        setWrapSelectorWheel(isCirculation);
    }

    /** The column's height: the visible rows at the default row size. */
    public int getColumnHeight() {
        return Util.dip2px(getContext(), sDefaultItemSize) * visibleItemCount;
    }
}
