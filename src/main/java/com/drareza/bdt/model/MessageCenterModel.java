/*
 * Unread-message summary: an overall unread count plus, for activity, news and goods-order
 * messages, the latest message and that category's own unread count.
 */
package com.drareza.bdt.model;

public class MessageCenterModel {



    public int allUnreaderNumber;
    public UnreadMessageModel activityMessage;
    public UnreadMessageModel newsMessage;
    public UnreadMessageModel goodsOrderMessage;

    public class UnreadMessageModel {



        public MessageModel recentlyMessage;
        public int unreadNumber;


    }
}
