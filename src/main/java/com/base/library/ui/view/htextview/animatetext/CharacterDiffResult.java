/*
 * Plain holder for one character moving between two indexes.
 */
package com.base.library.ui.view.htextview.animatetext;

public class CharacterDiffResult {
    //移动的char
    public char c;
    //char的起始下标
    public int fromIndex;
    //char将要移动到的下标
    public int moveIndex;
}
