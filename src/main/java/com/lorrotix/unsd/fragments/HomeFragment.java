/*
 * Home menu with four buttons. Views are bound in onCreateView, and listeners are attached in
 * onViewCreated once those fields are set. One click handler routes by view identity: three
 * buttons open another fragment through moveFragment, and any other view closes the activity.
 */
package com.lorrotix.unsd.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorrotix.unsd.R;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private Button btnLatihan, btnPembahasan, btnNilai, btnKeluar;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        injectViews(view);
        return view;
    }

    /**
     * These fields must be set before setupListener runs in onViewCreated.
     */
    private void injectViews(View view) {
        btnLatihan = view.findViewById(R.id.btnLatihan);
        btnPembahasan = view.findViewById(R.id.btnPembahasan);
        btnNilai = view.findViewById(R.id.btnNilai);
        btnKeluar = view.findViewById(R.id.btnKeluar);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        setupListener();
    }

    private void setupListener() {
        btnLatihan.setOnClickListener(this);
        btnPembahasan.setOnClickListener(this);
        btnNilai.setOnClickListener(this);
        btnKeluar.setOnClickListener(this);
    }

    /**
     * Views are compared by reference, so the else branch covers btnKeluar and any other view that
     * uses this listener.
     */
    @Override
    public void onClick(View view) {
        if (view == btnLatihan) {
            moveFragment(LatihanSoalFragment.newInstance());
        } else if (view == btnPembahasan) {
            moveFragment(PembahasanFragment.newInstance());
        } else if (view == btnNilai) {
            moveFragment(NilaiLatihanFragment.newInstance());
        } else {
            finish();
        }
    }
}
