/*
 * Compresses and decompresses gzip data, either in memory on byte arrays or by streaming one file
 * into another. The string and file-content variants read their whole input into a byte array and
 * pass it to compress(byte[]). The file-to-file methods copy through a fixed buffer wrapped in a
 * gzip stream. No state is shared between calls, and each method opens and closes its own streams.
 */
package icu.zhhll.util.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.lang3.StringUtils;

public class GzipUtils {
    /**
     *
     * @param text text
     * @return gzip byte
     * @throws IOException IOException
     */
    public static byte[] compress(String text) throws IOException {
        // isBlank is true for null, empty and whitespace-only text, so such input returns null
        // rather than a gzip stream, and callers must check for null.
        if (StringUtils.isBlank(text)) {
            return null;
        }
        // The text is encoded as UTF-8, so the decompressed bytes must be decoded as UTF-8 to get
        // the same string back.
        return compress(text.getBytes(StandardCharsets.UTF_8));

    }
    public static byte[] compressFileContent(File file) {
        if (file == null) {
            throw new RuntimeException("文件不能为空");
        }
        try {
            return compress(Files.readAllBytes(Paths.get(file.getPath())));
        } catch (IOException e) {
            // Any read failure surfaces as an unchecked RuntimeException with only a fixed
            // message, so callers need not declare IOException.
            throw new RuntimeException("读取文件失败");
        }
    }
    /**
     * 通过之地按路径压缩
     *
     * @param fromFile fromFile
     * @param targetFilePath targetFilePath
     * @throws IOException IOException
     */
    public static void compressFile(File fromFile, String targetFilePath) throws IOException {

        // Resources close in reverse order, so gzipOut closes first and writes the gzip trailer
        // before the file stream under it is closed; an existing target file is overwritten.
        try (FileInputStream fis = new FileInputStream(fromFile);
             FileOutputStream targetFIO = new FileOutputStream(targetFilePath);
             GZIPOutputStream gzipOut = new GZIPOutputStream(targetFIO)){
            byte[] buf = new byte[1024];
            int size = -1;
            while ((size = fis.read(buf)) != -1) {
                gzipOut.write(buf, 0, size);
            }
        }
    }

    public static void compressFile(String fromFilePath, String targetFilePath) throws IOException {

        try (FileInputStream fis = new FileInputStream(fromFilePath);
             FileOutputStream targetFIO = new FileOutputStream(targetFilePath);
             GZIPOutputStream gzipOut = new GZIPOutputStream(targetFIO)){
            byte[] buf = new byte[1024];
            int size = -1;
            while ((size = fis.read(buf)) != -1) {
                gzipOut.write(buf, 0, size);
            }
        }
    }

    /**
     * 压缩
     * @param data data
     * @return gzip bytes
     * @throws IOException IOException
     */
    public static byte[] compress(byte[] data) throws IOException {
        // The input length is only the buffer's initial capacity, and the buffer grows as needed.
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);){
            try (GZIPOutputStream gos = new GZIPOutputStream(bos);){
                gos.write(data, 0, data.length);
                // finish writes the remaining deflated data and the gzip trailer into bos; without
                // it, toByteArray would return an incomplete stream.
                gos.finish();
                gos.flush();
                bos.flush();
                data = bos.toByteArray();
            }
        }
        return data;

    }

    /**
     * 解压缩
     * @param data data
     * @return byte
     * @throws IOException IOException
     */
    public static byte[] decompress(byte[] data) throws IOException {
        // The GZIPInputStream constructor reads the gzip header at once, so empty or non-gzip
        // input fails here with an IOException before any output is built.
        try (GZIPInputStream gzi = new GZIPInputStream(new ByteArrayInputStream(data));){
            ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
            byte[] tmp = new byte[2048];
            int count;
            while ((count = gzi.read(tmp)) != -1) {
                bos.write(tmp, 0, count);
            }
            data = bos.toByteArray();
        }
        return data;
    }

    /**
     * Streams the gzip file into the target chunk by chunk, so the whole file is never held in
     * memory; because the output stream is declared last, it closes first.
     */
    public static void decompressFile(String fromFilePath, String targetFilePath) throws IOException {

        try (FileInputStream fis = new FileInputStream(fromFilePath);
             GZIPInputStream gzipIn = new GZIPInputStream(fis);
             FileOutputStream targetFIO = new FileOutputStream(targetFilePath);){
            byte[] buf = new byte[1024];
            int size = -1;
            while ((size = gzipIn.read(buf, 0, buf.length)) != -1) {
                targetFIO.write(buf, 0, size);
            }
        }
    }

    public static void decompressFile(File fromFile, String targetFilePath) throws IOException {

        try (FileInputStream fis = new FileInputStream(fromFile);
             GZIPInputStream gzipIn = new GZIPInputStream(fis);
             FileOutputStream targetFIO = new FileOutputStream(targetFilePath);){
            byte[] buf = new byte[1024];
            int size = -1;
            while ((size = gzipIn.read(buf, 0, buf.length)) != -1) {
                targetFIO.write(buf, 0, size);
            }
        }
    }
}
