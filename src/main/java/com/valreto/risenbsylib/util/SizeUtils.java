/*
 * Holds binary size factors in bytes, for example 2 MB is 2 * MB_2_BYTE = 2097152 bytes.
 */
package com.valreto.risenbsylib.util;

public class SizeUtils {
    private SizeUtils() {
        throw new AssertionError();
    }

    public static final long KB_2_BYTE = 1024L;

    public static final long MB_2_BYTE = 1024L * 1024L;

    public static final long GB_2_BYTE = 1024L * 1024L * 1024L;
}
