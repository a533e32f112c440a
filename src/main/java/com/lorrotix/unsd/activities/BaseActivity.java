/*
 * Base activity for the app's screens: each setContentView overload calls setupToolbar right after
 * inflating, so any layout containing a toolbar view gets it installed as the support action bar
 * with the application name as its title. setupToolbar also wires the toolbar logo to an
 * advertising dialog and, on Lollipop and later, colours the status bar and sets the
 * recents-screen task description. The title, subtitle and home helpers act on that action bar and
 * quietly do nothing when there is none. Because setupToolbar sets the app-name title, a subclass
 * that wants its own title must set it after calling setContentView.
 */
package com.lorrotix.unsd.activities;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.dialog.AdvertisingDialog;
import com.lorrotix.unsd.helper.ApplicationHelper;
import com.lorrotix.unsd.helper.VersionHelper;

public class BaseActivity extends AppCompatActivity {
    /**
     * Filled by setupToolbar from R.id.toolbar and kept in step by the setSupportActionBar
     * override; null when the layout has no such view.
     */
    protected Toolbar toolbar;
    protected ImageView tbLogo;



    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupToolbar();
    }

    /**
     * Only called from setupToolbar after an SDK check, because setStatusBarColor and
     * setTaskDescription need API 21.
     */
    @TargetApi(21)
    private void init21() {
        statusBarColor(getWindow(), ContextCompat.getColor(this, R.color.statusBarColor)); // status bar tone color

        String name = ApplicationHelper.getName();
        Bitmap icon = ApplicationHelper.getIcon();
        int color = ContextCompat.getColor(this, R.color.colorPrimary);
        // label, icon and color shown for this task in the recents screen
        setTaskDescription(new ActivityManager.TaskDescription(name, icon, color));
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }




    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean statusBarColor(@NonNull Window window, @ColorInt int color) {
        if (VersionHelper.sdk() >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            return true;
        }

        return false;
    }
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupToolbar();
    }

    /**
     * Runs again on every setContentView call, so the lookups and listener are redone whenever the
     * layout is replaced.
     */
    protected void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        tbLogo = findViewById(R.id.tbLogo);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Safe to dereference here because setSupportActionBar was called with a non-null
            // toolbar on the line above.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            setTitle(ApplicationHelper.getName());
            if (tbLogo != null) {
                // The logo listener is only set when the toolbar itself exists; a logo without a
                // toolbar does nothing on click.
                tbLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AdvertisingDialog(BaseActivity.this).show();
                    }
                });
            }
        }

        // Runs even when no toolbar was found, so the status bar colour and task description are
        // still applied.
        if (VersionHelper.sdk() >= Build.VERSION_CODES.LOLLIPOP) {
            init21();
        }
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Keeps the toolbar field in step with the action bar when a subclass installs a different
     * toolbar.
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        this.toolbar = toolbar;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setDisplayHome(boolean isHomeEnabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(isHomeEnabled);
    }

    /**
     * Overload taking a String; an empty or null title also hides the title area, e.g. "" makes
     * setDisplayShowTitleEnabled(false).
     */
    public void setTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayShowTitleEnabled(!TextUtils.isEmpty(title));
        actionBar.setTitle(title);
    }

    /**
     * Toggles the same title-display flag as setTitle, so an empty subtitle hides the title as
     * well.
     */
    public void setSubtitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayShowTitleEnabled(!TextUtils.isEmpty(title));
        actionBar.setSubtitle(title);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Returns true without calling super and without finishing, so the up arrow does nothing here
     * unless a subclass handles it, as NilaiActivity does through android.R.id.home.
     */
    @Override
    public boolean onSupportNavigateUp() {
        return true;
    }
}
