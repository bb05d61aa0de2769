/*
 * Stand-in for pickerview's DefaultTopBar (org.jaaksi:pickerview, which no registry serves): the
 * bar above the columns with cancel, title and confirm.
 */
package org.jaaksi.pickerview.topbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.util.Util;

public class DefaultTopBar {
    private final LinearLayout topBarView;
    private final TextView btnCancel;
    private final TextView titleView;
    private final TextView btnConfirm;

    /**
     * Builds its views in code, with fixed cancel and confirm labels, an empty title and a dark
     * grey bar, where pickerview inflates its own layout for them.
     */
    public DefaultTopBar(Context context) {
        topBarView = new LinearLayout(context);
        topBarView.setGravity(Gravity.CENTER_VERTICAL);
        topBarView.setBackgroundColor(Color.DKGRAY);
        int padding = Util.dip2px(context, 12);
        topBarView.setPadding(padding, padding, padding, padding);
        btnCancel = text(context, "取消");
        titleView = text(context, "");
        titleView.setGravity(Gravity.CENTER);
        btnConfirm = text(context, "确定");
        topBarView.addView(btnCancel);
        topBarView.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        topBarView.addView(btnConfirm);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        return view;
    }

    public View getTopBarView() {
        return topBarView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public TextView getBtnConfirm() {
        return btnConfirm;
    }
}
