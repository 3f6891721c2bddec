/*
 * Reads an input stream fully into bytes through FileUtils.readBytes and decodes them with a named
 * charset, UTF-8 by default.
 */
package icu.zhhll.util.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * StreamUtil
 *
 */
public class StreamUtils {

    public static byte[] readStreamToBytes(InputStream inStream) throws IOException {
        return FileUtils.readBytes(inStream);
    }

    public static String readStream(InputStream in) throws IOException {
        return StreamUtils.readStream(in, "UTF-8");
    }

    public static String readStream(InputStream in, String encoding)
            throws IOException {
        byte[] bytes = StreamUtils.readStreamToBytes(in);
        // An unknown encoding name makes this throw UnsupportedEncodingException, a subclass of
        // IOException.
        return new String(bytes, encoding);
    }
}
