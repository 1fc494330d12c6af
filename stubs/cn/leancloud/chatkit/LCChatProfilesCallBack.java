/*
 * Stand-in for LeanCloud ChatKit's LCChatProfilesCallBack (cn.leancloud.chatkit; chat service, not
 * served): answers a profile request.
 */
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfilesCallBack {
    void done(List<LCChatKitUser> userList, Exception exception);
}
