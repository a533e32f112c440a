/*
 * Splash screen that shows its layout for 3000 ms, then opens the registration screen and finishes
 * itself so back navigation does not return to it.
 */
package com.lorrotix.unsd.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lorrotix.unsd.R;

public class InitActivity extends BaseActivity {
    /**
     * Created on the thread that builds the activity, the main thread, so the delayed Runnable
     * runs on the UI thread.
     */
    private final Handler handler = new Handler();

    public static void start(Context context) {
        Intent intent = new Intent(context, InitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RegActivity.start(InitActivity.this);
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending Runnable so leaving the splash early does not launch RegActivity from
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
