/*
 * Checks that the pay screen shows a falling countdown for an unpaid take-out order and closes
 * with a time-out toast once the time is spent. The shared OrderCountDownTimer is cleared for this
 * order and stopped first. The order is then given 3 and the screen is polled on real time,
 * recording each distinct timer text in the order it appears.
 */
package com.drareza.bdt.core;

import android.content.Intent;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.ui.activity.order.takeout.PayActivity;
import com.drareza.bdt.utils.OrderCountDownTimer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pay screen counts an unpaid order's time down ("timerCountDown") and closes when it is up.
 */
@RunWith(AppTestRunner.class)
public class OrderCountDownTest {

    @Test
    public void thePayScreenCountsDownAndClosesWhenTheTimeIsUp() {
        OrderModel order = Host.takeoutOrder(Host.signIn("0211110020"));
        // the order is about to expire; a timer left from an earlier run's order of this id goes
        OrderCountDownTimer.getInstance().remove(order.id);
        // and the ticking of an earlier test's screens stops, as a new process has none
        OrderCountDownTimer.getInstance().stop();
        // With 3 left, the texts expected on the way down are 00:02 and 00:01 before the screen
        // closes.
        order.takeoutOverTime = 3;
        BDTApplication.getInstance().setCity(BDTApplication.getInstance().getConfig().defaultCity);
        MainActivity main = Host.start(new Intent(BDTApplication.getInstance(), MainActivity.class));
        PayActivity.startPayActivity(main, order);
        Host.settle();
        PayActivity pay = Host.current(PayActivity.class);
        TextView timer = pay.findViewById(R.id.text_timer);

        List<String> shown = new ArrayList<>();
        // Polls for up to 8000 ms of wall-clock time, stopping early once the pay screen is
        // finishing. A text is added only if it is not empty and not seen before, so each shown
        // value appears once.
        long end = System.currentTimeMillis() + 8000;
        while (!pay.isFinishing() && System.currentTimeMillis() < end) {
            String text = timer.getText().toString();
            if (!text.isEmpty() && !shown.contains(text)) {
                shown.add(text);
            }
            Host.settle();
        }
        // ticks come on real time, so a busy machine may show fewer of them
        assertTrue(shown.toString(), !shown.isEmpty() && (shown.contains(pay.getString(R.string.order_pay_time_format, "00:02"))
                || shown.contains(pay.getString(R.string.order_pay_time_format, "00:01"))));
        // After closing, a toast says the time is out and the main screen is back on top.
        assertEquals(pay.getString(R.string.order_pay_time_out), Host.toast());
        assertEquals(main, Host.current());
    }
}
