/*
 * Stand-in for pickerview's TimePicker (org.jaaksi:pickerview, which no registry serves): a
 * dialog with one column per part of the type (1 year, 2 month, 4 day, 8 hour, 16 minute; each
 * column's tag is its part), kept within the range; confirm hands the chosen time to the
 * listener.
 */
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.jaaksi.pickerview.topbar.DefaultTopBar;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class TimePicker extends BasePicker {
    private static final int[] PARTS = {1, 2, 4, 8, 16};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final Dialog dialog;
    private final DefaultTopBar topBar;
    private final Map<Integer, PickerView> columns = new LinkedHashMap<>();
    private final long startMillis;
    private final long endMillis;
    private long selectedMillis;

    private TimePicker(final Builder builder) {
        Context context = builder.context;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        selectedMillis = builder.selectedMillis;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(sDefaultPickerBackgroundColor);
        topBar = new DefaultTopBar(context);
        root.addView(topBar.getTopBarView());
        LinearLayout row = new LinearLayout(context);
        row.setPadding(sDefaultPaddingRect.left, sDefaultPaddingRect.top, sDefaultPaddingRect.right, sDefaultPaddingRect.bottom);
        for (int part : PARTS) {
            if ((builder.type & part) == 0) {
                continue;
            }
            PickerView column = new PickerView(context);
            column.setTag(part);
            if (builder.interceptor != null) {
                builder.interceptor.intercept(column);
            }
            column.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setTime(chosen());
                }
            });
            columns.put(part, column);
            row.addView(column, new LinearLayout.LayoutParams(0, column.getColumnHeight(), 1));
        }
        root.addView(row);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        topBar.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        topBar.getBtnConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long chosen = chosen();
                selectedMillis = chosen;
                dialog.dismiss();
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(TimePicker.this, new Date(chosen));
                }
            }
        });
    }

    /** The columns' time, kept within the range. */
    private long chosen() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startMillis);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < PARTS.length; i++) {
            PickerView column = columns.get(PARTS[i]);
            if (column == null) {
                continue;
            }
            int value = column.getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                value = Math.min(value, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            calendar.set(FIELDS[i], value);
        }
        return Math.max(startMillis, Math.min(endMillis, calendar.getTimeInMillis()));
    }

    /** Shows the time in the columns, each within the values the range allows. */
    private void setTime(long millis) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startMillis);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endMillis);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(Math.max(startMillis, Math.min(endMillis, millis)));
        for (int i = 0; i < PARTS.length; i++) {
            PickerView column = columns.get(PARTS[i]);
            if (column == null) {
                continue;
            }
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            if (FIELDS[i] == Calendar.YEAR) {
                column.setRange(start.get(Calendar.YEAR), end.get(Calendar.YEAR));
            } else {
                // Only the year column is held to the range; month, day, hour and minute always
                // offer their whole span, and a time past the range is pulled back to its edge by
                // chosen() and here, where pickerview narrows those columns at the range's edges
                // instead.
                column.setRange(time.getActualMinimum(FIELDS[i]) + offset, time.getActualMaximum(FIELDS[i]) + offset);
            }
            column.setValue(time.get(FIELDS[i]) + offset);
        }
    }

    public void show() {
        setTime(selectedMillis);
        dialog.show();
    }

    public DefaultTopBar getTopBar() {
        return topBar;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long startMillis = 0;
        private long endMillis = Long.MAX_VALUE;
        private long selectedMillis = System.currentTimeMillis();
        private Interceptor interceptor;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            this.startMillis = startMillis;
            this.endMillis = endMillis;
            return this;
        }

        public Builder setSelectedDate(long millis) {
            selectedMillis = millis;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
