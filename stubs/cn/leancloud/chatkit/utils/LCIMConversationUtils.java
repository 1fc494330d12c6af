/*
 * Stand-in for LeanCloud ChatKit's LCIMConversationUtils (cn.leancloud.chatkit; chat service, not
 * served): opens the conversation between the signed-in chat user and a peer.
 */
package cn.leancloud.chatkit.utils;

import android.content.Context;
import android.content.Intent;

import cn.leancloud.chatkit.activity.LCIMConversationActivity;

public final class LCIMConversationUtils {
    private LCIMConversationUtils() {
    }

    public static void startConversation(Context context, String selfId, String peerId) {
        Intent intent = new Intent(context, LCIMConversationActivity.class);
        intent.putExtra(LCIMConversationActivity.EXTRA_SELF_ID, selfId);
        intent.putExtra(LCIMConversationActivity.EXTRA_PEER_ID, peerId);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
