/*
 * A bottom sheet offering camera or gallery. These two choices are passed to the listener set by
 * the screen that shows the sheet, and cancel just closes it.
 */
package com.mibevel.olacarrental.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.mibevel.olacarrental.R;

/**
 * 拍照/相册: the screen that shows it takes the photo or opens the gallery, then dismisses it.
 */
public class PictureDialog extends Dialog implements View.OnClickListener {
    /**
     * Called directly on the camera and gallery taps, so it must be set before the sheet is shown.
     */
    private onMyClickListener mOnMyClickListener;

    public PictureDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Replaces any earlier listener. Only one screen is notified.
     */
    public void setOnMyClickListener(onMyClickListener listener) {
        mOnMyClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.takePhoto_Tv).setOnClickListener(this);
        findViewById(R.id.galley_Tv).setOnClickListener(this);
        findViewById(R.id.cancel_Tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takePhoto_Tv:
                // The sheet stays open after this call, and closing it is up to the listener.
                mOnMyClickListener.takePhoto();
                break;
            case R.id.galley_Tv:
                mOnMyClickListener.galleyPicker();
                break;
            case R.id.cancel_Tv:
                dismiss();
                break;
        }
    }

    public interface onMyClickListener {
        void takePhoto();

        void galleyPicker();
    }
}
