/*
 * Stand-in for pickerview's Util (org.jaaksi:pickerview, which no registry serves).
 */
package org.jaaksi.pickerview.util;

import android.content.Context;

public class Util {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
