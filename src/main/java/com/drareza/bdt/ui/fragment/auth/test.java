/*
 * Declares an empty class named test with no fields or methods.
 */
package com.drareza.bdt.ui.fragment.auth;

public class test {
}
