/*
 * Tests ZipUtils building a zip from a list of paths and unpacking it again. A shared fixture zips
 * a file, a folder with a nested file and an empty subfolder, and a path that does not exist. The
 * tests expect entry names relative to each listed item's parent, an entry for the empty folder
 * only, no entry for the missing path, and the same tree restored on unzip. A last test expects
 * unzip to refuse an entry that escapes the target folder with an IOException and to write nothing
 * outside it.
 */
package icu.zhhll.util.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipUtilsTest {

    /** a.txt 与文件夹 d（含子文件夹和空文件夹）压缩成 all.zip，另给一个不存在的路径 */
    private static Path zipTree(Path dir) throws IOException {
        Files.write(dir.resolve("a.txt"), "a".getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(dir.resolve("d/sub"));
        Files.createDirectories(dir.resolve("d/empty"));
        Files.write(dir.resolve("d/sub/c.txt"), "内容".getBytes(StandardCharsets.UTF_8));
        Path zip = dir.resolve("all.zip");
        // The missing path is listed on purpose; the tests expect it to be skipped instead of
        // failing the call.
        ZipUtils.toZip(Arrays.asList(dir.resolve("a.txt").toString(), dir.resolve("d").toString(),
                dir.resolve("missing").toString()), zip.toString());
        return zip;
    }

    @Test
    void zipsFilesAndNestedAndEmptyFolders(@TempDir Path dir) throws IOException {
        Set<String> names = new TreeSet<>();
        try (ZipFile zipFile = new ZipFile(zipTree(dir).toFile())) {
            zipFile.stream().forEach(e -> names.add(e.getName()));
        }
        // d and d/sub get no entry of their own because they hold files; only the empty folder is
        // listed, named with a trailing slash.
        assertEquals(new TreeSet<>(Arrays.asList("a.txt", "d/empty/", "d/sub/c.txt")), names);
    }

    @Test
    void unzipsTheTreeIntoFolder(@TempDir Path dir) throws IOException {
        Path out = dir.resolve("out");
        ZipUtils.unZip(zipTree(dir).toString(), out.toString());
        assertArrayEquals("a".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(out.resolve("a.txt")));
        assertArrayEquals("内容".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(out.resolve("d/sub/c.txt")));
        assertTrue(Files.isDirectory(out.resolve("d/empty")));
    }

    @Test
    void refusesEntryOutsideTargetBeforeWriting(@TempDir Path dir) throws IOException {
        Path zip = dir.resolve("evil.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
            // A name starting with ../ would resolve to dir/x, one level above out, which the
            // final assertion checks was never created.
            zos.putNextEntry(new ZipEntry("../x"));
            zos.write(1);
            zos.closeEntry();
        }
        Path out = Files.createDirectories(dir.resolve("out"));
        assertThrows(IOException.class, () -> ZipUtils.unZip(zip.toString(), out.toString()));
        assertFalse(Files.exists(dir.resolve("x")));
    }
}
