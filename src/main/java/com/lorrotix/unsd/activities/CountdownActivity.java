/*
 * Shows a three-second countdown, then passes the subject name it was started with on to
 * SoalActivity and closes itself. start() puts the subject into the intent under the class's
 * simple name, and onCreate reads it back under that same key and keeps it for the timer. The
 * timer's ticks update the on-screen number, and its finish opens the quiz.
 */
package com.lorrotix.unsd.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lorrotix.unsd.R;

/**
 * Counts 3, 2, 1 before the quiz, then opens SoalActivity for the subject and finishes.
 */
public class CountdownActivity extends BaseActivity {

    /**
     * Kept in a field so onDestroy can cancel it; it is set once in onCreate.
     */
    private CountDownTimer countDownTimer;

    /**
     * The extra's key is the simple class name, so anything that reads this intent must use the
     * same key.
     */
    public static void start(Context context, String mapel) {
        Intent intent = new Intent(context, CountdownActivity.class);
        intent.putExtra(CountdownActivity.class.getSimpleName(), mapel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countdown);

        final TextView countdown = findViewById(R.id.countdown);
        final String mapel = getIntent().getExtras().getString(CountdownActivity.class.getSimpleName());

        // 3000 ms in all, at 1000 ms steps. Ticks arrive with about 3000, 2000 and 1000 ms left,
        // so the text goes 3, 2, 1. Example: a first tick at 2998 ms gives (2998 + 999) / 1000 =
        // 3. onFinish follows about a second after the last tick.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows 3 and the last shows 1.
                countdown.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // The quiz is started before finish(), so the countdown leaves the back stack and
                // back from the quiz does not return here.
                SoalActivity.start(CountdownActivity.this, mapel);
                finish();
            }
        }.start();
    }

    /**
     * Leaving the countdown early does not open the quiz.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
