/*
 * Stand-in for pickerview's BasePicker (org.jaaksi:pickerview, which no registry serves): the
 * picker's defaults and the hook that sees each column as it is made.
 */
package org.jaaksi.pickerview.picker;

import android.graphics.Color;
import android.graphics.Rect;

import org.jaaksi.pickerview.widget.PickerView;

public abstract class BasePicker {
    public static Rect sDefaultPaddingRect = new Rect();
    public static int sDefaultPickerBackgroundColor = Color.WHITE;

    public interface Interceptor {
        void intercept(PickerView pickerView);
    }
}
