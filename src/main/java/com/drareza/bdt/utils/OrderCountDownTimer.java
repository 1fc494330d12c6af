/*
 * Keeps per-order countdowns, in seconds, in a static map, and while started ticks them once a
 * second on the main thread. Each tick decrements every entry, drops those already at zero, then
 * sends "timerCountDown" through CCObservable so listeners can refresh. stop pauses ticking but
 * keeps the map, so start resumes the same countdowns.
 */
package com.drareza.bdt.utils;

import com.base.library.controller.observer.CCObservable;
import com.base.library.ui.view.L;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderCountDownTimer {
    private static OrderCountDownTimer mInstance;
    private static Map<String, Long> mTimers;//单位秒
    private static Subscription mSubTimer;

    private OrderCountDownTimer() {
    }

    public synchronized static OrderCountDownTimer getInstance() {
        if (mInstance == null) {
           init();
        }
        return mInstance;
    }

    private static void init() {
        mInstance = new OrderCountDownTimer();
        mTimers = new HashMap<>();
    }

    public void start() {
        // A start while already running does nothing, so only one ticker exists.
        if (mSubTimer == null || mSubTimer.isUnsubscribed()) {
            // The first tick fires at once, then every second, and is delivered on the main
            // thread, where countDown changes the map.
            mSubTimer = Observable.interval(0,1, TimeUnit.SECONDS)
                    .retry()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            countDown();
                        }
                    });
        }
    }


    public void stop() {
        if (mSubTimer != null && !mSubTimer.isUnsubscribed()) {
            mSubTimer.unsubscribe();
            mSubTimer = null;
        }

    }

    private void countDown() {
        try {
            Iterator<Map.Entry<String, Long>> entries = mTimers.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, Long> entry = entries.next();
                // An entry at 0 is removed on the next tick: addTimer(id, 3) reads 2, 1, 0 after
                // three ticks and is gone after the fourth.
                if (mTimers.get(entry.getKey()) - 1 < 0) {
                    entries.remove();
                } else {
                    // Putting an existing key is not a structural change to the HashMap, so the
                    // iterator stays valid.
                    mTimers.put(entry.getKey(), mTimers.get(entry.getKey()) - 1);
                    L.e("TAG", mTimers.get(entry.getKey()).toString());
                }
            }
            CCObservable.newInstance().notifyObserver("timerCountDown");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addTimer(String orderId, Long time) {
        // Skips non-positive times and orders with a running countdown; getTimer gives 0 for
        // missing or expired orders, which can then be added again.
        if (time > 0 && getTimer(orderId) <= 0) {
            mTimers.put(orderId, time);
        }
    }

    /**
     * 删除一个倒计时
     *
     * @param orderId
     */
    public void remove(String orderId) {
        mTimers.remove(orderId);
    }

    public long getTimer(String orderId) {
        return (mTimers.get(orderId) == null ? 0 : mTimers.get(orderId));
    }
}
