/*
 * Push message payload: title, content, link, store and message types, and a nested target
 * carrying promotion and shop ids.
 */
package com.drareza.bdt.model.common;

import com.drareza.bdt.model.Constant;

public class PushTargetAdminModel {
    public String addAt;
    public String content;
    public String id;
    public String linkUrl;
    public Constant.StoreType storeType;
    public PushInnerTargetModel target;
    public String title;
    public Constant.MessageType type;
}
