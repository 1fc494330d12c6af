package com.drareza.bdt.core;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import cn.leancloud.chatkit.activity.LCIMConversationActivity;
import cn.leancloud.chatkit.activity.LCIMConversationListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * S10: a chat with a store's customer service, named from the app's users (BDTUserProvider), and
 * the conversation list of the life home.
 */
@RunWith(AppTestRunner.class)
public class ChatTest {

    @Test
    public void aStoreChatIsWithItsServiceByNameAndListedOnLifeHome() {
        Host.signIn("0211110030");
        BDTApplication.getInstance().setCity(BDTApplication.getInstance().getConfig().defaultCity);
        MainActivity main = Host.start(new Intent(BDTApplication.getInstance(), MainActivity.class));
        StoreModel store = new StoreModel();
        store.id = "201";
        StoreActivity.start(main, store);
        Host.settle();

        Host.tap(Host.current(StoreActivity.class).findViewById(R.id.action_bar_image_right_v2));
        LCIMConversationActivity chat = Host.current(LCIMConversationActivity.class);
        ViewGroup root = (ViewGroup) chat.findViewById(android.R.id.content);
        ViewGroup screen = (ViewGroup) root.getChildAt(0);
        assertEquals("BDT Service", ((TextView) screen.getChildAt(0)).getText().toString());
        ViewGroup input = (ViewGroup) screen.getChildAt(2);
        ((EditText) input.getChildAt(0)).setText("Do you deliver today?");
        Host.tap(input.getChildAt(1));
        Host.back();
        Host.back();

        com.drareza.bdt.ui.activity.life.MainActivity.start(main, "Life");
        Host.settle();
        Host.tap(Host.current(com.drareza.bdt.ui.activity.life.MainActivity.class).findViewById(R.id.action_im));
        ListView list = (ListView) ((ViewGroup) Host.current(LCIMConversationListActivity.class)
                .findViewById(android.R.id.content)).getChildAt(0);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("BDT Service".equals(list.getAdapter().getItem(i))) {
                row = i;
            }
        }
        assertTrue("the store's service is listed", row >= 0);
        list.performItemClick(null, row, row);
        Host.settle();
        ListView messages = (ListView) ((ViewGroup) ((ViewGroup) Host.current(LCIMConversationActivity.class)
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals("Do you deliver today?", messages.getAdapter().getItem(messages.getAdapter().getCount() - 1));
    }
}
