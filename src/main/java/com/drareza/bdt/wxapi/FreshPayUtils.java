/*
 * Declares an empty public class in the wxapi package, with no members.
 */
package com.drareza.bdt.wxapi;

public class FreshPayUtils {
}
