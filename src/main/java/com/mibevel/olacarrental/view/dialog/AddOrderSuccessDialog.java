/*
 * Confirms a placed order. It cannot be cancelled, and its caller writes into finish_Tv.
 */
package com.mibevel.olacarrental.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.mibevel.olacarrental.R;

/**
 * Tells the user the order was placed; the order screen counts down in finish_Tv.
 */
public class AddOrderSuccessDialog extends Dialog {
    /**
     * Null until onCreate runs on the first show, so the caller can only write to it after showing
     * the dialog.
     */
    public TextView finish_Tv;

    public AddOrderSuccessDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addordersuccess);
        setCancelable(false);
        finish_Tv = findViewById(R.id.finish_Tv);
    }
}
