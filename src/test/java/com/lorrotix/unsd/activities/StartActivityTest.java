/*
 * Robolectric tests for the start-up flow. The launcher intent must name StartActivity, which goes
 * to InitActivity when no user is saved. InitActivity is a splash that opens RegActivity after
 * three seconds. Registration checks the name, then the school, before saving the user and opening
 * OpenActivity, which greets and opens MainActivity. With a saved user, StartActivity goes
 * straight to MainActivity, and each step finishes the screen it leaves.
 */
package com.lorrotix.unsd.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.helper.PreferenceHelper;
import com.lorrotix.unsd.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: first launch through splash, registration and welcome, and a returning launch.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Package-private so the other test classes can save a user first; the school is fixed because
     * only the name is read back.
     */
    static void saveUser(String nama) {
        User user = new User();
        user.setNama(nama);
        user.setSekolah("SD Negeri 1");
        PreferenceHelper.saveUserPreferences(RuntimeEnvironment.getApplication(), user);
    }

    private StartActivity launch() {
        // Taken from the package manager, so this also checks the manifest's launcher entry.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    @Test
    public void firstLaunchShowsSplashThenRegistration() {
        StartActivity start = launch();
        // Robolectric starts each test with empty preferences, so no user is saved and
        // StartActivity opens the splash.
        Intent init = shadowOf(start).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), init.getComponent().getClassName());
        assertTrue(start.isFinishing());

        InitActivity splash = Robolectric.buildActivity(InitActivity.class, init).setup().get();
        // 2900 ms is not enough and 100 more is, so the splash waits 3000 ms before opening
        // registration.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(RegActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registrationChecksEachFieldThenSavesTheUser() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        EditText nama = reg.findViewById(R.id.name_reg);
        EditText sekolah = reg.findViewById(R.id.school_reg);

        // Empty form: the name error appears and nothing is saved.
        reg.findViewById(R.id.btnDaftar).performClick();
        assertEquals("Nama tidak boleh kosong", nama.getError().toString());
        assertNull(PreferenceHelper.getUserPreferences(reg));

        nama.setText("Budi Santoso");
        reg.findViewById(R.id.btnDaftar).performClick();
        // With a name but no school, the school field gets its error and still nothing is saved.
        assertEquals("Sekolah tidak boleh kosong", sekolah.getError().toString());
        assertNull(PreferenceHelper.getUserPreferences(reg));

        sekolah.setText("SD Negeri 1");
        reg.findViewById(R.id.btnDaftar).performClick();
        // With both fields filled, the user is saved and the welcome screen opens.
        assertEquals("Budi Santoso", PreferenceHelper.getUserPreferences(reg).getNama());
        assertEquals(OpenActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reg.isFinishing());
    }

    @Test
    public void welcomeGreetsByFirstNameAndStartsTheMenu() {
        saveUser("Budi Santoso");
        OpenActivity open = Robolectric.buildActivity(OpenActivity.class).setup().get();
        TextView welcome = open.findViewById(R.id.welcome_txt);
        // The greeting uses only the first word of the saved name.
        assertTrue(welcome.getText().toString().startsWith("Hai Budi..."));

        open.findViewById(R.id.btnMulai).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        assertTrue(open.isFinishing());
    }

    @Test
    public void returningLaunchOpensTheMenu() {
        saveUser("Budi Santoso");
        StartActivity start = launch();
        // A saved user skips the splash and registration.
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
