/*
 * Round-trips quiz text through AESCrypto's two schemes: encryptionUtil with decryptUtils, and
 * encryptPlainText with the two plain-text decrypt methods, checking that each recovers the exact
 * input.
 */
package com.belmevik.library.activity.quizRoom.quizHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AESCryptoTest {

    @Test
    public void gcmTextDecryptsWithTheSameKeyOnly() throws Exception {
        String sealed = AESCrypto.encryptionUtil("user-key", "{\"quizId\":7}");
        assertEquals("{\"quizId\":7}", AESCrypto.decryptUtils("user-key", sealed));
        // A wrong key gives an empty string rather than an exception, so callers see "" when
        // decryption fails.
        assertEquals("", AESCrypto.decryptUtils("other-key", sealed));
    }

    @Test
    public void questionTextUsesSixteenBytesOfALongKey() throws Exception {
        String key = "0123456789abcdefghij";
        String sealed = AESCrypto.encryptPlainText("Which planet is red?", key);
        assertNotEquals("Which planet is red?", sealed);
        // The 20-character key opens the text both raw, through decryptPlainTextno, and after
        // CheckKeyUtil.checkKey, through decryptPlainText.
        assertEquals("Which planet is red?", AESCrypto.decryptPlainTextno(key, sealed));
        assertEquals("Which planet is red?",
                AESCrypto.decryptPlainText(CheckKeyUtil.checkKey(key), sealed));
    }
}
