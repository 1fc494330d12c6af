/*
 * Produces a string key from a given key and a File, leaving it to each implementation how the two
 * combine.
 */
package com.drareza.qiniuoss.storage;

import java.io.File;

public interface KeyGenerator {
	String gen(String key, File file);
}
