/*
 * Downloads a wallpaper archive into WPDataResponse.CATCHPATH, checks its MD5, and extracts it
 * into a same-named folder beside it. download rejects names that resolve outside CATCHPATH, then
 * hands the transfer to FinalHttp with a WallpaperDownloadCallback. That callback calls checkMd5
 * and, on a match, schedules WallpaperUnzipTask, which calls unzip. unzip sends a success or
 * failure message to the handler and deletes the archive either way.
 */
package com.nordetix.rcfont.helper;

import android.os.Handler;

import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.bean.WPDataResponse.WPDataDetail;
import com.nordetix.layoutlib.util.DownloadListener;
import com.nordetix.layoutlib.util.FileUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class WallpaperZipDownloader {

    /**
     * folderPath must end with a separator, because each output path is built as folderPath plus
     * the entry name.
     */
    public static void unzip(String zipFile, String folderPath, Handler handler) {
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }

        FileInputStream fis = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(zipFile);
            zis = new ZipInputStream(
                    new BufferedInputStream(fis));
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                try {
                    byte[] buffer = new byte[4096];
                    int count;
                    String fileName = ze.getName();
                    // Example: with folderPath /c/w/, an entry ../x resolves to /c/x, which lacks
                    // the /c/w/ prefix and is skipped. The separator appended to the base keeps a
                    // sibling such as /c/wx from matching.
                    File fmd = new File(folderPath + fileName);
                    // skip entries that would end up outside the target folder
                    if (!fmd.getCanonicalPath().startsWith(desDir.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    // Directory entries only create the folder. File entries below also create
                    // missing parents, because archives need not list their folders.
                    if (ze.isDirectory()) {
                        fmd.mkdirs();
                        continue;
                    }
                    File fdir = new File(fmd.getParent());
                    if (!fdir.exists()) {
                        fdir.mkdirs();
                    }

                    FileOutputStream fout = new FileOutputStream(fmd);
                    BufferedOutputStream dest = new BufferedOutputStream(fout,
                            4096);

                    try {
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive, so this loop copies exactly one entry.
                        while ((count = zis.read(buffer, 0, 4096)) != -1) {
                            dest.write(buffer, 0, count);
                        }

                        dest.flush();
                        dest.close();
                    } finally {
                        closeQuietly(dest);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A file left unwritten fails the whole unzip.
                    throw e;
                }
            }
            zis.close();

            fis.close();

            if(null != handler){
                // unzip succeeded
                handler.sendEmptyMessage(4369);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(null != handler){
                // unzip failed
                handler.sendEmptyMessage(4370);
            }
        } finally {
            closeQuietly(zis);
            closeQuietly(fis);
            // The archive is removed after success or failure, so a failed extraction needs a new
            // download.
            FileUtils.deleteFile(zipFile);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * When the archive or its extract folder would fall outside CATCHPATH, reports failure code -1
     * to the listener and returns null, so callers must handle null. An empty name is rejected as
     * well, because CATCHPATH plus a slash resolves to CATCHPATH itself, which is not strictly
     * inside it.
     */
    public static HttpHandler<File> download(final FinalHttp fh, WPDataDetail detail, Handler handler, DownloadListener listener) {
        String url = detail.getZipUrl();
        String fileName = detail.getWpNmae();
        String md5 = detail.getZipMd5();
        String target = WPDataResponse.CATCHPATH + "/" + fileName + ".zip";
        if (!isInside(WPDataResponse.CATCHPATH, target)
                || !isInside(WPDataResponse.CATCHPATH, WPDataResponse.CATCHPATH + "/" + fileName)) {
            if (listener != null) {
                listener.onFailure(null, -1, "");
            }
            return null;
        }
        return fh.download(url, target, true, new WallpaperDownloadCallback(listener, md5, fileName, handler));

    }

    /**
     * True only when path resolves strictly below base. base itself, or a path whose resolution
     * throws, counts as outside.
     */
    private static boolean isInside(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            return new File(path).getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Hashes the file in 4 KB chunks and compares hex digests ignoring case. Any exception, such
     * as a missing file or a null expected value, yields false.
     */
    public static boolean checkMd5(String fileName, String md5) {
        String md5Value = null;
        InputStream inputStream = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            File file = new File(fileName);
            inputStream = new FileInputStream(file);

            int bufferSize = 4096; // 4kb
            byte[] bytes = new byte[bufferSize];
            int read = 0;
            long readCount = 0;
            long fileLen = file.length();
            // The length is read once before the loop. An interrupt ends hashing early, clears the
            // thread's interrupt flag and leaves a digest of partial content.
            while (readCount < fileLen && !Thread.interrupted()) {
                read = inputStream.read(bytes);
                readCount += read;
                digest.update(bytes, 0, read);
            }
            byte[] fileMD5 = digest.digest();
            md5Value = toHexString(fileMD5);
            return md5Value.toLowerCase().equals(md5.toLowerCase());
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Turns each byte into two lowercase hex digits, high nibble first, masked so negative bytes
     * do not sign-extend: byte -1 gives ff and byte 10 gives 0a. Null or empty input returns null.
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        if (b == null || b.length <= 0)
            return null;

        for (int i = 0; i < b.length; i++) {
            int v = b[i] >> 4 & 0x0F;
            int v2 = b[i] & 0x0F;
            sb.append(Integer.toHexString(v));
            sb.append(Integer.toHexString(v2));
        }
        return sb.toString();
    }
}
