/*
 * Publishes one post of each kind through its form, with a picture taken from the photos Host
 * prepares. Each test then checks the result in the public list, the details, or the My posts list
 * and its edit form. A public list shows a new post only after LifePostsTest.passMine() has passed
 * it and the list has been pulled. Picker choices are made by index, and the expected texts show
 * what each index gives. Image URLs, which are not on screen, are read from the details'
 * data-binding model.
 */
package com.drareza.bdt.life;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ActivityLifeRentDetailsBinding;
import com.drareza.bdt.databinding.ActivityLifeResaleDetailsBinding;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.ui.activity.life.hire.LifeHireActivity;
import com.drareza.bdt.ui.activity.life.hire.LifeHirePublishActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentDetailsActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentPublishActivity;
import com.drareza.bdt.ui.activity.life.resale.LifeResaleActivity;
import com.drareza.bdt.ui.activity.life.resale.LifeResaleDetailsActivity;
import com.drareza.bdt.ui.activity.life.resale.LifeResalePublishActivity;
import com.drareza.bdt.ui.activity.order.life.PostListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing and editing rent, hire and resale posts, pictures uploaded to the server. */
@RunWith(AppTestRunner.class)
public class LifePublishTest {

    @Test
    public void rentPublishUploadsThePictureAndTheRentalIsListed() throws Exception {
        Ui.home();
        Host.signIn("0211234567");
        // The photo must exist before the picture cell is tapped; the tap on the first cell
        // followed by Host.pickPhotos(0) attaches it.
        Host.photo("room.png", 0x3366cc);
        Ui.tap("Life");
        Ui.tap("Rent");
        Ui.tap("Publish a rental");
        LifeRentPublishActivity publish = Host.current(LifeRentPublishActivity.class);
        // The contact phone starts filled with the number used to sign in.
        assertEquals("0211234567", Ui.<android.widget.TextView>view(publish, R.id.edit_phone).getText().toString());
        Ui.type(R.id.edit_title, "Flat in Ponsonby");
        Ui.type(R.id.text_price, "380");
        Ui.type(R.id.edit_address, "5 Ponsonby Road");
        Host.tap(Ui.view(publish, R.id.linear_rent_type));
        // Rent type 1 and room type 2 come back in the details as Room and 3 bedrooms.
        Ui.pick(1);
        Host.tap(Ui.view(publish, R.id.linear_room_type));
        Ui.pick(2);
        Host.tap(Ui.view(publish, R.id.linear_city));
        Ui.pick(0);
        Host.tap(Host.row(Ui.view(publish, R.id.recycler), 0).findViewById(R.id.image_content));
        Host.pickPhotos(0);
        Host.tap(Ui.view(publish, R.id.btn_submit));
        // Submitting uploads the picture and returns to the rent home with a "Submitted" toast.
        Host.await(LifeRentActivity.class);
        assertEquals("Submitted", Host.toast());

        LifePostsTest.passMine();
        Ui.pull(true);
        // After the pass and the pull, the new rental is row 3 of the rent home.
        assertTrue(Ui.rows().get(3), Ui.rows().get(3).startsWith("Flat in Ponsonby|"));
        Ui.tap("Flat in Ponsonby");
        LifeRentDetailsActivity details = Host.current(LifeRentDetailsActivity.class);
        String shown = Ui.texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|$380.00/week|"));
        assertTrue(shown, shown.contains("|3 bedrooms|Room|5 Ponsonby Road|"));
        // The uploaded picture is found through the details' binding model, and its URL must sit
        // under the stub server's files path.
        LifePostsModel post = ((ActivityLifeRentDetailsBinding) binding(details)).getModel();
        assertEquals(1, post.images.size());
        assertTrue(post.images.get(0), post.images.get(0).startsWith("http://images.example/files/"));
    }

