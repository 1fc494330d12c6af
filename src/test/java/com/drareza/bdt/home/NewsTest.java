/*
 * Covers the news list and its detail page, the message centre's three tabs, and the full-size
 * image viewer reached from a news image. Tests start from the home screen and go through
 * Headlines or the message icon. They check list contents, paging, the text colours that mark read
 * items, the HTML given to the detail WebView, its font settings and the clipboard. The page's
 * JavaScript bridge is called by reflection, as the page script would call it, to reach the image
 * viewer. count counts list items apart from those of view type 5.
 */
package com.drareza.bdt.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.model.SystemMsgDetailModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.message.SystemDetailActivity;
import com.drareza.bdt.ui.activity.msg.MessageActivity;
import com.drareza.bdt.ui.activity.news.NewsDetailsActivity;
import com.drareza.bdt.ui.activity.news.NewsListActivity;
import com.drareza.bdt.utils.SystemMsgManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News list, news detail, message centre, HD image viewer. */
@RunWith(AppTestRunner.class)
public class NewsTest {

    @Test
    public void newsListPagesAndGreysTheReadNews() {
        MainActivity main = Ui.home();
        Host.tapText(Ui.screen(main), "Headlines");
        NewsListActivity list = Host.current(NewsListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The first page holds 20 items.
        assertEquals(20, recycler.getAdapter().getItemCount());
        assertEquals("Weekend weather: sunny spells", Host.texts(recycler).get(0));

        Host.pull(recycler, false);
        List<String> texts = Host.texts(recycler);
        assertTrue(texts.toString(), texts.contains("Library opens on Sundays"));
        // One more page adds two news items; count leaves out rows of view type 5, which
        // getItemCount would include.
        assertEquals(22, count(recycler));
        Host.pull(recycler, false);
        // A second pull finds nothing more and says so with a toast.
        assertEquals("No more data", Host.toast());

        Host.tapText(Ui.screen(list), "Best dumplings in town");
        Host.current(NewsDetailsActivity.class);
        Host.back();
        // A news item once read shows its title in deep grey, while an unread one keeps a
        // different colour.
        int grey = list.getResources().getColor(R.color.color_deep_gray);
        assertEquals(grey, Host.find(recycler, "Best dumplings in town").getCurrentTextColor());
        assertFalse(grey == Host.find(recycler, "Study visas").getCurrentTextColor());
    }

    @Test
    public void newsDetailShowsTheTextWithItsFontSizeSharesAndOpensItsImage() throws Exception {
        MainActivity main = Ui.home();
        Host.tapText(Ui.screen(main), "Headlines");
        Host.tapText(Ui.screen(Host.current(NewsListActivity.class)), "Best dumplings in town");
        NewsDetailsActivity detail = Host.current(NewsDetailsActivity.class);
        WebView web = detail.findViewById(R.id.webView);
        // The detail page loads generated HTML through loadDataWithBaseURL, so the content is read
        // from the shadow's last data call rather than from a URL.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<div class=\"title\">Best dumplings in town, by our readers</div>"));

        // font size: the largest, kept for the next news
        Host.tap(detail.findViewById(R.id.action_bar_image_right));
        android.app.Dialog sizes = ShadowDialog.getLatestDialog();
        Host.tapText(sizes.getWindow().getDecorView(), "Largest");
        // The Largest choice sets the WebView's default font size to 21.
        assertEquals(21, web.getSettings().getDefaultFontSize());
        sizes.onBackPressed();

        // share: copy the link
        Host.tap(detail.findViewById(R.id.action_bar_image_share));
        // The third share option copies the title, a newline and the link to the clipboard.
        Ui.pickItem(2);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String shared = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(shared, shared.startsWith("Best dumplings in town, by our readers\n"));
        // The link ends with the news id as a fragment.
        assertTrue(shared, shared.endsWith("news_detail.html#newsId=3011"));

        // the page has loaded; a tap on its image calls the bridge as the page's script does
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        Object bridge = shadowOf(web).getJavascriptInterface("imageClick");
        // getMethod finds the bridge method only if it is public and takes a single String.
        Method click = bridge.getClass().getMethod("click", String.class);
        click.invoke(bridge, "http://images.example/img/news-3011.png");
        // Lets pending work run so the image viewer is started before it is looked for.
        Host.settle();
        HDImageActivity image = Host.current(HDImageActivity.class);
        // One image was passed, so the total reads 1.
        assertEquals("1", ((TextView) image.findViewById(R.id.hd_image_text_total)).getText().toString());
        android.support.v4.view.ViewPager pager = image.findViewById(R.id.view_pager);
        // Tapping the image in the pager closes the viewer and returns to the news detail.
        Host.tap(pager.getChildAt(0));
        Host.current(NewsDetailsActivity.class);
        Host.back();

        Host.tapText(Ui.screen(Host.current(NewsListActivity.class)), "Study visas");
        WebView next = Host.current(NewsDetailsActivity.class).findViewById(R.id.webView);
        // Another news item opens at size 21 too, so the chosen size is kept across pages.
        assertEquals(21, next.getSettings().getDefaultFontSize());
        Host.back();

        Host.tapText(Ui.screen(Host.current(NewsListActivity.class)), "Weekend weather");
        WebView link = Host.current(NewsDetailsActivity.class).findViewById(R.id.webView);
        // This item carries a link, so its detail loads that URL instead of generated HTML.
        assertEquals("https://news.shopapp.example/3012.html", shadowOf(link).getLastLoadedUrl());
    }

    @Test
    public void messageCentreShowsNewsActivitiesAndSystemMessages() {
        // The message centre is used signed in.
        Host.signIn("0211110001");
        MainActivity main = Ui.home();
        Host.tap(main.findViewById(R.id.index_relative_msg));
        MessageActivity centre = Host.current(MessageActivity.class);
        RecyclerView recycler = centre.findViewById(R.id.recycler);
        // The news tab is shown first, and a tap on one of its items opens the news detail.
        assertEquals("New bus routes start on Monday", Host.texts(recycler).get(0));
        Host.tapText(recycler, "Auckland Lantern Festival");
        Host.current(NewsDetailsActivity.class);
        Host.back();

        // The activity tab lists events, and tapping one opens its web page.
        Host.tap(centre.findViewById(R.id.msg_radio_activity));
        assertTrue(Host.texts(recycler).containsAll(java.util.Arrays.asList("Summer food festival", "Honey week")));
        Host.tapText(recycler, "Honey week");
        HtmlActivity page = Host.current(HtmlActivity.class);
        assertEquals("https://www.shopapp.example/events/honey.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        Host.back();

        // a system message as the push receiver keeps it
        SystemMsgDetailModel message = new SystemMsgDetailModel();
        message.realmSet$id("s1");
        message.realmSet$title("Service notice");
        message.realmSet$content("The app is down for maintenance at 2am.");
        message.realmSet$time(1530000000000L);
        // The target is a JSON string holding the message type, here one that SystemDetailActivity
        // shows as text.
        message.realmSet$target("{\"type\":\"T_TEXT\"}");
        // The message is added before the system tab is selected, so the tab shows it when it
        // loads.
        SystemMsgManager.getInstance().add(message);
        Host.tap(centre.findViewById(R.id.msg_radio_system));
        TextView title = Host.find(recycler, "Service notice");
        // An unopened system message shows in black; once opened, its title turns dim grey.
        assertEquals(centre.getResources().getColor(R.color.color_text_black), title.getCurrentTextColor());
        Host.tapText(recycler, "Service notice");
        SystemDetailActivity detail = Host.current(SystemDetailActivity.class);
        assertEquals("The app is down for maintenance at 2am.", ((TextView) detail.findViewById(R.id.text_system_content)).getText().toString());
        Host.back();
        assertEquals(centre.getResources().getColor(R.color.color_dim_gray), Host.find(recycler, "Service notice").getCurrentTextColor());
    }

    /**
     * Counts adapter positions whose view type is not 5; an empty adapter gives 0.
     */
    private static int count(RecyclerView recycler) {
        int rows = 0;
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            if (recycler.getAdapter().getItemViewType(i) != 5) rows++;
        }
        return rows;
    }
}
