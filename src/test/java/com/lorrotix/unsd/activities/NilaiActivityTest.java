/*
 * Robolectric tests for the result screen. Each result() call goes through NilaiActivity.start
 * from a plain host activity, then builds the result screen from the recorded intent, so the
 * extras are exactly what start writes. The tests check the score text and caption, the share,
 * worked-answer and retry intents, and that the saved best score for the subject only rises.
 */
package com.lorrotix.unsd.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.helper.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The result screen and the best score it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class NilaiActivityTest {

    /** Stands for the screen that calls start(). */
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Arguments in order: subject, number of questions answered right, score, time taken,
     * worked-answer id, and the question numbers in quiz order (17, then 3).
     */
    private NilaiActivity result(int jumlahSoal, double nilai) {
        NilaiActivity.start(app, "IPA", jumlahSoal, nilai, "00:01:02", 1, new ArrayList<>(Arrays.asList(17, 3)));
        // Every call also saves the score, so a later call within one test sees the best score
        // left by earlier calls.
        return Robolectric.buildActivity(NilaiActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String text(NilaiActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void resultShowsTheScoreAndOffersShareAnswersAndRetry() {
        NilaiActivity result = result(15, 75.0);
        assertEquals("IPA", result.getSupportActionBar().getTitle().toString());
        // 75.0 is shown without decimals.
        assertEquals("75", text(result, R.id.nilai));
        assertEquals("Hebat!", text(result, R.id.captionNilai2));
        // The count and the time come straight from the extras given to start.
        assertEquals("Kamu berhasil menjawab 15 soal\ndalam waktu 00:01:02", text(result, R.id.captionNilai3));

        result.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent inside EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Kamu mendapat nilai 75 di mata pelajaran IPA\nhttps://play.google.com/store/apps/details?id=com.lorrotix.unsd",
                send.getStringExtra(Intent.EXTRA_TEXT));

        result.findViewById(R.id.btnPembahasan).performClick();
        Intent pembahasan = shadowOf(result).getNextStartedActivity();
        assertEquals(PembahasanActivity.class.getName(), pembahasan.getComponent().getClassName());
        // These keys must match what PembahasanActivity reads: its simple class name for the id,
        // and the same name plus .acakNo for the order list.
        assertEquals(1, pembahasan.getIntExtra("PembahasanActivity", -1));
        assertEquals(Arrays.asList(17, 3), pembahasan.getIntegerArrayListExtra("PembahasanActivity.acakNo"));

        result.findViewById(R.id.btnRetry).performClick();
        Intent retry = shadowOf(result).getNextStartedActivity();
        assertEquals(CountdownActivity.class.getName(), retry.getComponent().getClassName());
        // Retry starts the countdown for the same subject and finishes the result, so back from
        // the new quiz does not return to the old score.
        assertEquals("IPA", retry.getStringExtra("CountdownActivity"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void keepsOnlyAHigherBestScore() {
        NilaiActivity first = result(10, 50.9);
        // 50.9 is cut to 50, not rounded to 51, both on screen and in the saved score.
        assertEquals("50", text(first, R.id.nilai));
        // A score of 50 gets the encouragement caption instead of the praise given to 75.
        assertEquals("Kurang sedikit lagi! Ayo coba lagi!", text(first, R.id.captionNilai2));
        assertEquals(50, PreferenceHelper.getNilaiPreferences(app, "IPA").getNilai());

        result(16, 80.0);
        // 80 beats 50 and replaces it; 70 does not beat 80, so 80 stays.
        assertEquals(80, PreferenceHelper.getNilaiPreferences(app, "IPA").getNilai());
        result(14, 70.0);
        assertEquals(80, PreferenceHelper.getNilaiPreferences(app, "IPA").getNilai());
    }
}
