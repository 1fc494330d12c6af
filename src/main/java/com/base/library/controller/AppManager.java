/*
 * Tracks the app's live activities in creation order in one process-wide list. Code without an
 * activity reference can use it to find the top or bottom activity, close activities by instance
 * or by exact class, or close them all. The instance lock guards the list, and the bulk finishers
 * iterate a copy because each finish removes an entry. It also finds the visible top fragment of
 * an activity.
 */
package com.base.library.controller;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities, oldest first. Activities add themselves when created and are
 * removed when they finish or are destroyed.
 */
public class AppManager {

    private static AppManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    /**
     * Created lazily on first call; the class lock keeps two threads from creating two instances.
     */
    public static synchronized AppManager newInstance() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and an activity already held are ignored, so a repeated add keeps the activity's
        // original position.
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * The oldest live activity (the bottom of the stack), or null when there is none.
     */
    public synchronized Activity firstActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(0);
    }

    /**
     * The newest live activity (the top of the stack, the one on screen), or null.
     */
    public synchronized Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only the list change is locked and finish runs outside the lock; removing first means
        // currentActivity no longer returns an activity that is closing.
        synchronized (this) {
            mActivities.remove(activity);
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every live activity of exactly this class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            // Exact class match: an activity of a subclass of cls stays open.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishActivities(Class<?>... classes) {
        if (classes == null) {
            return;
        }
        for (Class<?> cls : classes) {
            finishActivity(cls);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            finishActivity(activity);
        }
    }

    /**
     * The topmost shown fragment of the activity's fragment manager (the last added one that is
     * not hidden), or null when it holds none.
     */
    public Fragment lastFragment(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return null;
        }
        // Walks back from the last entry; e.g. fragments [A, B hidden, C not added] return A.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private synchronized List<Activity> snapshot() {
        // The copy is made under the lock; iterating mActivities itself while finishActivity
        // removes from it would throw ConcurrentModificationException.
        return new ArrayList<>(mActivities);
    }
}
