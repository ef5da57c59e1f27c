package com.belmevik.library.activity.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;

/**
 * The drawer menu's "Language" page: the user picks English or Hindi, the choice is stored under
 * "selectedLanguage" (read at start-up by the application) and applied at once, and the
 * dashboard, which the menu closed, is opened again in the new language.
 */
public class ChangeLanguageActivity extends BelmevikActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        findViewById(R.id.btn_english).setOnClickListener(this);
        findViewById(R.id.btn_hindi).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_hindi) {
            changeLanguage(Belmevik.BelmevikLanguage.HINDI.codeStr);
        } else {
            changeLanguage(Belmevik.BelmevikLanguage.ENGLISH.codeStr);
        }
    }

    private void changeLanguage(String languageCode) {
        if (!languageCode.equals(Belmevik.getInstance().getBelmevikLanguage().codeStr)) {
            AppPreferenceManager.getManager().putString("selectedLanguage", languageCode);
            Belmevik.getInstance().setSDKLanguage(languageCode);
            Belmevik.getInstance().setLanguageLocale();
            // The dashboard fetches the quiz's lollipop text again in the new language.
            AppPreferenceManager.getManager().putBoolean("lollipopapiLanguage", true);
            // Master data is served per language.
            AndroidUtils.startMasterData();
        }
        openDashboard();
    }

    @Override
    public void onBackPressed() {
        openDashboard();
    }

    private void openDashboard() {
        Intent intent = new Intent(this, BelmevikDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
