/*
 * Process-wide registry of open activities: a lazily created singleton keeps them in a stack, so
 * the last one added is on top and exit can finish them all.
 */
package com.calvenix.minsheng.mvp.baseapp;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the open MVP activities, newest on top.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * synchronized so two first calls on different threads cannot create two instances.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry; an absent activity is ignored.
        activityStack.remove(activity);
    }

    /**
     * The most recently added activity still on the stack, or null.
     */
    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every activity on the stack. Unless isBackground, the process is then ended.
     */
    public void exit(Context context, boolean isBackground) {
        // finish() only schedules destruction, so the stack is not changed while the loop
        // iterates; it is then cleared in one step.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
        if (!isBackground) {
            // Ends this app's own process by its pid.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
