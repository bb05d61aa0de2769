/*
 * Tracks opened activities in one shared, lazily created instance. Callers register each activity
 * with addActivity, and AppExit finishes all that remain.
 */
package com.mibevel.olacarrental.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Keeps the open activities, so the app can close them all on exit.
 */
public class AppManager {
    /**
     * Created on first getAppManager call; there is no locking around the check.
     */
    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Walks from the top down, so removing index i never shifts an entry not yet checked;
        // destroyed activities are dropped before the new one is added.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).isDestroyed()) {
                activityStack.remove(i);
            }
        }
        activityStack.add(activity);
    }

    /**
     * 退出应用: finishes every activity still open.
     */
    public void AppExit(Context context) {
        // Activities already finishing are skipped, then the stack is emptied so no reference
        // stays behind.
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
