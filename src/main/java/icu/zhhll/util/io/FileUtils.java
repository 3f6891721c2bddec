/*
 * Drains an InputStream into a byte array in 2048-byte chunks, leaving the stream open for its
 * caller to close.
 */
package icu.zhhll.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * 读取输入流的全部字节，不关闭调用方的流
     * @param in in
     * @return byte
     * @throws IOException IOException
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] tmp = new byte[2048];
        int count;
        while ((count = in.read(tmp)) != -1) {
            // Write only count bytes, since a read may fill just part of tmp.
            bos.write(tmp, 0, count);
        }
        return bos.toByteArray();
    }
}
