/*
 * Stand-in for LeanCloud ChatKit's conversation list (cn.leancloud.chatkit; chat service, not
 * served): a plain screen built in code listing this process's conversations by peer name (from
 * the app's profile provider); a tap opens the conversation.
 */
package cn.leancloud.chatkit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;
import cn.leancloud.chatkit.LCChatProfilesCallBack;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;

public class LCIMConversationListActivity extends Activity {
    private final List<String> mPeerIds = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LCIMConversationListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare list of names, or peer ids until the profile provider answers; ChatKit's own
        // conversation list also shows each conversation's avatar, last message and unread count.
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LCIMConversationUtils.startConversation(LCIMConversationListActivity.this,
                        LCChatKit.getInstance().getCurrentUserId(), mPeerIds.get(position));
            }
        });
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPeerIds.clear();
        mPeerIds.addAll(LCIMConversationItemCache.getConversationIds());
        mNames.clear();
        mNames.addAll(mPeerIds);
        mAdapter.notifyDataSetChanged();
        LCChatProfileProvider provider = LCChatKit.getInstance().getProfileProvider();
        if (provider != null && !mPeerIds.isEmpty()) {
            provider.fetchProfiles(new ArrayList<>(mPeerIds), new LCChatProfilesCallBack() {
                @Override
                public void done(List<LCChatKitUser> userList, Exception exception) {
                    if (userList == null) return;
                    for (LCChatKitUser user : userList) {
                        int i = mPeerIds.indexOf(user.getUserId());
                        if (i >= 0 && user.getName() != null) mNames.set(i, user.getName());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
