/*
 * Stand-in for LeanCloud ChatKit's LCChatProfileProvider (cn.leancloud.chatkit; chat service, not
 * served): the app's source of chat users' names and avatars.
 */
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfileProvider {
    void fetchProfiles(List<String> userIdList, LCChatProfilesCallBack profilesCallBack);
}
