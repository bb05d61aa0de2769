/*
 * Stand-in for ImageSelector's picture list (com.donkingliang:ImageSelector, which no registry
 * serves): lists the pictures on the device, newest first; a tap adds one to the choice, which
 * goes back under "select_result" when the single choice or the most allowed is reached.
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;

import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    private final ArrayList<String> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean single = getIntent().getBooleanExtra("is_single", true);
        final int max = getIntent().getIntExtra("max_select_count", 1);
        final ArrayList<String> paths = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!chosen.contains(paths.get(position))) {
                    chosen.add(paths.get(position));
                }
                // In multi-choice mode this stub returns only once max paths are picked and has no
                // confirm button. The library's picker can also confirm a smaller choice.
                if (single || chosen.size() >= max) {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT, chosen));
                    finish();
                }
            }
        });
        setContentView(list);
    }
}
