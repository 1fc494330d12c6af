package com.drareza.bdt.utils;

/**
 * An SMS verification session of the code screen.
 */
public class SmsVerify {
}
