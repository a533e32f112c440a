/*
 * Subject picker for discussions. It greets the user by the first word of the stored name and
 * opens PembahasanActivity with the MapelTags id of the chosen subject. Views are bound in
 * onCreateView, and onViewCreated writes the greeting and attaches the listeners.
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
import com.lorrotix.unsd.activities.PembahasanActivity;
import com.lorrotix.unsd.helper.PreferenceHelper;
import com.lorrotix.unsd.holder.MapelTags;

import java.util.ArrayList;

public class PembahasanFragment extends BaseFragment implements View.OnClickListener {
    private Button btnInd;
    private Button btnIpa;
    private Button btnMtk;
    private TextView welcomeText;

    public static PembahasanFragment newInstance() {
        return new PembahasanFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_pembahasan, container, false);
        injectViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        // Keeps the first token of the name split on whitespace, e.g. "Siti Aminah" gives "Siti".
        String greet[] = PreferenceHelper.getUserPreferences(context).getNama().split("\\s+");

        welcomeText.setText("Hmmm... "+greet[0]+","+"\nmata pelajaran apa"+"\nyang mau kita"+"\nbahas kali ini?");

        setupListener();
    }

    private void injectViews(View view) {
        welcomeText = view.findViewById(R.id.welcome_txt);
        btnInd = view.findViewById(R.id.btnIndo);
        btnIpa = view.findViewById(R.id.btnIpa);
        btnMtk = view.findViewById(R.id.btnMtk);
    }

    private void setupListener() {
        btnInd.setOnClickListener(this);
        btnIpa.setOnClickListener(this);
        btnMtk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each subject passes a fresh empty ArrayList along with its MapelTags id.
        if (view == btnInd) {
            PembahasanActivity.start(context, MapelTags.B_IND_ID, new ArrayList<>());
        } else if (view == btnIpa) {
            PembahasanActivity.start(context, MapelTags.IPA_ID, new ArrayList<>());
        } else if (view == btnMtk) {
            PembahasanActivity.start(context, MapelTags.MTK_ID, new ArrayList<>());
        }
    }
}
