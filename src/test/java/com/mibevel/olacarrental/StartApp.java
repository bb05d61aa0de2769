/*
 * Walks the app the way a user would against a local server started once for the class. It opens
 * the launcher, opens the city picker and waits for its rows, picks a city and times, then taps
 * search and follows into the car list. At each stop, show logs the visible texts and saves a PNG.
 */
package com.mibevel.olacarrental;

import static com.mibevel.olacarrental.TestSupport.dialog;
import static com.mibevel.olacarrental.TestSupport.idleUntil;
import static com.mibevel.olacarrental.TestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibevel.olacarrental.view.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: the rental server's stand-in on 127.0.0.1, and the app from its
 * launcher under Robolectric, pointed at it. It prints what the screens show, searches from the
 * launcher, and writes PNGs of the screens to target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerSupport.WithServer {

    /**
     * Walks depth-first and keeps only TextViews that are shown and not empty, in layout order.
     * Hidden branches add nothing because isShown also checks the parents.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void show(String name, View root) throws Exception {
        // Drains pending main-looper work first, so layout and posted updates are done before the
        // view is read and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[" + name + "] " + String.join(" | ", texts(root, new ArrayList<>())));
        // createBitmap rejects a zero width or height, so root must already be laid out. Native
        // graphics mode makes the draw give real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name + ".png");
        // The folder is relative to the working directory and is created if missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + name + "] -> " + file);
    }

    @Test
    public void start() throws Exception {
        System.out.println("rental server stand-in: " + System.getProperty("rental.server"));
        Activity main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        show("launcher", main.getWindow().getDecorView());
        tap(main.findViewById(R.id.pickCity_Tv));
        RecyclerView cities = Launcher.list(dialog().getWindow().getDecorView());
        // Polls for up to 10 s until the picker's list has at least one row, then takes the
        // screenshot.
        idleUntil(() -> cities.getChildCount() > 0);
        show("cities", dialog().getWindow().getDecorView());
        // The picker is closed here before the next step picks the city.
        dialog().dismiss();
        Launcher.choosePickUp(main, 0, 0);
        Launcher.confirmTimes(main);
        show("search", main.getWindow().getDecorView());
        tap(main.findViewById(R.id.search_Btn));
        // The car list is read from the activity that the search tap started, not from the
        // launcher.
        RecyclerView cars = Launcher.carRows(shadowOf(main).getNextStartedActivity());
        show("car-tabs", cars.getRootView());
    }
}
