package com.drareza.bdt.model;

import java.util.List;

/**
 * Review posted by a user; star is kept as a string and addTime as a raw number.
 */
public class CommentModel {
    /**
     * id : Id
     * title : 标题
     * content : 内容
     * images : ["string"]
     * addTime : 时间
     * account : 帐户
     */
    public String id;
    public String star;
    public long addTime;
    public String title;
    public String content;
    public List<String> images;
    public AccountModel account;

    /**
     * A short user summary nested here, separate from the Realm model of the same name.
     */
    public static class AccountModel {
        public String id;
        public String nickName;
        public String avatar;
    }

}
