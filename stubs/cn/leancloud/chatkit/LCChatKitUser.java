/*
 * Stand-in for LeanCloud ChatKit's LCChatKitUser (cn.leancloud.chatkit; chat service, not served):
 * a chat user's id, name and avatar URL.
 */
package cn.leancloud.chatkit;

public class LCChatKitUser {
    private final String userId;
    private final String name;
    /** Kept as given; the plain stand-in screens show no avatars. */
    private final String avatarUrl;

    public LCChatKitUser(String userId, String userName, String avatarUrl) {
        this.userId = userId;
        this.name = userName;
        this.avatarUrl = avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
