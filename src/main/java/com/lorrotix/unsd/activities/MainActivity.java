/*
 * Hosts the main menu's fragments in one container and routes the toolbar's profile item and the
 * back key through the fragment back stack. onCreate adds HomeFragment only on a fresh start,
 * because after a restore the fragment manager brings back its own stack. The profile item asks
 * whichever fragment is shown to move to ProfilkuFragment. onBackPressed pops entries until only
 * HomeFragment's is left, then closes.
 */
package com.lorrotix.unsd.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.fragments.BaseFragment;
import com.lorrotix.unsd.fragments.HomeFragment;
import com.lorrotix.unsd.fragments.ProfilkuFragment;

/**
 * Holds the menu fragments in R.id.container. HomeFragment is the first back-stack entry, so the
 * fragments it opens can pop back to it.
 */
public class MainActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Skipped when restoring, so a rotation does not stack a second HomeFragment over the
        // restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, HomeFragment.newInstance())
                    .addToBackStack(HomeFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.profilku) {
            // The fragment in the container is cast to BaseFragment, so every fragment shown there
            // must extend it; the move itself is left to that fragment's moveFragment.
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            fragment.moveFragment(ProfilkuFragment.newInstance());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On the menu itself the screen closes instead of popping HomeFragment and leaving it empty.
     */
    @Override
    public void onBackPressed() {
        // A count of 1 means only HomeFragment's entry remains; above that, the default pops the
        // top fragment. Example: on ProfilkuFragment the count is 2, so back pops to 1 and shows
        // the menu, and one more back finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }
}
