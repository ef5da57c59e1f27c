/*
 * Computes an MD5 digest of a file by streaming its bytes through MessageDigest in 1024-byte
 * chunks, then renders the 16-byte digest as 32 lowercase hex characters. main prints that hex
 * string for one fixed file name, relative to the working directory.
 */
package com.belmevik.library.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Checksum {

    public static byte[] createChecksum(String filename) throws Exception {
        InputStream inputStream = new FileInputStream(filename);
        byte[] buffer = new byte[1024];
        MessageDigest complete = MessageDigest.getInstance("MD5");
        int numRead;
        do {
            numRead = inputStream.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        inputStream.close();
        return complete.digest();
    }

    public static String getMD5Checksum(String filename) throws Exception {
        byte[] b = createChecksum(filename);
        String result = "";

        for (int i = 0; i < b.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair: byte
            // 0x0a gives 0x10a, then "10a", then "0a".
            result += Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    public static void main(String args[]) {
        try {
            System.out.println(getMD5Checksum("apache-tomcat-5.5.17.exe"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
