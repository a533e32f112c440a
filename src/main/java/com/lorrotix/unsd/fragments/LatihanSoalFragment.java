/*
 * Subject picker for practice tests. It greets the user by the first word of the stored name and
 * starts CountdownActivity with the chosen subject's display name. Views are bound in
 * onCreateView, and the greeting and listeners are set up in onViewCreated.
 */
package com.lorrotix.unsd.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.activities.CountdownActivity;
import com.lorrotix.unsd.helper.PreferenceHelper;

public class LatihanSoalFragment extends BaseFragment implements View.OnClickListener {
    private Button btnBIndo;
    private Button btnIpa;
    private Button btnMtk;
    private TextView welcomeText;

    public static LatihanSoalFragment newInstance() {
        return new LatihanSoalFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_latihan_soal, container, false);
        injectViews(view);
        return view;
    }

    private void injectViews(View view) {
        btnBIndo = view.findViewById(R.id.btnIndo);
        btnIpa = view.findViewById(R.id.btnIpa);
        btnMtk = view.findViewById(R.id.btnMtk);
        welcomeText = view.findViewById(R.id.welcome_txt);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        setupListener();

        // Splits the stored name on runs of whitespace and keeps the first token, e.g. "Budi
        // Santoso" gives "Budi"; a name with leading whitespace yields an empty first token.
        String greet[] = PreferenceHelper.getUserPreferences(context).getNama().split("\\s+");

        welcomeText.setText("Hmmm... "+greet[0]+","+"\nmata pelajaran apa"+"\nyang mau kita coba"+"\nkali ini?");
    }

    private void setupListener() {
        btnBIndo.setOnClickListener(this);
        btnIpa.setOnClickListener(this);
        btnMtk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // These subject strings are the same ones NilaiLatihanFragment uses to read stored scores,
        // so each must match exactly.
        if (view == btnBIndo) {
            CountdownActivity.start(context, "Bahasa Indonesia");
        } else if (view == btnIpa) {
            CountdownActivity.start(context, "IPA");
        } else if (view == btnMtk) {
            CountdownActivity.start(context, "Matematika");
        }
    }
}
