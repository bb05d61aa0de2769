/*
 * Stand-in for pickerview's DefaultCenterDecoration (org.jaaksi:pickerview, which no registry
 * serves): the defaults of the lines around the selected row, which PickerView draws.
 */
package org.jaaksi.pickerview.widget;

import android.graphics.Color;
import android.graphics.Rect;

public class DefaultCenterDecoration {
    public static float sDefaultLineWidth = 1f;
    public static int sDefaultLineColor = Color.LTGRAY;
    public static Rect sDefaultMarginRect = new Rect();
}
