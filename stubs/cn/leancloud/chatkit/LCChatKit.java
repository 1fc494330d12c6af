/*
 * Stand-in for LeanCloud ChatKit's LCChatKit (cn.leancloud.chatkit), a chat service that cannot be
 * had here: a plain local stand-in. It keeps the app's profile provider and the signed-in chat id;
 * conversations stay on this device (see LCIMConversationItemCache) and no message is sent anywhere.
 */
package cn.leancloud.chatkit;

import android.content.Context;

public final class LCChatKit {
    private static final LCChatKit INSTANCE = new LCChatKit();

    private LCChatProfileProvider profileProvider;
    private String currentUserId;

    private LCChatKit() {
    }

    public static LCChatKit getInstance() {
        return INSTANCE;
    }

    /** The stand-in has no service to reach, so app id and key are not used. */
    public void init(Context context, String appId, String appKey) {
    }

    public void setProfileProvider(LCChatProfileProvider profileProvider) {
        this.profileProvider = profileProvider;
    }

    public LCChatProfileProvider getProfileProvider() {
        return profileProvider;
    }

    public interface OpenCallback {
        void done(Exception exception);
    }

    /** Signs the chat user in; with no service to reach it always succeeds. */
    public void open(String userId, OpenCallback callback) {
        currentUserId = userId;
        if (callback != null) callback.done(null);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }
}
