package com.mibevel.olacarrental;

import static com.mibevel.olacarrental.TestSupport.dialog;
import static com.mibevel.olacarrental.TestSupport.idleUntil;
import static com.mibevel.olacarrental.TestSupport.tap;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mibevel.olacarrental.view.Activity_ListOfCarType;

import org.robolectric.Robolectric;

/** What a user does on the launcher: choose from its lists and its time pickers. */
final class Launcher {
    private Launcher() {
    }

    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the choice, then the row of the list it shows once the server's rows are in. */
    static void choose(Activity main, int choice, int row) throws Exception {
        tap(main.findViewById(choice));
        RecyclerView rows = list(dialog().getWindow().getDecorView());
        idleUntil(() -> rows.getChildCount() > row);
        View item = rows.getChildAt(row);
        View tappable = item.findViewById(R.id.constraintLayout);
        tap(tappable != null ? tappable : item);
    }

    static void choosePickUp(Activity main, int city, int store) throws Exception {
        choose(main, R.id.pickCity_Tv, city);
        choose(main, R.id.pickStore_Tv, store);
    }

    /** Confirms both time pickers as they open: tomorrow, and the day after. */
    static void confirmTimes(Activity main) throws Exception {
        for (int choice : new int[]{R.id.pickTime_Tv, R.id.returnTime_Tv}) {
            tap(main.findViewById(choice));
            tap(TestSupport.findText(dialog().getWindow().getDecorView(), "确定"));
        }
    }

    /** Opens the car tabs the search started, and returns the first tab's list once its rows are in. */
    static RecyclerView carRows(Intent tabs) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(Activity_ListOfCarType.class, tabs).setup().get();
        String tag = "android:switcher:" + R.id.vp_content + ":0";
        idleUntil(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return page != null && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getChildCount() > 1;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler_view);
    }
}
