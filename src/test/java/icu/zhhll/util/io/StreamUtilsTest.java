/*
 * Tests StreamUtils reading a whole stream as bytes or as text, in UTF-8 by default or in a named
 * charset, and expects an unknown charset name to throw UnsupportedEncodingException.
 */
package icu.zhhll.util.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class StreamUtilsTest {

    @Test
    void readsWholeStreamAsBytesOrText() throws IOException {
        // Values cycle through all 256 byte values over 5000 bytes, so a lost or repeated chunk in
        // a multi-read copy changes the array.
        byte[] big = new byte[5000];
        for (int i = 0; i < big.length; i++) {
            big[i] = (byte) i;
        }
        assertArrayEquals(big, StreamUtils.readStreamToBytes(new ByteArrayInputStream(big)));
        String text = "流 stream 读取";
        assertEquals(text, StreamUtils.readStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
        // The text is encoded as GBK here, so it decodes back only if the named charset is used
        // instead of UTF-8.
        assertEquals(text, StreamUtils.readStream(new ByteArrayInputStream(text.getBytes(Charset.forName("GBK"))), "GBK"));
    }

    @Test
    void unknownEncodingThrows() {
        assertThrows(UnsupportedEncodingException.class,
                () -> StreamUtils.readStream(new ByteArrayInputStream(new byte[]{1}), "no-such-encoding"));
    }
}
