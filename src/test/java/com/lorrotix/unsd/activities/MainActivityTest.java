/*
 * Robolectric tests that drive the main menu through clicks and the back key. They check which
 * fragment fills the container, what each page shows and which intents it fires. setUp saves a
 * user first because the pages show the saved name, then builds a fully set-up MainActivity. Each
 * click is followed by idling the main looper, so posted fragment transactions run before the
 * assertions read the container.
 */
package com.lorrotix.unsd.activities;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.dialog.AdvertisingDialog;
import com.lorrotix.unsd.fragments.HomeFragment;
import com.lorrotix.unsd.fragments.LatihanSoalFragment;
import com.lorrotix.unsd.fragments.NilaiLatihanFragment;
import com.lorrotix.unsd.fragments.PembahasanFragment;
import com.lorrotix.unsd.fragments.ProfilkuFragment;
import com.lorrotix.unsd.helper.PreferenceHelper;
import com.lorrotix.unsd.model.Nilai;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu and the pages it moves to, the profile entry and the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // Must come before the activity is built, because the greeting and the score caption use
        // the saved name.
        StartActivityTest.saveUser("Budi Santoso");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The fragment currently filling R.id.container, or null when none does.
     */
    private Object shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Fragment commits run later on the looper, so without idling, shown() would still see the old
     * fragment.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void menuMovesToEachPageAndBack() {
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(shown() instanceof HomeFragment);
        // HomeFragment was added with addToBackStack, so the menu alone already counts one entry.
        assertEquals(1, fm.getBackStackEntryCount());

        click(R.id.btnLatihan);
        assertTrue(shown() instanceof LatihanSoalFragment);
        // The pop is also posted, so the looper is idled before the next click looks for the
        // menu's buttons.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        click(R.id.btnPembahasan);
        assertTrue(shown() instanceof PembahasanFragment);
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        click(R.id.btnNilai);
        assertTrue(shown() instanceof NilaiLatihanFragment);
        // HomeFragment plus the page on top: each page move adds one entry and back removes it.
        assertEquals(2, fm.getBackStackEntryCount());
        // The page's own back button returns to the menu, just as the back key does.
        click(R.id.btnKembali);
        assertTrue(shown() instanceof HomeFragment);

        // Back on the menu itself closes the screen instead of emptying it.
        main.onBackPressed();
        // The count is 1 here, so MainActivity takes the finish() branch.
        assertTrue(main.isFinishing());
    }

    @Test
    public void keluarCloses() {
        // Exit needs no confirmation: the click alone leaves the activity finishing.
        click(R.id.btnKeluar);
        assertTrue(main.isFinishing());
    }

    @Test
    public void profileOpensFromTheToolbarMenu() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Returns true only when the item was handled, which onOptionsItemSelected does for
        // profilku by handing the move to the shown fragment.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.profilku, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof ProfilkuFragment);
        // Profile moves like the menu pages, so it sits one entry above HomeFragment.
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void toolbarShowsTheAppAndItsLogoOpensTheAd() {
        // The status bar colour is compared with the resource value, not a literal.
        assertEquals("UN SD", main.getSupportActionBar().getTitle().toString());
        assertEquals(ContextCompat.getColor(main, R.color.statusBarColor), main.getWindow().getStatusBarColor());

        // The toolbar logo opens AdvertisingDialog. getLatestDialog returns the last dialog shown,
        // so nothing else may show a dialog in between.
        main.findViewById(R.id.tbLogo).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof AdvertisingDialog);
        assertTrue(ad.isShowing());
        // btnTutup dismisses the dialog, so isShowing turns false at once.
        ad.findViewById(R.id.btnTutup).performClick();
        assertFalse(ad.isShowing());
    }

    @Test
    public void subjectPickGreetsAndOpensTheCountdown() {
        click(R.id.btnLatihan);
        // The greeting uses only the first word of the saved name.
        assertTrue(text(R.id.welcome_txt).startsWith("Hmmm... Budi,"));

        click(R.id.btnIpa);
        // getNextStartedActivity removes the recorded intent, so each started intent is read once.
        // Picking a subject starts CountdownActivity with the subject under the key
        // CountdownActivity.start uses.
        Intent countdown = shadowOf(main).getNextStartedActivity();
        assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());
        assertEquals("IPA", countdown.getStringExtra(CountdownActivity.class.getSimpleName()));
    }

    @Test
    public void scoresShowBestAverageOverThreeAndReset() {
        // Saves scores for two of the three subjects; Matematika has none.
        for (String[] saved : new String[][]{{"Bahasa Indonesia", "80"}, {"IPA", "90"}}) {
            Nilai nilai = new Nilai();
            nilai.setMapel(saved[0]);
            nilai.setNilai(Integer.parseInt(saved[1]));
            PreferenceHelper.saveNilaiPreferences(main, nilai);
        }
        click(R.id.btnNilai);
        // A subject with a score shows its name and score on two lines; one without shows only its
        // name, as nilaimtk does.
        assertEquals("Bahasa Indonesia\n80", text(R.id.nilaiBind));
        assertEquals("Matematika", text(R.id.nilaimtk));
        // The average is over all three subjects, with a missing one counting 0: (80 + 90 + 0) / 3
        // = 56.666..., shown with two decimals as 56.67.
        assertEquals("56.67", text(R.id.nilai));
        assertEquals("Nilai rata-rata UN Budi", text(R.id.captionUN));

        click(R.id.btnShare);
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT. Its text is the caption with
        // the average, a line break, then the store link.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Nilai rata-rata UN kamu 56.67\nhttps://play.google.com/store/apps/details?id=com.lorrotix.unsd",
                send.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.btnReset);
        // Reset shows a confirmation first, and the scores clear after its positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Both saved scores are gone. The page redraws with subject names only and an average of
        // 0, shown without decimals.
        assertNull(PreferenceHelper.getNilaiPreferences(main, "Bahasa Indonesia"));
        assertNull(PreferenceHelper.getNilaiPreferences(main, "IPA"));
        assertEquals("Bahasa Indonesia", text(R.id.nilaiBind));
        assertEquals("0", text(R.id.nilai));
    }
}
