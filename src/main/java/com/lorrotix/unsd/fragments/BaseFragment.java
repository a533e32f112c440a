/*
 * Base class for the app's fragments: it keeps the attaching context and an inflater built from it
 * in onAttach, and offers navigation helpers. moveFragment swaps this fragment's container for
 * another fragment and records the change on the back stack under the new class's simple name. On
 * API 21 and above it also sets fade and shared-element transitions first.
 */
package com.lorrotix.unsd.fragments;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.transition.Fade;
import android.view.LayoutInflater;

import com.lorrotix.unsd.activities.BaseActivity;
import com.lorrotix.unsd.helper.FragmentTransition;

public class BaseFragment extends Fragment {
    protected Context context;
    protected LayoutInflater inflater;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only calls through when attached, since getActivity has no host activity otherwise.
     */
    public void finish() {
        if (isAdded())
            getActivity().finish();
    }

    /**
     * The cast requires the hosting activity to be a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void moveFragment(Fragment fragment) {
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {//transition lollipop above
            fragment.setSharedElementEnterTransition(new FragmentTransition());
            fragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            fragment.setSharedElementReturnTransition(new FragmentTransition());
        }

        // getId() is the id this fragment was added with, so the new fragment takes the same
        // container.
        getBaseActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(getId(), fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Subclasses may override this; the base version returns false.
     */
    public boolean onBackPressed() {
        return false;
    }
}
