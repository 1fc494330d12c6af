/*
 * Keeps one process-wide registry that maps each key to its observers in registration order.
 * notifyObserver picks the thread: on the main thread it calls deliver at once, and elsewhere it
 * posts deliver to a main-thread Handler made on first need. deliver copies the key's list under
 * the lock and calls update outside it, so an observer may register or unregister from inside
 * update.
 */
package com.base.library.controller.observer;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide event bus by key. Observers register for the keys they handle; a notification reaches
 * every observer of its key through CCObserver.update, on the main thread: at once when sent from
 * the main thread, else posted to it.
 */
public class CCObservable {

    private static CCObservable sInstance;

    /**
     * A key's list is created on its first registration and is never removed, even after it
     * empties.
     */
    private final Map<String, List<CCObserver>> mObservers = new HashMap<>();
    private Handler mMainHandler;

    private CCObservable() {
    }

    public static synchronized CCObservable newInstance() {
        if (sInstance == null) {
            sInstance = new CCObservable();
        }
        return sInstance;
    }

    public synchronized void registerObserver(CCObserver observer, String... keys) {
        if (observer == null || keys == null) {
            return;
        }
        for (String key : keys) {
            List<CCObserver> list = mObservers.get(key);
            if (list == null) {
                list = new ArrayList<>();
                mObservers.put(key, list);
            }
            // Registering the same observer for one key twice keeps one entry, so it gets one
            // update per notification of that key.
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    /**
     * Removes the observer from the given keys, or from every key when none is given.
     */
    public synchronized void unRegisterObserver(CCObserver observer, String... keys) {
        // Called with no keys, e.g. unRegisterObserver(o), this detaches o from every key.
        if (keys == null || keys.length == 0) {
            for (List<CCObserver> list : mObservers.values()) {
                list.remove(observer);
            }
        } else {
            for (String key : keys) {
                List<CCObserver> list = mObservers.get(key);
                if (list != null) {
                    list.remove(observer);
                }
            }
        }
    }

    public void notifyObserver(final String key, final Object... values) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(key, values);
        } else {
            synchronized (this) {
                if (mMainHandler == null) {
                    mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            // The posted delivery runs after the main thread's current work, so a background
            // sender returns before any observer has been updated.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(key, values);
                }
            });
        }
    }

    private void deliver(String key, Object... values) {
        List<CCObserver> targets;
        synchronized (this) {
            List<CCObserver> list = mObservers.get(key);
            if (list == null || list.isEmpty()) {
                return;
            }
            // The copy lets update run without holding the lock, and lets the registry change
            // during the round without a ConcurrentModificationException.
            targets = new ArrayList<>(list);
        }
        for (CCObserver observer : targets) {
            // An observer removed by an earlier one in this round is skipped.
            synchronized (this) {
                List<CCObserver> list = mObservers.get(key);
                if (list == null || !list.contains(observer)) {
                    continue;
                }
            }
            observer.update(key, values);
        }
    }
}
