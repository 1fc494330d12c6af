/*
 * Stand-in for LeanCloud ChatKit's LCIMOfflineMessageCountChangeEvent (cn.leancloud.chatkit; chat
 * service, not served): the EventBus event of a changed unread count. The local stand-in never has
 * unread messages, so it never posts one.
 */
package cn.leancloud.chatkit.event;

public class LCIMOfflineMessageCountChangeEvent {
}
