/*
 * Encrypts and decrypts strings with AES in two formats. In the first, the cipher "AES" takes the
 * raw key bytes, and its output is hex-encoded and then Base64-encoded. In the second, AES/GCM
 * takes a key hashed with SHA-256, and its output is Base64 only. Strings passed through
 * encryptPlainText come back through decryptPlainTextno with the same key, and encryptionUtil
 * pairs with decryptUtils. decryptPlainTextAsync runs decryption on an AsyncTask and reports to a
 * weakly held listener.
 */
package com.belmevik.library.activity.quizRoom.quizHelper;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypto {

    /**
     * Holds the upper-case hex digits indexed by nibble value, so appendHex turns 0x3F into "3F".
     */
    private static final String HEX = "0123456789ABCDEF";

    public static final String COMPETITIVE_QUE_KEY = "COMPETITIVE_QUE_KEY_PLACEHOLDER";
    public static final String COMPETITIVE_QUES_SCORE_KEY = "COMPETITIVE_QUES_SCORE_KEY_PLACEHOLDER";
    public static final String QUIZ_KEY = "QUIZ_KEY_PLACEHOLDER";
    public static final String BATTLE_QUES_ENCRYPT_VALUE = "BATTLE_QUES_ENCRYPT_VALUE_PLACEHOLDER";
    public static final String BATTLE_JOINNING_ENCRYPT_KEY = "BATTLE_JOINNING_ENCRYPT_KEY_PLACEHOLDER";
    public static final String BATTLE_CONTEST_ENCRYPT_KEY = "BATTLE_CONTEST_ENCRYPT_KEY_PLACEHOLDER";
    public static final String BATTLE_SCORE ="BATTLE_SCORE_PLACEHOLDER";
    public static final String IMAGE_QUESTIONS_SUBMIT = "IMAGE_QUESTIONS_SUBMIT_PLACEHOLDER";
    public static final String GAME_QUESTIONS_KEY ="GAME_QUESTIONS_KEY_PLACEHOLDER";
    public static final String GAME_QUESTIONS_SUBMIT = "GAME_QUESTIONS_SUBMIT_PLACEHOLDER";
    public static final String IMAGEQUIZ_QUES_ENCRYPT_VALUE = "IMAGEQUIZ_QUES_ENCRYPT_VALUE_PLACEHOLDER";
    public static final String IMAGEQUIZ_JOIN_ENCRYPT_VALUE = "IMAGEQUIZ_JOIN_ENCRYPT_VALUE_PLACEHOLDER";
    public static final String REGISTER_ENCRYPT_KEY = "REGISTER_ENCRYPT_KEY_PLACEHOLDER";
    public static final String OTP_ENCRYPT_KEY = "OTP_ENCRYPT_KEY_PLACEHOLDER";
    public static final String BETA_OTP_ENCRYPT_KEY = "BETA_OTP_ENCRYPT_KEY_PLACEHOLDER";
    public static final String MOLD_USER_ENRYPTION_KEY = "MOLD_USER_ENRYPTION_KEY_PLACEHOLDER";
    public static final String OLD_USER_ENCRYPTION_KEY = "OLD_USER_ENCRYPTION_KEY_PLACEHOLDER";
    public static final String REDEMPTION_ENCRYPTION_KEY = "REDEMPTION_ENCRYPTION_KEY_PLACEHOLDER";
    public static final String GAME_USER_SCORE_KEY = "GAME_USER_SCORE_KEY_PLACEHOLDER";
    public static final String GUEST_LOGIN_API = "GUEST_LOGIN_API_PLACEHOLDER";
    public static final String SOCIAL_LOGIN_API = "SOCIAL_LOGIN_API_PLACEHOLDER";
    public static final String WORD_POWER_QUESTION = "WORD_POWER_QUESTION_PLACEHOLDER";
    public static final String WORD_POWER_QUESTION_DATA = "WORD_POWER_QUESTION_DATA_PLACEHOLDER";
    public static final String SDK_REGISTER_KEY = "SDK_REGISTER_KEY_PLACEHOLDER";
    public static final String GAME_JOINING_KEY="GAME_JOINING_KEY_PLACEHOLDER";

    public static final String UPDATE_PROFILE_ENCRYPTION_KEY = "UPDATE_PROFILE_ENCRYPTION_KEY_PLACEHOLDER";

    public static final String QUIZ_DATA_MARY = "QUIZ_DATA_MARY_PLACEHOLDER";

    public static final String QUES_BANK_JOINNING_ENCRYPT_KEY = "QUES_BANK_JOINNING_ENCRYPT_KEY_PLACEHOLDER";

    private static final String HASH_ALGORITHM = "SHA-256";

    /**
     * The task decrypts off the main thread, and the listener is called back on the main thread
     * through onPostExecute.
     */
    public static void decryptPlainTextAsync(String textToDecrypt, AESCryptoListener cryptoListener,
                                             String quizId) {
        DecryptionTextTask task = new DecryptionTextTask(textToDecrypt, cryptoListener, quizId);
        task.execute();
    }

    /**
     * This reverses the first format: Base64 gives a hex string, toByte turns it into bytes, and
     * AES decrypts them. The key bytes are used as given, so their length must be a size that
     * cipher.init accepts as an AES key.
     */
    public static String decryptPlainText(String key128bit, String quesStr) throws Exception {

        byte[] decodedBytes = toByte(new String(Base64.decode(quesStr, Base64.NO_WRAP)));

        byte[] decrypted = decrypt(key128bit.getBytes(), decodedBytes);
        return new String(decrypted);
    }

    /**
     * This works like decryptPlainText, but the key first goes through CheckKeyUtil.checkKey, the
     * same step encryptPlainText uses.
     */
    public static String  decryptPlainTextno(String key128bit, String quesStr) throws Exception {

        String updatedKey = CheckKeyUtil.checkKey(key128bit);
        byte[] decodedBytes = toByte(new String(Base64.decode(quesStr, Base64.NO_WRAP)));

        byte[] decrypted = decrypt(updatedKey.getBytes(), decodedBytes);
        return new String(decrypted);
    }

    /**
     * The bare "AES" transformation uses the provider's default mode and padding, and encrypt uses
     * the same string, so the two match.
     */
    private static byte[] decrypt(byte[] key, byte[] cipherBytes) throws Exception {
        SecretKeySpec sks = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, sks);
        return cipher.doFinal(cipherBytes);
    }

    /**
     * Each pair of hex characters becomes one byte, so "0AFF" gives {0x0A, -1}. An odd trailing
     * character is dropped by the integer division, and a non-hex pair throws
     * NumberFormatException.
     */
    private static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    /**
     * The key is trimmed by checkKey, the plaintext is encrypted and turned into hex, and the hex
     * text is Base64-encoded without line breaks.
     */
    public static String encryptPlainText(String quesStringToEncrypt, String key128bit) throws Exception {

        String updatedKey = CheckKeyUtil.checkKey(key128bit);

        byte[] encrypted = encrypt(updatedKey.getBytes(), quesStringToEncrypt.getBytes());

        String encryptedHex = toHex(encrypted);

        return new String(Base64.encode(encryptedHex.getBytes(), Base64.NO_WRAP));
    }

    private static byte[] encrypt(byte[] key, byte[] quesStringToEncrypt) throws Exception {
        SecretKeySpec sks = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, sks);
        return cipher.doFinal(quesStringToEncrypt);
    }

    /**
     * A null array gives an empty string, and each byte otherwise becomes two characters.
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The & 0x0f mask removes sign extension: (byte)0xAB is -85, -85 >> 4 is -6, and -6 & 0x0f
        // is 10, which gives 'A'.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    static class DecryptionTextTask extends AsyncTask<Void, Void, String> {

        final String encryptedText;
        /**
         * Holding the listener weakly keeps the task from retaining it. If the listener has been
         * collected, the result is dropped without a callback.
         */
        private final WeakReference<AESCryptoListener> listenerWeakReference;
        private String quizId;
        public DecryptionTextTask(String textToDecrypt, AESCryptoListener listener,
                                  String quizid){
            encryptedText=textToDecrypt;
            listenerWeakReference = new WeakReference<>(listener);
            quizId = quizid;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Any exception becomes null, which onPostExecute reports as onFail.
            try {
                return decryptPlainText("", encryptedText);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A non-null result goes to onDecryptText and a null one to onFail.
            if(s!=null){
                if(listenerWeakReference.get()!=null)
                    listenerWeakReference.get().onDecryptText(s);
            }else {
                if(listenerWeakReference.get()!=null)
                    listenerWeakReference.get().onFail();
            }
        }

    }

    public interface AESCryptoListener{
        void onDecryptText(String plainText);
        void onFail();
    }

    /**
     * Returns the MD5 digest as 32 lower-case hex characters, padding each byte to two, so 0x05
     * becomes "05". The result is null only when MD5 is unavailable.
     */
    private static String createKey(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder(2 * hash.length);
            for (byte aHash : hash) {
                String hex = Integer.toHexString(0xff & aHash);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // MD5 is always available
        }

        return null;
    }

    /**
     * Follows the same trimming rule as CheckKeyUtil.checkKey.
     */
    private static String checkKey(String key) {

        String toReturnValue = key;

        int length = key.getBytes(StandardCharsets.UTF_8).length;

        if (length > 16) {
            toReturnValue = key.substring(length - 1 - 16, length - 1);
        } else if (length < 16) {
            System.out.println("Key is samller");
            toReturnValue = "";
        }

        return toReturnValue;
    }

    /**
     * generateKey hashes the key into 32 bytes for AES-256, and GCM runs with a 128-bit tag, which
     * the cipher appends to the ciphertext before Base64 encoding. Any failure, including
     * NoClassDefFoundError, returns null.
     */
    public static String encryptionUtil(String key, String plainTextString) throws Exception {
        try {
            byte[] plainText = plainTextString.getBytes();
            byte[] iv = new byte[12]; // fixed all-zero IV

            SecretKeySpec keySpecification = generateKey(key);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec parameterSpecification = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpecification, parameterSpecification);
            byte[] cipherText = cipher.doFinal(plainText);

            return new String(Base64.encode(cipherText, Base64.NO_WRAP));
        } catch (NoClassDefFoundError ex) {
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * SHA-256 of the password's UTF-8 bytes always yields 32 bytes, so any password gives a valid
     * AES-256 key.
     */
    private static SecretKeySpec generateKey(final String password) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        final MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
        byte[] bytes = password.getBytes("UTF-8");
        digest.update(bytes, 0, bytes.length);
        byte[] key = digest.digest();
        System.out.println("SHA-256 key generated");
        return new SecretKeySpec(key, "AES");
    }


    // the encrypted value is encoded with Base64.NO_WRAP, so it is decoded with the same flag
    public static String decryptUtils(String key, String encryptedString) throws Exception {
        // The buffer starts at zero length, so a wrong key or altered data, which fails the GCM
        // tag check, yields a zero-length string rather than an exception.
        byte[] plainText = new byte[0];
        try {
            SecretKeySpec keySpecification = generateKey(key);
            byte[] iv = new byte[12]; // fixed all-zero IV
            final Cipher decipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            decipher.init(Cipher.DECRYPT_MODE, keySpecification, spec);
            // The input is decoded with Base64.NO_WRAP, and doFinal both decrypts it and checks
            // the tag.
            plainText = decipher.doFinal(Base64.decode(encryptedString, Base64.NO_WRAP));
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(plainText);
    }


}
