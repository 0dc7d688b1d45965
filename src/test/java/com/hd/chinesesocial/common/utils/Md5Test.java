package com.hd.chinesesocial.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.hd.utils.java.MD5;

import org.junit.Test;

/** Md5 (lower-case, any charset, the face user id) and com.hd.utils.java.MD5 (upper-case UTF-8, the request sign). */
public class Md5Test {

    @Test
    public void hexDigestsKeepLeadingZerosAndHighBytes() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5.MD5("", "utf-8"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5.MD5("abc", "utf-8"));
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", MD5.encode(""));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5.encode("abc"));
    }

    @Test
    public void charsetDecidesTheBytes() {
        assertEquals(MD5.encode("华人社交10001").toLowerCase(), Md5.MD5("华人社交10001", "utf-8"));
        assertNotEquals(Md5.MD5("华人社交", "utf-8"), Md5.MD5("华人社交", "gbk"));
        assertNull(Md5.MD5("abc", "no-such-charset"));
        assertNull(Md5.MD5(null, "utf-8"));
    }
}
