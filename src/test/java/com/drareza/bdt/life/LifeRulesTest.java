/*
 * Drives the life section's rental publishing screen through Host and the life Ui helpers, and
 * checks the rules that stop or allow a post. Each test starts from the home screen and moves
 * between activities by taps. It asserts on the activity left on top, on toasts, and on the model
 * bound to the details page. The second test uses LifePostsTest's helpers to seed a post and reach
 * the user's post list, so the two classes share those steps.
 */
package com.drareza.bdt.life;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ActivityLifeRentDetailsBinding;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.ui.activity.auth.LoginActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentDetailsActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentPublishActivity;
import com.drareza.bdt.ui.activity.order.life.PostListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules publishing rests on: login, required fields, e-mail check, pictures kept on an edit. */
@RunWith(AppTestRunner.class)
public class LifeRulesTest {

    @Test
    public void publishingNeedsALoginTheRequiredFieldsAPhotoAndAValidEmail() throws Exception {
        Ui.home();
        // room.png is set up here, long before the photo picker is opened near the end of the
        // test.
        Host.photo("room.png", 0x3366cc);
        Ui.tap("Life");
        Ui.tap("Rent");
        Ui.tap("Publish a rental");
        // A guest who taps publish lands on the login screen rather than the publish form; going
        // back returns to the rental list so the same button can be tried again after signing in.
        Host.current(LoginActivity.class);
        Host.back();

        Host.signIn("0211234567");
        Ui.tap("Publish a rental");
        LifeRentPublishActivity publish = Host.current(LifeRentPublishActivity.class);
        Ui.type(R.id.edit_title, "Flat in Ponsonby");
        Ui.type(R.id.edit_address, "5 Ponsonby Road");
        Host.tap(Ui.view(publish, R.id.linear_rent_type));
        // Ui.pick(0) confirms the first row of each wheel dialog in turn: rent type, room type,
        // then city.
        Ui.pick(0);
        Host.tap(Ui.view(publish, R.id.linear_room_type));
        Ui.pick(0);
        Host.tap(Ui.view(publish, R.id.linear_city));
        Ui.pick(0);
        // Title, address and the three wheels are filled but the price is not, so submit must
        // still be disabled; typing the price alone must enable it.
        assertFalse("no price yet", Ui.view(publish, R.id.btn_submit).isEnabled());
        Ui.type(R.id.text_price, "380");
        assertTrue(Ui.view(publish, R.id.btn_submit).isEnabled());

        Host.tap(Ui.view(publish, R.id.btn_submit));
        // The button is enabled but the post has no photo, so the submit is refused with a toast
        // and no request leaves the form.
        assertEquals("Please add at least one photo", Host.toast());

        // Row 0 of the picture list is the add-a-photo cell; its image_content opens the picker.
        Host.tap(Host.row(Ui.view(publish, R.id.recycler), 0).findViewById(R.id.image_content));
        Host.pickPhotos(0);
        Ui.type(R.id.edit_mail, "ann@");
        Host.tap(Ui.view(publish, R.id.btn_submit));
        assertEquals("Please enter a valid e-mail address", Host.toast());
        // The bad address "ann@" keeps the user on the publish screen, which this call asserts.
        Host.current(LifeRentPublishActivity.class);
    }

    @Test
    public void aPictureDeletedOnAnEditLeavesThePost() {
        MainActivity main = Ui.home();
        Host.signIn("0211234567");
        // The post is seeded with two image URLs, first and second, in that order.
        LifePostsTest.published("Flat in Grey Lynn", 300, "http://images.example/files/first", "http://images.example/files/second");
        LifePostsTest.openMyPosts(main);
        Host.tap(Host.row(Ui.view(Host.current(), R.id.recycler), 0).findViewById(R.id.btn_edit));
        LifeRentPublishActivity edit = Host.current(LifeRentPublishActivity.class);
        // Row 0 of the edit form's picture list holds the first URL, so its delete button should
        // leave only the second.
        Host.tap(Host.row(Ui.view(edit, R.id.recycler), 0).findViewById(R.id.image_del));
        Host.tap(Ui.view(edit, R.id.btn_submit));
        Host.await(PostListActivity.class);

        Ui.tap("Flat in Grey Lynn");
        LifeRentDetailsActivity details = Host.current(LifeRentDetailsActivity.class);
        // The details page binds its model to the content view's first child, so the images list
        // is read straight from that binding rather than from text on screen.
        LifePostsModel post = ((ActivityLifeRentDetailsBinding) DataBindingUtil.getBinding(
                ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0))).getModel();
        assertEquals(Collections.singletonList("http://images.example/files/second"), post.images);
    }
}
