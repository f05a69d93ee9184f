/*
 * Provides byte-level string encodings: an XOR with an eight-byte key, followed by two checksum
 * bytes and Base64, plus an MD5 hex digest. toSignedByte keeps each intermediate value within the
 * signed byte range, so byteValue stores it unchanged.
 */
package app.helper;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CodecUtils {


    /**
     * Each content byte, in the platform default charset, is XORed with key byte i mod 8, and a
     * running checksum XORs every encoded byte. Empty content still yields the two checksum bytes.
     * Base64.DEFAULT wraps long output and ends it with a newline.
     */
    public static String encodeXorBase64(String content) {
        // placeholder key
        List keyList = Arrays.asList(toSignedByte(0X00), toSignedByte(0X00), toSignedByte(0X00), toSignedByte(0X00),
                toSignedByte(0X00), toSignedByte(0X00), toSignedByte(0X00), toSignedByte(0X00));
        byte[] contentByte = content.getBytes();
        int contentLength = contentByte.length;
        Integer checkSum = toSignedByte(0);
        List encodeList = new ArrayList();
        for (int i = 0; i < contentLength; i++) {
            Integer byteValue = Integer.valueOf(String.valueOf(contentByte[i]));
            Integer res = toSignedByte(byteValue ^ (Integer) keyList.get(i % 8));
            encodeList.add(res);
            checkSum = toSignedByte(checkSum ^ res);
        }
        // two trailing checksum bytes
        encodeList.add(contentLength, toSignedByte(0Xff & toSignedByte((checkSum ^ (Integer) keyList.get(0)))));
        encodeList.add(contentLength + 1, toSignedByte(0Xff & toSignedByte((checkSum ^ (Integer) keyList.get(1)))));

        byte[] ressByte = new byte[encodeList.size()];

        for (int i = 0; i < encodeList.size(); i++)
            ressByte[i] = ((Integer) encodeList.get(i)).byteValue();
        return Base64.encodeToString(ressByte, Base64.DEFAULT);
    }

    public static String encodeDefault(String content) {
        return encodeXorBase64(content);
    }




    /**
     * Hashes the UTF-8 bytes and writes each digest byte as two lowercase hex digits, padding
     * values below 16 with a zero, for 32 characters. Either checked exception yields an empty
     * string.
     */
    public static String md5Hex(String text) {
        MessageDigest md2;
        String result = "";
        try {
            md2 = MessageDigest.getInstance("MD5");
            md2.update(text.getBytes("UTF-8"));
            byte[] md5Bytes = md2.digest();
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                int val = ((int) md5Bytes[i]) & 0xff;
                if (Integer.toHexString(val).length() == 1)
                    hexValue.append("0");
                hexValue.append(Integer.toHexString(val));
            }
            result = hexValue.toString();
        } catch (NoSuchAlgorithmException e) {

        } catch (UnsupportedEncodingException e) {

        }

        return result;
    }


    /**
     * Keeps the low eight bits and reads them as signed: 200 (11001000) gives -56, and 300 keeps
     * 00101100, giving 44. Inputs with under eight binary digits, such as 5, return unchanged; -56
     * has 32 digits and stays -56.
     */
    public static Integer toSignedByte(Integer val) {
        String binaryVal = Integer.toBinaryString((int) val);
        Integer len = binaryVal.length();
        if (len >= 8)
            binaryVal = binaryVal.substring(len - 8);
        Integer flag = Integer.parseInt(binaryVal.substring(0, 1));
        Integer vl = Integer.parseInt(binaryVal, 2);
        if (len >= 8 && flag == 1)
            vl = vl - 256;

        return vl;
    }
}
