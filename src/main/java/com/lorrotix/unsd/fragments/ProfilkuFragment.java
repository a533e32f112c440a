/*
 * Shows the fragment_profilku layout as is, without binding views or adding listeners. onCreate
 * and onViewCreated only call through to the base class, so the screen is entirely defined by the
 * layout.
 */
package com.lorrotix.unsd.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrotix.unsd.R;

public class ProfilkuFragment extends BaseFragment {
    public static ProfilkuFragment newInstance() {
        return new ProfilkuFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_profilku, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
    }
}
