/*
 * Holds two sixteen-byte key arrays as public static constants.
 */
package com.zentetec.swift.minimal;

public final class CipherKeys {
    public static final byte[] firstKeyBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] secondKeyBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
}
