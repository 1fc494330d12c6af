/*
 * Plain data holder for one comment with its author, rating, paging and search fields; it has no
 * behaviour, and every field is public and mutable.
 */
package com.drareza.bdt.model.errands;

public class Comment {

    public String avatar;
    public String content;
    public String image;
    public float star;
    public String nickName;
    public String sex;
    public String remark;
    public String id;
    public int searchNum;
    public String name;
    public String memberId;
    public String telephoneCode;
    public String ugoKeyID;
    public int pageStart;
    public int pageNum;
    public String modifyTime;
    public String addTime;
    public String addTimePoint;
    public String searchKeyWords;
    public String phone;
    public boolean isDelete;
    public String orderId;
    public String iP;
    public boolean anonymous;
}
