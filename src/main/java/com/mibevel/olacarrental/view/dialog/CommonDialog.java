/*
 * A two-button confirm dialog. Cancel dismisses it, while confirm leaves the outcome to the
 * subclass's toCancel.
 */
package com.mibevel.olacarrental.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.mibevel.olacarrental.R;

/**
 * Asks whether to cancel the order; confirm calls toCancel, which dismisses it on success.
 */
public abstract class CommonDialog extends Dialog implements View.OnClickListener {

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        findViewById(R.id.cancel_Tv).setOnClickListener(this);
        findViewById(R.id.confirm_Tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_Tv:
                dismiss();
                break;
            case R.id.confirm_Tv:
                // Confirm does not dismiss here. The dialog stays up until toCancel dismisses it,
                // so a failed attempt can be retried.
                toCancel();
                break;
        }
    }

    public abstract void toCancel();
}
