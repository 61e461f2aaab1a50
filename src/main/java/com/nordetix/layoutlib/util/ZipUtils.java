/*
 * Downloads zips, verifies them by MD5 and unpacks them. downloadWallpaper saves into
 * WPDataResponse.CATCHPATH through a WallpaperDownloadCallback, which calls checkMd5 and then runs
 * unzipFile on the background pool. unzipFile writes entries under the destination, skipping those
 * that resolve outside it, sends handler codes for success or failure plus a final code, and
 * deletes the zip in its finally block. checkMd5 compares bytesToHex output with the expected
 * digest.
 */
package com.nordetix.layoutlib.util;

import android.os.Handler;

import com.nordetix.layoutlib.bean.WPDataResponse;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public static void unzipFile(String zipPath, String destDir, Handler handler) {

        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileInputStream fileInputStream = null;
        try {
            // The canonical destination ends with a separator so a sibling such as "wp2" is not
            // taken as inside "wp".
            String destCanonical = dir.getCanonicalPath();
            if (!destCanonical.endsWith(File.separator)) {
                destCanonical = destCanonical + File.separator;
            }
            fileInputStream = new FileInputStream(zipPath);
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));

            while (true) {
                ZipEntry entry = zipInputStream.getNextEntry();
                if (entry == null) {
                    break;
                }
                // A failure on one entry is printed and fails the whole unzip.
                try {
                    byte[] buffer = new byte[4096];
                    String entryName = entry.getName();
                    File outFile = new File(destDir + entryName);
                    // Entries whose canonical path leaves the destination, such as "../x", are
                    // skipped without writing.
                    if (!outFile.getCanonicalPath().startsWith(destCanonical)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        outFile.mkdirs();
                        continue;
                    }
                    File parentDir = new File(outFile.getParent());
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 4096);
                    try {
                        // Copies the current entry in 4096-byte chunks until read returns -1 at
                        // the entry's end.
                        do {
                            int i = zipInputStream.read(buffer, 0, 4096);
                            if (i == -1) {
                                break;
                            }
                            bufferedOutputStream.write(buffer, 0, i);
                        } while (true);
                        bufferedOutputStream.flush();
                    } finally {
                        bufferedOutputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            // Reached only after every entry was written; any exception skips to the catch, which
            // sends 4370 instead of 4369.
            zipInputStream.close();
            fileInputStream.close();
            if (handler != null) {
                handler.sendEmptyMessage(4369);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendEmptyMessage(4370);
            }
        } finally {
            // Message 4371 goes out whether unzipping worked or not, after the success or failure
            // message.
            if (handler != null) {
                handler.sendEmptyMessage(4371);
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The zip is removed in every outcome, so a failed unzip needs a new download.
            FileUtils.deleteFile(zipPath);
        }
    }

    public static HttpHandler<File> downloadWallpaper(FinalHttp finalHttp, WPDataResponse.WPDataDetail wallpaper, final Handler handler, final DownloadListener downloadListener) {
        String url = wallpaper.getZipUrl();
        String name = wallpaper.getWpNmae();
        String md5 = wallpaper.getZipMd5();
        // Saved as name plus ".zip" under WPDataResponse.CATCHPATH; the same name later picks the
        // unzip folder.
        return finalHttp.download(url, WPDataResponse.CATCHPATH + "/" + name + ".zip", true, new WallpaperDownloadCallback(downloadListener, md5, name, handler));
    }

    public static boolean checkMd5(String file, String md5Str) {
        String calculatedDigest = null;
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            File file2 = new File(file);
            InputStream in = new FileInputStream(file2);
            try {
                byte[] buff = new byte[4096];
                long len = file2.length();
                long readLen = 0l;
                // Reads until the byte count reaches the length taken up front; an interrupt stops
                // early, leaving a digest of only part of the file.
                while (readLen < len) {
                    if (Thread.interrupted()) {
                        break;
                    }
                    int read = in.read(buff);
                    readLen += read;
                    digest.update(buff, 0, read);
                }
            } finally {
                in.close();
            }
            calculatedDigest = ZipUtils.bytesToHex(digest.digest());
            // Both sides are lowercased, so an uppercase expected digest still matches.
            if (calculatedDigest.toLowerCase().equals(md5Str.toLowerCase())) {
                return true;
            }
        } catch (Exception ex) {
            // Any exception, including a missing file or null md5Str, gives false.
            return false;
        }
        return false;
    }

    public static String bytesToHex(byte[] md5Byte) {
        String str = "";
        if (md5Byte != null && md5Byte.length > 0) {
            for (int i = 0; i < md5Byte.length; i++) {
                // Each byte becomes two hex digits, high nibble first, masked to 0-15 so negative
                // bytes work; 0xA5 yields "a5".
                str += java.lang.Integer.toHexString(md5Byte[i] >> 4 & 0xf);
                str += java.lang.Integer.toHexString(md5Byte[i] & 0xf);
            }
            return str;
        } else {
            return null;
        }
    }
}
