/*
 * Computes a file's MD5 as lowercase hex by streaming it through MessageDigest in 8 KB chunks.
 */
package com.daltano.ecar.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileHashUtil {

    /**
     * 文件的MD5（小写十六进制），读取失败返回null
     */
    public static String getMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x pads each byte to two digits, so the 16-byte digest always gives 32
                // characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a missing file, gives null; try-with-resources still closes the
            // stream.
            return null;
        }
    }
}
