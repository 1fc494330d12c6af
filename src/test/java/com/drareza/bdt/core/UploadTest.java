/*
 * Sends a feedback with two pictures, then fetches each one back from the image host by its key.
 * Host.photo makes a red and a blue image. The picker takes the last two cells of its grid, and
 * after sending, the test waits for an AlertDialog as the sign the upload finished. Keys are
 * rebuilt with CommonMethods.getMD5Name from the feedback directory and each file path, and each
 * served picture's centre colour is compared with the colour it was made with.
 */
package com.drareza.bdt.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIs;
import com.drareza.bdt.api.OkHttpManager;
import com.drareza.bdt.ui.activity.mine.FeedbackActivity;
import com.drareza.bdt.utils.CommonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Pictures of a feedback go up one after another through QiNiuUploader (token from the API),
 * each under its key; the image host then serves them.
 */
@RunWith(AppTestRunner.class)
public class UploadTest {

    @Test
    public void feedbackPicturesAreKeptUnderTheirKeys() throws Exception {
        Host.signIn("0211110040");
        String red = Host.photo("red.png", 0xff0000);
        String blue = Host.photo("blue.png", 0x0000ff);
        BDTApplication.getInstance().setCity(BDTApplication.getInstance().getConfig().defaultCity);
        MainActivity main = Host.start(new android.content.Intent(BDTApplication.getInstance(), MainActivity.class));
        FeedbackActivity.startFeedbackActivity(main);
        Host.settle();
        FeedbackActivity feedback = Host.current(FeedbackActivity.class);
        Host.type((EditText) feedback.findViewById(R.id.edit_feedback_content), "Photos of the wrong delivery.");
        RecyclerView pictures = feedback.findViewById(R.id.recycler);
        // The first cell of the pictures list opens the image picker.
        Host.tap(Host.row(pictures, 0).findViewById(R.id.item_image));

        ViewGroup picker = (ViewGroup) ((ViewGroup) Host.current(MultiImageSelectorActivity.class)
                .findViewById(android.R.id.content)).getChildAt(0);
        // The grid is the picker's second child; its first child is tapped below to finish
        // choosing.
        GridView grid = (GridView) picker.getChildAt(1);
        // The two photos made above are taken to be the last two cells, at count - 2 and count -
        // 1.
        int first = grid.getAdapter().getCount() - 2; // after the camera cell
        Host.tap(grid.getChildAt(first));
        Host.tap(grid.getChildAt(first + 1));
        Host.tap(picker.getChildAt(0));
        Host.tap(feedback.findViewById(R.id.btn_feedback));
        long end = System.currentTimeMillis() + 10000; // pictures are compressed on threads of their own
        // Waits in steps of 250 ms until an AlertDialog appears or 10000 ms of real time pass. The
        // assert after it only checks that some dialog exists.
        while (!(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog) && System.currentTimeMillis() < end) {
            Host.elapse(250);
        }
        assertNotNull("thanks for the feedback", ShadowDialog.getLatestDialog());

        // Each key is rebuilt the same way for the red and the blue file, and the picture served
        // under it must keep its colour.
        assertColour(0xff0000, served(CommonMethods.getMD5Name(APIs.OSSDir.feedback, red)));
        assertColour(0x0000ff, served(CommonMethods.getMD5Name(APIs.OSSDir.feedback, blue)));
    }

    /** Colours alike, as a JPEG keeps them. */
    private static void assertColour(int expected, int actual) {
        // Compares blue, green and red one byte at a time (shifts 0, 8, 16), and any channel off
        // by more than 16 fails. For example, ff0000 served as f00505 passes: red is off by 15 and
        // the others by 5.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) > 16) {
                throw new AssertionError(Integer.toHexString(expected) + " served as " + Integer.toHexString(actual));
            }
        }
    }

    /** The colour of the picture the image host serves under this key. */
    private static int served(String key) throws Exception {
        // Fetches through the app's own OkHttp client, and the response is closed by the try
        // block.
        Request request = new Request.Builder().url("http://images.example/files/" + key).build();
        try (Response response = OkHttpManager.getInstance().newCall(request).execute()) {
            // The key is the failure message, so a missing picture names its key.
            assertEquals(key, 200, response.code());
            byte[] bytes = response.body().bytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Reads the centre pixel and drops the alpha byte, so it compares with the 24-bit
            // colours expected.
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xffffff;
        }
    }
}
