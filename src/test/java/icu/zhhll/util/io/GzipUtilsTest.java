/*
 * Round-trip tests for GzipUtils: text and bytes are compressed and decompressed in memory, files
 * are compressed into files or into bytes, and gzip files are decompressed into files, each result
 * compared with the input. The last test pins the edge rules: null or whitespace-only text
 * compresses to null, non-gzip bytes make decompress throw IOException, and a null or unreadable
 * file makes compressFileContent throw RuntimeException with a fixed message.
 */
package icu.zhhll.util.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GzipUtilsTest {

    /**
     * Mixed Chinese and ASCII in UTF-8, so multi-byte characters must survive each round trip.
     */
    private static final byte[] CONTENT = "文件内容 file content".getBytes(StandardCharsets.UTF_8);

    @Test
    void compressesTextAndBytesInMemory() throws IOException {
        assertEquals("你好 gzip", new String(GzipUtils.decompress(GzipUtils.compress("你好 gzip")), StandardCharsets.UTF_8));
        // Includes 0 and 255 to check that bytes at both ends of the range pass through unchanged.
        byte[] data = {0, 1, 2, (byte) 255};
        assertArrayEquals(data, GzipUtils.decompress(GzipUtils.compress(data)));
    }

    @Test
    void compressesFileIntoFileAndBytes(@TempDir Path dir) throws IOException {
        File from = Files.write(dir.resolve("a.txt"), CONTENT).toFile();
        Path byFile = dir.resolve("1.gz");
        Path byPath = dir.resolve("2.gz");
        // One compressFile overload takes a File and the other a path string; each writes its own
        // output so both can be checked.
        GzipUtils.compressFile(from, byFile.toString());
        GzipUtils.compressFile(from.getPath(), byPath.toString());
        assertArrayEquals(CONTENT, GzipUtils.decompress(Files.readAllBytes(byFile)));
        assertArrayEquals(CONTENT, GzipUtils.decompress(Files.readAllBytes(byPath)));
        assertArrayEquals(CONTENT, GzipUtils.decompress(GzipUtils.compressFileContent(from)));
    }

    @Test
    void decompressesFileIntoFile(@TempDir Path dir) throws IOException {
        Path gz = Files.write(dir.resolve("a.gz"), GzipUtils.compress(CONTENT));
        Path byPath = dir.resolve("1.txt");
        Path byFile = dir.resolve("2.txt");
        GzipUtils.decompressFile(gz.toString(), byPath.toString());
        GzipUtils.decompressFile(gz.toFile(), byFile.toString());
        assertArrayEquals(CONTENT, Files.readAllBytes(byPath));
        assertArrayEquals(CONTENT, Files.readAllBytes(byFile));
    }

    @Test
    void blankTextGivesNullAndBadInputThrows(@TempDir Path dir) throws IOException {
        assertNull(GzipUtils.compress((String) null));
        assertNull(GzipUtils.compress(" \t"));
        // CONTENT is plain UTF-8 text, not gzip data, so decompressing it must fail.
        assertThrows(IOException.class, () -> GzipUtils.decompress(CONTENT));
        assertEquals("文件不能为空", assertThrows(RuntimeException.class, () -> GzipUtils.compressFileContent(null)).getMessage());
        assertEquals("读取文件失败", assertThrows(RuntimeException.class,
                () -> GzipUtils.compressFileContent(dir.resolve("missing").toFile())).getMessage());
    }
}
