/*
 * Notes for picking up the car, with a deposit line set by the caller before showing. OK closes
 * it.
 */
package com.mibevel.olacarrental.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.mibevel.olacarrental.R;

/**
 * 取车须知: what to bring when picking up the car; setAmount gives the deposit line.
 */
public class KnowForPickCarDialog extends Dialog implements View.OnClickListener {
    /**
     * An empty string by default, so an unset amount shows a blank line.
     */
    private String amount = "";

    public KnowForPickCarDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    public void setAmount(String amount) {
        // onCreate reads this only once, on the first show. A call after that does not change the
        // shown text.
        this.amount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_knowforpickcar);
        ((TextView) findViewById(R.id.amount_Tv)).setText(amount);
        findViewById(R.id.confirm_Tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
