/*
 * Helpers for key strings: getEncryptionKey returns an MD5 digest in lower-case hex, and checkKey
 * cuts a key to 16 characters for AESCrypto's encryptPlainText and decryptPlainTextno.
 */
package com.belmevik.library.activity.quizRoom.quizHelper;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CheckKeyUtil {

    public static String getEncryptionKey(String inputText) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] hash = digest.digest(inputText.getBytes(StandardCharsets.UTF_8));
        StringBuilder hexString = new StringBuilder(2 * hash.length);
        for (byte aHash : hash) {
            String hex = Integer.toHexString(0xff & aHash);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    public static String checkKey(String key) {

        String toReturnValue = key;

        int length = key.getBytes(StandardCharsets.UTF_8).length;

        // For a 20-character ASCII key, the bounds are 3 and 19, which keeps 16 characters and
        // drops the final one. A key of exactly 16 is kept unchanged, and a shorter key becomes an
        // empty string.
        int downLimit = length - 1 - 16;
        int upLimit = length - 1;

        if (length > 16) {
            toReturnValue = key.substring(downLimit, upLimit);
        } else if (length < 16) {
            System.out.println("Key is samller");
            toReturnValue = "";
        }

        return toReturnValue;
    }

    public static void main(String[] args) {

        String s = "abc";

        System.out.println(s.getBytes().length);

    }

    public static String changeKey(String key) {
        return "";
    }

}
