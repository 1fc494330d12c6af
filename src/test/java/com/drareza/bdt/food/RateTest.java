/*
 * Rates a finished takeaway order from its list row with stars, words and a picked photo. It then
 * checks the screen, the list row and the comment the server stored. A photo is put on the device
 * before the rating screen opens, so the picker has one to return.
 */
package com.drareza.bdt.food;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.CommentModel;
import com.drareza.bdt.ui.activity.order.v2.OrderEvaluateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A finished order is rated with stars, words and a photo. */
@RunWith(AppTestRunner.class)
public class RateTest {

    @Test
    public void aFinishedTakeawayOrderIsRatedWithAPhoto() throws Exception {
        Host.signIn("0211230018");
        Orders.finished(Orders.takeaway());
        Host.photo("dumplings.png", 0xcc8833);
        Activity list = OrderListsTest.list("Delivery orders");
        Host.tapText(OrderListsTest.row(list, 0), "Rate");
        OrderEvaluateActivity rate = Host.current(OrderEvaluateActivity.class);
        // Submit is disabled before anything has been entered.
        assertFalse(rate.findViewById(R.id.btn_submit).isEnabled());
        View stars = rate.findViewById(R.id.order_rating_merchant_star);
        // With a 500 px bar the swipe runs from 250 to 350, the centre of the fourth of five 100
        // px stars, which is why the stored rating checked below is 4.
        Host.swipe(stars, stars.getWidth() / 5, 0); // from the middle to the middle of the fourth star
        Host.type(rate.findViewById(R.id.edit_evaluate_content), "Juicy dumplings");
        Host.tap(rate.findViewById(R.id.item_publish_service_image));
        Host.pickPhotos(0);
        assertEquals(2, ((RecyclerView) rate.findViewById(R.id.recycler)).getAdapter().getItemCount()); // and "add"

        Host.tap(rate.findViewById(R.id.btn_submit));
        // Waits until the list is the current screen again instead of checking straight after the
        // tap.
        Host.until(() -> Host.current() == list);
        assertEquals("Thanks for your review", Host.toast());
        assertFalse(Host.texts(OrderListsTest.row(list, 0)).contains("Rate"));
        // The first takeaway comment of store 101 is read back and must carry the words, four
        // stars and the one photo.
        CommentModel kept = APIServiceV2.createCommonService().comments("101", Constant.CommentType.A_TAKE_OUT, 0, 10)
                .toBlocking().first().getData().get(0);
        assertEquals("Juicy dumplings", kept.content);
        assertEquals(4f, kept.star, 0);
        assertEquals(1, kept.images.size());
    }
}
