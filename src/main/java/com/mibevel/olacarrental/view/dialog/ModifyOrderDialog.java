/*
 * A single-button note whose text the caller may replace before showing. OK closes it.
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
 * A note with one button; setDialogName gives its text, else it says how to change an order.
 */
public class ModifyOrderDialog extends Dialog implements View.OnClickListener {
    private String dialogName = "如需修改订单，请联系客服";

    public ModifyOrderDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    public void setDialogName(String dialogName) {
        // onCreate reads this only once, on the first show. A call after that leaves the shown
        // text unchanged.
        this.dialogName = dialogName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modifyorder);
        ((TextView) findViewById(R.id.dialogName_Tv)).setText(dialogName);
        findViewById(R.id.confirm_Tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
