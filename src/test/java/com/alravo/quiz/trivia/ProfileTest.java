/*
 * Drives a returning user from the dashboard's profile picture into the profile screen, changes
 * the name and photo, saves, and checks both the server's account and the user the app keeps. The
 * photo travels through two results handed back to the profile screen, first from the picker and
 * then from the cropper, before the save. The second half relies on the first: it empties the name
 * the first save stored and saves again.
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.belmevik.library.R;
import com.belmevik.library.activity.userProfile.UserProfileActivity;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * The profile, from the dashboard's profile picture against the quiz server stand-in: a
 * new name and a new photo reach the server and the app's user; an emptied name keeps the name
 * last saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void newNameAndPhotoAreSavedAndAnEmptyNameKeepsTheLastOne() throws Exception {
        AppDriver driver = new AppDriver();
        Accounts accounts = serverRule.server().accounts();
        // Registered at the server and kept in the app before the start, so the start goes through
        // to the dashboard.
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");
        Activity dashboard = ReturningUser.startToDashboard(driver);
        dashboard.findViewById(R.id.ivUserProfile).performClick();
        Activity profile = driver.follow(dashboard);
        assertEquals(UserProfileActivity.class, profile.getClass());
        EditText name = profile.findViewById(R.id.etName);
        assertEquals("Asha", name.getText().toString());

        profile.findViewById(R.id.ivEditName).performClick();
        name.setText("Asha Rao");
        // The preview, which the compressed photo is loaded into (Glide keeps its request on it).
        ImageView preview = profile.findViewById(R.id.ivUserImage);
        // Kept by reference; the wait below ends once a new load puts a different tag object on
        // the preview.
        Object shown = preview.getTag();
        profile.findViewById(R.id.rlUserImage).performClick();
        // The gallery hands back a photo, and the cropper the same one.
        File photo = new File(profile.getCacheDir(), "gallery.png");
        // A real 960 by 960 PNG in the cache, so the Uri the picker returns points at a readable
        // file.
        ImageIO.write(new BufferedImage(960, 960, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent pick = driver.nextOutside();
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = driver.nextOutside();
        // The cropper's answer hands back the Uri its own intent carried.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(crop.getData()));
        driver.waitFor("photo", () -> preview.getTag() != shown);
        profile.findViewById(R.id.btnUpdate).performClick();
        // The save answers later, so the test waits until the kept user has both the new name and
        // an image.
        driver.waitFor("saved profile", () -> "Asha Rao".equals(AndroidUtils.getUser(profile).getFirstName())
                && AndroidUtils.getUser(profile).getProfileImage() != null);
        assertEquals("Asha Rao", accounts.user(user.getId()).firstName);
        assertNotNull(accounts.user(user.getId()).profileImage);
        assertEquals(accounts.user(user.getId()).profileImage, AndroidUtils.getUser(profile).getProfileImage());

        name.setText("");
        // Cleared so the wait below matches only a toast from this second save.
        ShadowToast.reset();
        profile.findViewById(R.id.btnUpdate).performClick();
        driver.waitFor("the update's answer", () -> ShadowToast.showedToast("Profile Updated!"));
        assertEquals("Asha Rao", accounts.user(user.getId()).firstName);
        assertEquals("Asha Rao", AndroidUtils.getUser(profile).getFirstName());
    }
}
