/*
 * A bottom sheet with a single-choice list of one of two fixed item sets. The given position
 * starts checked. A tap hands the item's text to the subclass's getValue and closes the sheet,
 * while cancel closes it without a value.
 */
package com.mibevel.olacarrental.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mibevel.olacarrental.R;

/**
 * A list at the bottom of the screen: the licence classes for "DRIVER", the identity documents
 * for "ID". The tapped item goes to getValue.
 */
public abstract class BottomStyleDialog extends Dialog implements View.OnClickListener {
    private static final String[] DRIVER_TYPES = {"C1", "C2", "B", "A"};
    private static final String[] ID_TYPES = {"身份证", "台湾居民来往大陆通行证", "港澳居民来往大陆通行证", "外籍护照"};

    private String[] items;
    private int selectedPosition;

    public BottomStyleDialog(@NonNull Context context, String type, int selectedPosition) {
        super(context, R.style.dialog);
        // Any type other than "DRIVER", null included, gets the identity documents.
        this.items = "DRIVER".equals(type) ? DRIVER_TYPES : ID_TYPES;
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottomstyle);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ListView list_Lv = findViewById(R.id.list_Lv);
        // The adapter is built over the chosen array itself, so items[position] in the click
        // handler matches the tapped row.
        list_Lv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        list_Lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list_Lv.setItemChecked(selectedPosition, true);
        list_Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                // getValue receives the item's text, not its index.
                getValue(items[position]);
                dismiss();
            }
        });
        // Cancel only dismisses, so getValue is not called.
        findViewById(R.id.cancel_Tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public abstract void getValue(String item);
}
