/*
 * Puts two system messages into SystemMsgManager, opens the system tab of the messages screen from
 * Home, and checks the order, the read state, the detail screen and the clearing. arrive builds a
 * text message and adds it to the manager. systemTab walks from the main screen to the messages
 * screen each time it is called, and title binds a row and returns its title view.
 */
package com.drareza.bdt.core;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.model.SystemMsgDetailModel;
import com.drareza.bdt.ui.activity.message.SystemDetailActivity;
import com.drareza.bdt.ui.activity.mine.MineSettingActivity;
import com.drareza.bdt.ui.activity.msg.MessageActivity;
import com.drareza.bdt.utils.SystemMsgManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * System messages kept on the device (SystemMsgManager): listed newest first, read on their
 * screen, cleared with the cache.
 */
@RunWith(AppTestRunner.class)
public class SystemMessagesTest {

    /**
     * Builds a T_TEXT message whose content is its title followed by a fixed sentence, with the
     * given time and target, and adds it on the device.
     */
    private static void arrive(String id, String title, long time, String target) {
        SystemMsgDetailModel message = new SystemMsgDetailModel();
        message.realmSet$id(id);
        message.realmSet$title(title);
        message.realmSet$content(title + ": see the details in the app.");
        message.realmSet$time(time);
        message.realmSet$type("T_TEXT");
        message.realmSet$target(target);
        SystemMsgManager.getInstance().add(message);
    }

    private static RecyclerView systemTab(MainActivity main) {
        Host.tap(main.findViewById(R.id.index_relative_msg));
        MessageActivity messages = Host.current(MessageActivity.class);
        Host.tap(messages.findViewById(R.id.msg_radio_system));
        return messages.findViewById(R.id.recycler);
    }

    private static TextView title(RecyclerView list, int row) {
        return Host.row(list, row).findViewById(R.id.text_system_title);
    }

    @Test
    public void messagesAreListedNewestFirstReadOnTheirScreenAndClearedWithTheCache() throws Exception {
        Host.locateAt(Host.AUCKLAND);
        // two messages pushed to the device
        arrive("sys-1", "Welcome to BDT", 1530000000000L, "{\"type\":\"T_TEXT\"}");
        arrive("sys-2", "Service hours over the holidays", 1530090000000L, "");
        MainActivity main = Host.home();

        RecyclerView list = systemTab(main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Service hours over the holidays", title(list, 0).getText().toString());
        // The colour of a row not yet opened is kept, to compare with the row read below.
        int unread = title(list, 1).getCurrentTextColor();

        Host.tap(Host.row(list, 1));
        SystemDetailActivity detail = Host.current(SystemDetailActivity.class);
        assertEquals("Welcome to BDT: see the details in the app.",
                ((TextView) detail.findViewById(R.id.text_system_content)).getText().toString());
        Host.back();
        // After Back the rows keep their order. The opened row turns dim gray, and the other keeps
        // the unread colour.
        assertEquals("Welcome to BDT", title(list, 1).getText().toString());
        assertEquals("read", main.getResources().getColor(R.color.color_dim_gray), title(list, 1).getCurrentTextColor());
        assertEquals(unread, title(list, 0).getCurrentTextColor());
        // a message pushed without a target opens on its own screen too
        Host.tap(Host.row(list, 0));
        Host.current(SystemDetailActivity.class);
        Host.back();
        // The two Backs leave the detail screen and then the messages screen.
        Host.back();

        // the device has cached files; cleaning the cache in the settings clears the messages too
        try (FileOutputStream cached = new FileOutputStream(new File(BDTApplication.getInstance().getExternalCacheDir(), "image.jpg"))) {
            cached.write(new byte[4096]);
        }
        Host.tap(main.findViewById(R.id.main_linear_mine));
        Host.tap(main.findViewById(R.id.mine_home_linear_setting));
        Host.tap(Host.current(MineSettingActivity.class).findViewById(R.id.mine_setting_linear_cache));
        // Lets 2500 ms pass for the clearing to finish before leaving the settings.
        Host.elapse(2500);
        Host.back();
        // Home is shown again so that systemTab can find its message button.
        Host.tap(main.findViewById(R.id.main_linear_index));
        assertEquals(0, systemTab(main).getAdapter().getItemCount());
    }
}
