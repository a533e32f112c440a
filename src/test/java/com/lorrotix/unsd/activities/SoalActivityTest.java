/*
 * Robolectric tests for the countdown and the timed quiz. The test does not set the order in which
 * questions appear, so shown() finds the question on screen by matching the HTML the quiz loaded
 * into its WebView against every question in the Matematika bank. key() then reads the correct
 * letter from that question, so a test can answer right or wrong on purpose. answer() and
 * confirm() click a button, check the dialog that follows, press a dialog button and idle the
 * looper so the quiz moves on.
 */
package com.lorrotix.unsd.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrotix.unsd.R;
import com.lorrotix.unsd.dialog.ImageViewDialog;
import com.lorrotix.unsd.helper.FileHelper;
import com.lorrotix.unsd.model.Mapel;
import com.lorrotix.unsd.model.Soal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The countdown and the timed quiz, up to the intent that opens the result.
 */
@RunWith(RobolectricTestRunner.class)
public class SoalActivityTest {

    /** Stands for the screen that calls start(). */
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    private ActivityController<SoalActivity> started() {
        // Always the Matematika quiz, started through SoalActivity.start so the intent carries the
        // subject the same way a caller sets it.
        SoalActivity.start(app, "Matematika");
        return Robolectric.buildActivity(SoalActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private SoalActivity quiz() {
        return started().get();
    }

    /** The question on screen, found in the bank by the text the quiz loaded into its web view. */
    private static Soal shown(SoalActivity quiz) {
        // The last data loaded with a base URL is the question's HTML.
        String data = shadowOf((WebView) quiz.findViewById(R.id.soal)).getLastLoadDataWithBaseURL().data;
        Mapel mapel = new Gson().fromJson(FileHelper.copyFromAssets(quiz, "sd_mtk.json"), Mapel.class);
        for (Soal soal : mapel.getData()) {
            // Mirrors the quiz's own formatting: the text passed through stringReplace, plus a
            // trailing line break. Any change to that formatting must be made here too.
            if (data.equals(quiz.stringReplace(soal.getSoal()) + "<br/>")) {
                return soal;
            }
        }
        // Fails the test when no question in the bank matches.
        throw new AssertionError("not in the bank: " + data);
    }

    private static String key(SoalActivity quiz) {
        // The letter of the first answer-key entry is the correct choice.
        return shown(quiz).getKunciJawaban().get(0).getTipe();
    }

    private static void answer(SoalActivity quiz, String pilihan, String hasil) {
        int[] buttons = {R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD};
        // Maps a letter to its button by position. Example: C is index 2, so btnC is clicked.
        quiz.findViewById(buttons["ABCD".indexOf(pilihan)]).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each answer shows a dialog naming the result, Benar! or Salah!, and its positive button
        // moves on.
        assertEquals("Jawaban Kamu " + hasil, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void confirm(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void countdownOpensTheQuizForItsSubject() {
        // 3 shows at once, 2 after one second and 1 after two, and nothing is started until the
        // third second ends.
        CountdownActivity.start(app, "Matematika");
        CountdownActivity countdown = Robolectric.buildActivity(CountdownActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView text = countdown.findViewById(R.id.countdown);
        assertEquals("3", text.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2", text.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1", text.getText().toString());
        assertNull(shadowOf(countdown).getNextStartedActivity());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent soal = shadowOf(countdown).getNextStartedActivity();
        assertEquals(SoalActivity.class.getName(), soal.getComponent().getClassName());
        // The subject arrives under SoalActivity's simple class name.
        assertEquals("Matematika", soal.getStringExtra(SoalActivity.class.getSimpleName()));
        assertTrue(countdown.isFinishing());
    }

    @Test
    public void quizTimesAnswersSkipsShowsImagesAndFinishesOnConfirm() {
        SoalActivity quiz = quiz();
        TextView nomor = quiz.findViewById(R.id.nomor);
        TextView next = quiz.findViewById(R.id.next);
        ImageView imageSoal = quiz.findViewById(R.id.imageSoal);
        // The clock shows hours, minutes and seconds and advances with the main looper: one idle
        // second shows 00:00:01.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:00:01", ((TextView) quiz.findViewById(R.id.time)).getText().toString());

        // The Matematika bank has two questions with an image and two whose choices are images.
        // For those two, pilihanJawaban is hidden and LjwbD is shown instead.
        int images = 0, imageChoices = 0;
        for (int i = 0; i < 20; i++) {
            assertEquals((i + 1) + ". ", nomor.getText().toString());
            if (imageSoal.getVisibility() == View.VISIBLE) {
                // Tapping the question image opens ImageViewDialog under the tag dialog. It is
                // dismissed before moving on, so the next lookup does not find it.
                imageSoal.performClick();
                ShadowLooper.idleMainLooper();
                DialogFragment viewer = (DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag("dialog");
                assertTrue(viewer instanceof ImageViewDialog);
                assertNotNull(((ImageView) viewer.getView()).getDrawable());
                viewer.dismiss();
                ShadowLooper.idleMainLooper();
                images++;
            }
            if (quiz.findViewById(R.id.pilihanJawaban).getVisibility() == View.GONE) {
                assertEquals(View.VISIBLE, quiz.findViewById(R.id.LjwbD).getVisibility());
                imageChoices++;
            }
            // Question 1 is answered right, and question 2 wrong (B when the key is A, otherwise
            // A). Questions 3 to 19 are skipped with next, and the last is left for the Selesai
            // button.
            String key = key(quiz);
            if (i == 0) {
                answer(quiz, key, "Benar!");
            } else if (i == 1) {
                answer(quiz, key.equals("A") ? "B" : "A", "Salah!");
            } else if (i < 19) {
                next.performClick();
            }
        }
        assertEquals(2, images);
        assertEquals(2, imageChoices);
        // On the last question, next reads Selesai and asks for confirmation before finishing.
        assertEquals("Selesai", next.getText().toString());

        next.performClick();
        confirm("Apakah Anda yakin sudah selesai?", AlertDialog.BUTTON_POSITIVE);
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(NilaiActivity.class.getName(), result.getComponent().getClassName());
        // One right out of 20 gives 1 / 20 × 100 = 5.0. jumlahSoal counts right answers, so it is
        // 1 although two questions were answered.
        assertEquals(5.0, result.getDoubleExtra("NilaiActivity.nilai", -1), 0);
        assertEquals(1, result.getIntExtra("NilaiActivity.jumlahSoal", -1));
        // Matematika's worked answers go out with id 2.
        assertEquals(2, result.getIntExtra("NilaiActivity.idPembahasan", -1));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void answeringEveryQuestionRightScoresHundredInTheShownOrder() {
        SoalActivity quiz = quiz();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            order.add(shown(quiz).getNo());
            // Each answered question moves the quiz on; after the twentieth, the result opens
            // without a Selesai confirmation.
            answer(quiz, key(quiz), "Benar!");
        }
        Intent result = shadowOf(quiz).getNextStartedActivity();
        // 20 right out of 20 gives 100.0. acakNo lists the question numbers in the order they were
        // shown, which is the order PembahasanActivity later lists.
        assertEquals(100.0, result.getDoubleExtra("NilaiActivity.nilai", -1), 0);
        assertEquals(20, result.getIntExtra("NilaiActivity.jumlahSoal", -1));
        assertEquals(order, result.getIntegerArrayListExtra("NilaiActivity.acakNo"));
    }

    @Test
    public void backAndUpAskBeforeLeavingAndTheClockStopsWithTheScreen() {
        ActivityController<SoalActivity> controller = started();
        SoalActivity quiz = controller.get();
        quiz.onBackPressed();
        // Declining keeps the quiz open; the home arrow asks the same question, and accepting
        // finishes.
        confirm("Apakah Anda yakin ingin keluar?", AlertDialog.BUTTON_NEGATIVE);
        assertFalse(quiz.isFinishing());

        shadowOf(quiz).clickMenuItem(android.R.id.home);
        confirm("Apakah Anda yakin ingin keluar?", AlertDialog.BUTTON_POSITIVE);
        assertTrue(quiz.isFinishing());

        // The test reads the handler and updateTimer fields directly, so they must stay visible to
        // the package. After destroy, the timer's runnable must no longer be pending on the
        // handler.
        controller.pause().stop().destroy();
        assertFalse(quiz.handler.hasCallbacks(quiz.updateTimer));
    }
}
