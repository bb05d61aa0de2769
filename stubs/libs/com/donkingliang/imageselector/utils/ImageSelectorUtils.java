/*
 * Stand-in for ImageSelector's ImageSelectorUtils (com.donkingliang:ImageSelector, which no
 * registry serves): opens ImageSelectorActivity, which returns the chosen paths under
 * "select_result".
 */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelectorUtils {
    public static final String SELECT_RESULT = "select_result";

    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("is_single", isSingle);
        intent.putExtra("max_select_count", maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
