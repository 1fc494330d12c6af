/*
 * Stand-in for LeanCloud ChatKit's conversation screen (cn.leancloud.chatkit; chat service, not
 * served): a plain screen built in code. Its title is the peer's name from the app's profile
 * provider; the messages written are kept in LCIMConversationItemCache and sent nowhere.
 */
package cn.leancloud.chatkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;
import cn.leancloud.chatkit.LCChatProfilesCallBack;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;

public class LCIMConversationActivity extends Activity {
    public static final String EXTRA_SELF_ID = "lcim_self_id";
    public static final String EXTRA_PEER_ID = "lcim_peer_id";

    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String peerId = getIntent().getStringExtra(EXTRA_PEER_ID);
        final List<String> messages = LCIMConversationItemCache.getMessages(String.valueOf(peerId));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        title.setText(peerId);
        root.addView(title);
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        list.setAdapter(mAdapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(this);
        final EditText input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) return;
                // The text only joins the in-memory list shared through LCIMConversationItemCache,
                // so it is lost when the process ends. ChatKit's own screen sends it through the
                // LeanCloud service.
                messages.add(text);
                mAdapter.notifyDataSetChanged();
                input.setText("");
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);

        LCChatProfileProvider provider = LCChatKit.getInstance().getProfileProvider();
        if (provider != null && peerId != null) {
            provider.fetchProfiles(Collections.singletonList(peerId), new LCChatProfilesCallBack() {
                @Override
                public void done(List<LCChatKitUser> userList, Exception exception) {
                    if (userList != null && !userList.isEmpty() && !TextUtils.isEmpty(userList.get(0).getName())) {
                        title.setText(userList.get(0).getName());
                    }
                }
            });
        }
    }
}
