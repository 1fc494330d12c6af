/*
 * Computes the storage content hash of a file. It reads the file once in 4 MB blocks, hashes each
 * block with SHA-1, and packs a prefix byte plus a 20-byte digest into 21 bytes. It then encodes
 * those bytes as 28 characters of URL-safe Base64.
 */
package com.drareza.qiniuoss.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The storage's content hash (etag) of a file: the SHA-1 of each 4 MB block; one block gives
 * 0x16 + its SHA-1, several give 0x96 + the SHA-1 of the joined block hashes; URL-safe Base64.
 */
public final class Etag {
    private static final int BLOCK_SIZE = 4 * 1024 * 1024;

    public static String file(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            long length = file.length();
            // Ceiling division: a 9 MB file gives (9 MB + 4 MB - 1) / 4 MB = 3 blocks.
            int blocks = (int) ((length + BLOCK_SIZE - 1) / BLOCK_SIZE);
            // A 64 KB read buffer is reused for all blocks, so memory use does not grow with block
            // size.
            byte[] buffer = new byte[64 * 1024];
            // An empty file still gets one block, the SHA-1 of no bytes, and so takes the
            // single-block path.
            byte[][] hashes = new byte[Math.max(blocks, 1)][];
            for (int b = 0; b < hashes.length; b++) {
                MessageDigest sha1 = sha1();
                // For the 9 MB example, the third block reads min(4 MB, 9 MB - 8 MB) = 1 MB.
                int left = (int) Math.min(BLOCK_SIZE, length - (long) b * BLOCK_SIZE);
                while (left > 0) {
                    // Reads never cross a block boundary, so each digest covers exactly its own
                    // block.
                    int n = in.read(buffer, 0, Math.min(buffer.length, left));
                    if (n < 0) {
                        // If the file ends early, the block is hashed over the bytes actually
                        // read.
                        break;
                    }
                    sha1.update(buffer, 0, n);
                    left -= n;
                }
                hashes[b] = sha1.digest();
            }
            byte[] result = new byte[21];
            // The prefix byte tells single-block hashes from combined ones.
            if (hashes.length == 1) {
                result[0] = 0x16;
                System.arraycopy(hashes[0], 0, result, 1, 20);
            } else {
                MessageDigest all = sha1();
                for (byte[] hash : hashes) {
                    // The block digests are fed in file order, so the same blocks in a different
                    // order give a different hash.
                    all.update(hash);
                }
                result[0] = (byte) 0x96;
                System.arraycopy(all.digest(), 0, result, 1, 20);
            }
            // URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP omits newlines. Because 21
            // bytes are a multiple of 3, no padding appears.
            return Base64.encodeToString(result, Base64.URL_SAFE | Base64.NO_WRAP);
        } finally {
            // The stream is closed even when hashing or reading throws.
            in.close();
        }
    }

    private static MessageDigest sha1() {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, so callers only handle
            // IOException.
            throw new IllegalStateException(e);
        }
    }
}
