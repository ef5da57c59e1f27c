package com.belmevik.library.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belmevik.library.R;

/**
 * Shown in place of the dashboard while the service is under maintenance (DialogHelper opens it
 * when Belmevik's isMaintenance is set): a notice to come back later, and Close, which leaves the
 * app.
 */
public class UpgradedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgraded);
        findViewById(R.id.tv_upgradedClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }
}
