/*
 * Builds a zip archive from listed files or directories, and extracts a zip archive into a
 * directory. toZip opens one ZipOutputStream and hands each existing path to compress. compress
 * recurses through directories and writes one entry per file and per empty directory, each named
 * by its path relative to the listed item. unZip walks the entries, rejects any whose resolved
 * path leaves the target directory, creates parent directories and copies each file entry.
 */
package icu.zhhll.util.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang3.StringUtils;

public class ZipUtils {
    /**
     * 将准备好的文件压缩成zip压缩包
     *
     * @param fromFiles   源文件
     * @param zipFilePath 一个压缩包的路径 目标路径,new File(zipfilePath), 是一个文件，不需要手动创建
     */
    public static void toZip(List<String> fromFiles, String zipFilePath) throws IOException {
        File zipFile = new File(zipFilePath);
        try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (String file : fromFiles) {
                File fileWillZip = new File(file);
                // Paths that do not exist are skipped silently. Each item is named by its base
                // name alone, so two inputs with the same name give a duplicate entry, which
                // ZipOutputStream rejects with a ZipException.
                if(fileWillZip.exists()) {
                    compress(fileWillZip, zipOut, fileWillZip.getName());
                }
            }
        }
    }



    /**
     * 递归压缩 文件夹
     *
     * @param sourceFile 源文件
     * @param zos        zip输出流
     * @param name       压缩后的名称
     * @throws IOException IO失败时抛出异常
     */
    private static void compress(File sourceFile, ZipOutputStream zos, String name) throws IOException {
        byte[] buf;
        if (sourceFile.isFile()) {
            // 压缩单个文件
            zos.putNextEntry(new ZipEntry(name));
            buf = new byte[1024];
            int len;
            try(FileInputStream in = new FileInputStream(sourceFile);) {
                while ((len = in.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
                zos.closeEntry();
            }
        } else {
            // listFiles returns null when the directory cannot be read, so that case is stored the
            // same way as an empty directory.
            File[] listFiles = sourceFile.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                // 需要保留原来的文件结构时,需要对空文件夹进行处理
                zos.putNextEntry(new ZipEntry(name + File.separator));
                // 没有文件，不需要文件的copy
                zos.closeEntry();
            } else {
                // Child names are joined with the platform separator; for example, directory "a"
                // holding "b.txt" gives the entry "a" + separator + "b.txt".
                for (File file : listFiles) {
                    // 采用递归的方式处理下一级文件（文件夹或者文件）
                    compress(file, zos, name + File.separator + file.getName());
                }
            }
        }
    }

    /**
     * 解压文件
     * @param source  源码路径  fromZip
     * @param targetDir  目标路径
     * @throws IOException IOException
     */
    public static void unZip(String source, String targetDir) throws IOException {
        if(!StringUtils.endsWith(targetDir, File.separator)) {
            targetDir += File.separator;
        }
        // 解压出的文件必须位于目标目录之内
        String targetPath = new File(targetDir).getCanonicalPath();
        // A trailing separator makes the prefix test exact; with a target of /out, the path
        // /out2/x would otherwise pass startsWith.
        if (!targetPath.endsWith(File.separator)) {
            targetPath += File.separator;
        }
        try(ZipFile zipFile = new ZipFile(source);){

            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries
                    .hasMoreElements();) {
                ZipEntry ze = entries.nextElement();
                String zipEntryName = ze.getName();
                // Zip entry names use '/', so it is replaced with the local separator before the
                // output path is built.
                String outpath = (targetDir + zipEntryName).replace("/", File.separator);
                // For example, target /tmp/out/ and entry ../x resolve to /tmp/x, which lacks the
                // prefix, so extraction stops with an exception; entries already written stay on
                // disk.
                if (!new File(outpath).getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("非法的压缩条目: " + zipEntryName);
                }
                // For a file entry this is its parent directory; for a directory entry such as d/,
                // outpath ends in a separator, so this is the directory itself.
                File file = new File(outpath.substring(0, outpath.lastIndexOf(File.separator)));
                // 因为这里会有文件夹，所以在创建的时候需要创建文件夹
                if (!file.exists()) {
                    file.mkdirs();
                }
                // 若是文件夹则跳过
                if (new File(outpath).isDirectory()) {
                    continue;
                }
                try (InputStream in = zipFile.getInputStream(ze);
                     OutputStream out = new FileOutputStream(outpath)) {
                    byte[] buffer = new byte[2048];
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }

            }
        }
    }
}
