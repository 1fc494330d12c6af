/*
 * Stand-in for LeanCloud ChatKit's conversation cache (cn.leancloud.chatkit; chat service, not
 * served): the conversations of this process, by peer id, with the messages written in them. The
 * stand-in chat reaches no server, so no message ever arrives and nothing is unread.
 */
package cn.leancloud.chatkit.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LCIMConversationItemCache {
    private static final Map<String, List<String>> MESSAGES = new LinkedHashMap<>();

    private LCIMConversationItemCache() {
    }

    public static synchronized List<String> getConversationIds() {
        return new ArrayList<>(MESSAGES.keySet());
    }

    public static synchronized List<String> getMessages(String peerId) {
        List<String> messages = MESSAGES.get(peerId);
        if (messages == null) {
            messages = new ArrayList<>();
            MESSAGES.put(peerId, messages);
        }
        return messages;
    }

    public static int getUnReadMsgCount() {
        return 0;
    }
}
