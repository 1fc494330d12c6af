/*
 * Seeds rent posts for the signed-in user through the life service, then works on them from the My
 * posts list reached from MainActivity. Posts start under review. StubServer.setStatus takes the
 * moderator's part, either passing every post of the user or rejecting one with a reason, and the
 * list rows then show the matching state and buttons. Each test must sign in before calling
 * published() or passMine(), as both act for that account.
 */
package com.drareza.bdt.life;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.oss.QiNiuModel;
import com.drareza.bdt.ui.activity.life.rent.LifeRentPublishActivity;
import com.drareza.bdt.ui.activity.order.life.ForbiddenReasonActivity;
import com.drareza.bdt.ui.activity.order.life.PostListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My posts (Orders tab): edit, close, delete, and the reason a post was rejected. */
@RunWith(AppTestRunner.class)
public class LifePostsTest {

    /** A rent post the signed-in user published earlier (as the publish screen sends it). */
    static String published(String title, double price, String... pictures) {
        // The model is filled as the publish form would fill it, and each picture URL becomes a
        // QiNiuModel attachment; only the id the server assigns is returned, which callers pass to
        // StubServer.
        LifePostsModel post = new LifePostsModel("1101");
        post.type = Constant.PostType.T_RENT;
        post.title = title;
        post.areaId = "1";
        post.rentExt.price = price;
        post.rentExt.roomTypeId = "1501";
        post.rentExt.address = "1 Queen Street";
        post.contactName = "Ann";
        post.contactPhone = "021 100";
        for (String picture : pictures) {
            post.attachList.add(new QiNiuModel(picture));
        }
        return APIServiceV2.createLifeService().post(post).toBlocking().first().getData().id;
    }

    /** The moderator passes the signed-in user's posts. */
    static void passMine() {
        String me = BDTApplication.getInstance().getAccount().realmGet$id();
        // Every post the list call returns for the account is set to "AS_PASSED"; the publish
        // tests call this before pulling a public list so that the new post shows there.
        for (LifePostsModel post : APIServiceV2.createLifeService().postList(me, 0, 100).toBlocking().first().getData()) {
            StubServer.setStatus(post.id, "AS_PASSED");
        }
    }

    static void openMyPosts(MainActivity main) {
        Host.tap(main.findViewById(R.id.main_linear_msg));
        Ui.tap("My posts");
        Host.current(PostListActivity.class);
    }

    @Test
    public void myPostsEditCloseAndDelete() {
        MainActivity main = Ui.home();
        Host.signIn("0211234567");
        // A price of 0 is shown as "Negotiable" in the list and as "0" in the edit form.
        published("Flat in Grey Lynn", 0, "http://images.example/files/first");
        openMyPosts(main);
        assertEquals(1, Ui.rows().size());
        assertTrue(Ui.rows().get(0), Ui.rows().get(0).startsWith("Under review|Flat in Grey Lynn|Negotiable|Rental|"));

        // Edit, close and delete are buttons inside the first row of the recycler, so that row's
        // view is fetched and searched for each of them.
        Host.tap(Host.row(Ui.view(Host.current(), R.id.recycler), 0).findViewById(R.id.btn_edit));
        LifeRentPublishActivity edit = Host.current(LifeRentPublishActivity.class);
        String form = Ui.texts(edit.getWindow().getDecorView());
        assertTrue(form, form.contains("|Flat in Grey Lynn|Studio|Whole house|0|Auckland|1 Queen Street|Ann|021 100|"));
        Ui.type(R.id.text_price, "420");
        Host.tap(Ui.view(edit, R.id.btn_submit));
        Host.await(PostListActivity.class);
        // Editing resubmits the post: the new price shows as $420.00/week and the state stays
        // Under review.
        assertTrue(Ui.rows().get(0), Ui.rows().get(0).startsWith("Under review|Flat in Grey Lynn|$420.00/week|"));

        Host.tap(Host.row(Ui.view(Host.current(), R.id.recycler), 0).findViewById(R.id.btn_close));
        Ui.answer("OK");
        assertEquals("Post closed", Host.toast());
        // Once the post is closed, its row ends with only Edit and Delete.
        assertTrue(Ui.rows().get(0), Ui.rows().get(0).endsWith("|Edit|Delete|"));

        Host.tap(Host.row(Ui.view(Host.current(), R.id.recycler), 0).findViewById(R.id.btn_delete));
        Ui.answer("OK");
        assertEquals("Post deleted", Host.toast());
        // The list is pulled after the delete so it reloads from the server and comes back empty.
        Ui.pull(true);
        assertEquals(0, Ui.rows().size());
    }

    @Test
    public void aRejectedPostShowsWhy() {
        MainActivity main = Ui.home();
        Host.signIn("0211234567");
        String id = published("Flat in Grey Lynn", 300);
        // The third argument is the reason that the rejected post's screen must show after "Why
        // was it blocked?" is tapped.
        StubServer.setStatus(id, "AS_FORBIDDEN", "The photos do not show the flat");
        openMyPosts(main);
        assertTrue(Ui.rows().get(0), Ui.rows().get(0).startsWith("Rejected|Flat in Grey Lynn|"));
        Ui.tap("Why was it blocked?");
        String shown = Ui.shown();
        assertTrue(shown, shown.contains("The photos do not show the flat"));
    }
}
