/*
 * Comment option with a text, an English text and a star value.
 */
package com.drareza.bdt.model.errands;

public class CommentItem {
    public String id;
    public String text;
    public String textEng;
    public float star;

    /**
     * Leaves id null.
     */
    public CommentItem(String text, String textEng, float star) {
        this.text = text;
        this.textEng = textEng;
        this.star = star;
    }

    public CommentItem() {
    }
}