    @Test
    public void hirePublishThenEditFromMyPosts() throws Exception {
        com.drareza.bdt.MainActivity main = Ui.home();
        Host.signIn("0211234567");
        Host.photo("cafe.png", 0x996633);
        Ui.tap("Life");
        Ui.tap("Jobs");
        Ui.tap("Publish a post");
        LifeHirePublishActivity publish = Host.current(LifeHirePublishActivity.class);
        Ui.type(R.id.edit_title, "Barista wanted");
        Ui.type(R.id.edit_company_name, "Cafe One");
        Ui.type(R.id.edit_workplace, "Newmarket");
        Ui.type(R.id.edit_salary, "24");
        Ui.type(R.id.edit_contract_name, "Mia");
        Ui.type(R.id.edit_contract_phone, "021 777");
        Host.tap(Ui.view(publish, R.id.linear_experience));
        Ui.pick(1);
        Host.tap(Ui.view(publish, R.id.linear_city));
        Ui.pick(0);
        Host.tap(Ui.view(publish, R.id.linear_wage_types));
        Ui.pick(0);
        Host.tap(Ui.view(publish, R.id.linear_post_type));
        // Experience 1, city 0, salary type 0, position type 0 and nature 1 read back in the edit
        // form as 1 year or more, Auckland, Per hour, Restaurant and Part time.
        Ui.pick(0);
        Host.tap(Ui.view(publish, R.id.linear_nature_of_work));
        Ui.pick(1);
        Host.tap(Host.row(Ui.view(publish, R.id.recycler), 0).findViewById(R.id.image_content));
        Host.pickPhotos(0);
        Host.tap(Ui.view(publish, R.id.btn_publish));
        Host.current(LifeHireActivity.class);
        LifePostsTest.passMine();
        Ui.pull(true);
        assertTrue(Ui.rows().get(2), Ui.rows().get(2).startsWith("Barista wanted|Cafe One|Restaurant|"));

        // Two backs leave the hire list and the life home for MainActivity, whose main_linear_msg
        // tab leads to My posts.
        Host.back();
        Host.back();
        Host.tap(main.findViewById(R.id.main_linear_msg));
        Ui.tap("My posts");
        Host.current(PostListActivity.class);
        Host.tap(Host.row(Ui.view(Host.current(), R.id.recycler), 0).findViewById(R.id.btn_edit));
        publish = Host.current(LifeHirePublishActivity.class);
        String form = Ui.texts(publish.getWindow().getDecorView());
        assertTrue(form, form.contains("|Experience ›|1 year or more|Newmarket|Choose a city ›|Auckland|24|Salary type ›|Per hour|Position type ›|Restaurant|Nature of work ›|Part time|"));
        // A decimal salary is accepted: 26.5 is listed as $26.50/week.
        Ui.type(R.id.edit_salary, "26.5");
        Host.tap(Ui.view(publish, R.id.btn_publish));
        Host.current(PostListActivity.class);
        assertTrue(Ui.rows().get(0), Ui.rows().get(0).contains("|Barista wanted|$26.50/week|"));
    }

    @Test
    public void resalePublishWithAPictureThenEditAddsASecond() throws Exception {
        com.drareza.bdt.MainActivity main = Ui.home();
        Host.signIn("0211234567");
        Host.photo("lamp.png", 0xcc9933);
        Ui.tap("Life");
        Ui.tap("Second hand");
        Ui.tap("Publish a post");
        LifeResalePublishActivity publish = Host.current(LifeResalePublishActivity.class);
        Ui.type(R.id.edit_title, "Desk lamp");
        Ui.type(R.id.edit_price, "15");
        Host.tap(Ui.view(publish, R.id.linear_category));
        Ui.pick(1);
        Host.tap(Ui.view(publish, R.id.linear_old_degree));
        Ui.pick(2);
        Host.tap(Ui.view(publish, R.id.linear_city));
        // Category 1, condition 2 and city 2 read back in the edit form as Furniture, Used and
        // Wellington.
        Ui.pick(2);
        Host.tap(Host.row(Ui.view(publish, R.id.recycler), 0).findViewById(R.id.image_content));
        Host.pickPhotos(0);
        Host.tap(Ui.view(publish, R.id.btn_submit));
        Host.await(LifeResaleActivity.class);
        Host.back();
        Host.back();
        Host.tap(main.findViewById(R.id.main_linear_msg));
        Ui.tap("My posts");
        assertTrue(Ui.rows().get(0), Ui.rows().get(0).contains("|Desk lamp|$15.00|"));

        // A second photo is prepared before the edit. Tapping cell 1, the one after the existing
        // picture, adds it instead of replacing the first, so the details end with two different
        // URLs.
        Host.photo("shade.png", 0x99cc33);
        Host.tap(Host.row(Ui.view(Host.current(), R.id.recycler), 0).findViewById(R.id.btn_edit));
        publish = Host.current(LifeResalePublishActivity.class);
        String form = Ui.texts(publish.getWindow().getDecorView());
        assertTrue(form, form.contains("|Desk lamp|Furniture|Used|15|Wellington|"));
        Host.tap(Host.row(Ui.view(publish, R.id.recycler), 1).findViewById(R.id.image_content));
        Host.pickPhotos(0);
        Host.tap(Ui.view(publish, R.id.btn_submit));
        Host.await(PostListActivity.class);
        Ui.tap("Desk lamp");
        LifePostsModel post = ((ActivityLifeResaleDetailsBinding) binding(Host.current(LifeResaleDetailsActivity.class))).getModel();
        assertEquals(2, post.images.size());
        assertFalse(post.images.get(0).equals(post.images.get(1)));
    }

    private static android.databinding.ViewDataBinding binding(android.app.Activity activity) {
        // The first child of android.R.id.content is the layout's root view, whose binding
        // DataBindingUtil.getBinding returns; callers cast it to the binding class of the screen
        // they pass in.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
