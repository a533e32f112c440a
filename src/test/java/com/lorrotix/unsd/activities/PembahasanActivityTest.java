/*
 * Robolectric tests for the worked-answer screen in its two modes. Picked from the menu, it lists
 * a whole subject's file and offers back and next buttons, labelled with the neighbouring
 * subjects, that step along the fixed order Bahasa Indonesia, IPA, Matematika. Started with a
 * question order, it lists only those questions, in that order. Each row shows a number and the
 * explanation, plus an image, when the entry has one, that opens ImageViewDialog.
 */
package com.lorrotix.unsd.activities;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.adapter.PembahasanListAdapter;
import com.lorrotix.unsd.dialog.ImageViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Worked answers: picked from the menu, stepping between subjects, and in a quiz's order.
 */
@RunWith(RobolectricTestRunner.class)
public class PembahasanActivityTest {

    /** Stands for the screen that calls start(). */
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(PembahasanActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The list's adapter, cast so its items can be read as Pembahasan entries.
     */
    private static PembahasanListAdapter list(PembahasanActivity activity) {
        return (PembahasanListAdapter) ((ListView) activity.findViewById(R.id.lvPembahasan)).getAdapter();
    }

    @Test
    public void subjectPickListsTheFileAndStepsBetweenSubjects() {
        // The menu page shows the saved name, so a user must be saved before MainActivity is
        // built.
        StartActivityTest.saveUser("Budi Santoso");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnPembahasan).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) main.findViewById(R.id.welcome_txt)).getText().toString().startsWith("Hmmm... Budi,"));
        // Picking a subject from the worked-answer page starts PembahasanActivity rather than the
        // countdown.
        main.findViewById(R.id.btnMtk).performClick();

        PembahasanActivity pembahasan = Robolectric.buildActivity(PembahasanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Matematika", pembahasan.getSupportActionBar().getTitle().toString());
        // The whole Matematika file has 20 entries, listed from number 1.
        assertEquals(20, list(pembahasan).getCount());
        assertEquals(1, list(pembahasan).getItem(0).getNo());
        // Matematika is last in the order, so next is hidden and back names the previous subject,
        // IPA.
        assertEquals("IPA", text(pembahasan, R.id.back));
        assertEquals(View.GONE, pembahasan.findViewById(R.id.next).getVisibility());

        pembahasan.findViewById(R.id.back).performClick();
        assertEquals("IPA", pembahasan.getSupportActionBar().getTitle().toString());
        // Switching subjects reloads the list in place; the first IPA explanation mentions
        // fotosintesis.
        assertTrue(list(pembahasan).getItem(0).getIsi().contains("fotosintesis"));
        assertEquals("Bahasa Indonesia", text(pembahasan, R.id.back));
        assertEquals("Matematika", text(pembahasan, R.id.next));
        assertEquals(View.VISIBLE, pembahasan.findViewById(R.id.next).getVisibility());

        pembahasan.findViewById(R.id.back).performClick();
        assertEquals("Bahasa Indonesia", pembahasan.getSupportActionBar().getTitle().toString());
        // Bahasa Indonesia is first, so back is hidden; stepping next shows it again.
        assertEquals(View.GONE, pembahasan.findViewById(R.id.back).getVisibility());
        pembahasan.findViewById(R.id.next).performClick();
        assertEquals("IPA", pembahasan.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, pembahasan.findViewById(R.id.back).getVisibility());
    }

    @Test
    public void quizOrderIsKeptAndAnImageOpensTheViewer() {
        // Id 2 with the order 17, 3: the list holds only those two questions, 17 first, as the
        // quiz showed them.
        PembahasanActivity.start(app, 2, new ArrayList<>(Arrays.asList(17, 3)));
        PembahasanActivity pembahasan = Robolectric.buildActivity(PembahasanActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        PembahasanListAdapter adapter = list(pembahasan);
        assertEquals(2, adapter.getCount());
        assertEquals(17, adapter.getItem(0).getNo());
        assertEquals(3, adapter.getItem(1).getNo());

        ListView listView = pembahasan.findViewById(R.id.lvPembahasan);
        View row = adapter.getView(0, null, listView);
        // Rows are numbered by list position from 1, not by the question's own number, so question
        // 17 shows as 1.
        assertEquals("1. ", ((TextView) row.findViewById(R.id.nomorPembahasan)).getText().toString());
        // The explanation text includes the answer line, letter and choice text.
        assertTrue(((TextView) row.findViewById(R.id.pembahasan)).getText().toString().contains("Jawaban: C. lingkaran"));
        ImageView image = row.findViewById(R.id.imgPembahasan);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The image view is hidden when an entry has no image, as the row for question 3 shows.
        assertEquals(View.GONE, adapter.getView(1, null, listView).findViewById(R.id.imgPembahasan).getVisibility());

        image.performClick();
        ShadowLooper.idleMainLooper();
        // The viewer is added under the tag dialog; idling the looper first lets that transaction
        // commit.
        ImageViewDialog viewer = (ImageViewDialog) pembahasan.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(((ImageView) viewer.getView()).getDrawable());
    }
}
