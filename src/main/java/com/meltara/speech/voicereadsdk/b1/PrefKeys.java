package com.meltara.speech.voicereadsdk.b1;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keys of the download records: a save path's task id is stored under the MD5 of the path, and
 * APK files are compared by the MD5 of their bytes.
 */
public final class PrefKeys {

    private PrefKeys() {
    }

    /**
     * Lower-case hex MD5 of the text; "" for null.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        MessageDigest digest = newDigest();
        return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The preference key of a save path's download record.
     */
    public static String keyOf(String path) {
        return md5(path);
    }

    /**
     * Lower-case hex MD5 of the file's bytes; "" when it cannot be read.
     */
    public static String fileMd5(String path) {
        if (path == null) {
            return "";
        }
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            return "";
        }
        return hex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
