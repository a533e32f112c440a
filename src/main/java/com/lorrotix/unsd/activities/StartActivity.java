/*
 * On each start, opens InitActivity if no user preferences are saved and MainActivity otherwise,
 * then finishes itself either way.
 */
package com.lorrotix.unsd.activities;

import android.support.v7.app.AppCompatActivity;

import com.lorrotix.unsd.helper.PreferenceHelper;

public class StartActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        if (PreferenceHelper.getUserPreferences(this) == null) {
            InitActivity.start(this);
            finish();
        } else {
            MainActivity.start(this);
            finish();
        }
    }
}
