/*
 * Signs a user in, opens a store page from a freshly started main screen, taps the store's chat
 * control and checks the title on the chat screen that opens. The store model carries only an id,
 * and Host.settle runs the pending work before the tap.
 */
package com.drareza.bdt.core;

import android.content.Intent;
import android.view.ViewGroup;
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

import static org.junit.Assert.assertEquals;

/**
 * A chat with a store's customer service, named from the app's users (BDTUserProvider).
 */
@RunWith(AppTestRunner.class)
public class ChatTest {

    @Test
    public void aStoreChatIsWithItsServiceByName() {
        Host.signIn("0211110030");
        BDTApplication.getInstance().setCity(BDTApplication.getInstance().getConfig().defaultCity);
        MainActivity main = Host.start(new Intent(BDTApplication.getInstance(), MainActivity.class));
        StoreModel store = new StoreModel();
        store.id = "201";
        StoreActivity.start(main, store);
        Host.settle();

        // The right image of the store page's action bar is what opens the conversation with the
        // store's service.
        Host.tap(Host.current(StoreActivity.class).findViewById(R.id.action_bar_image_right_v2));
        LCIMConversationActivity chat = Host.current(LCIMConversationActivity.class);
        // The title is found by position: the first child of the first view under the content
        // root, so a layout change there moves what is read.
        ViewGroup root = (ViewGroup) chat.findViewById(android.R.id.content);
        ViewGroup screen = (ViewGroup) root.getChildAt(0);
        assertEquals("BDT Service", ((TextView) screen.getChildAt(0)).getText().toString());
    }
}
