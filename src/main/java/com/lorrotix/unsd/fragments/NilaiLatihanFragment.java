/*
 * Score screen: it loads the stored score of each of the three subjects, shows them with their
 * average, and offers reset, share and back. initData fills the bind, ipa and mtk fields, and
 * average reads those fields. A confirmed reset clears each subject's stored score and puts the
 * default labels back. Back pops the fragment back stack only when it holds more than one entry.
 */
package com.lorrotix.unsd.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.helper.PreferenceHelper;
import com.lorrotix.unsd.helper.ShareHelper;
import com.lorrotix.unsd.model.Nilai;

public class NilaiLatihanFragment extends BaseFragment implements View.OnClickListener {
    TextView nilaiBind, nilaiIpa, nilaiMtk, nilaiRata2, captionUN;
    Button btnReset, btnShare, btnKembali;
    /**
     * Default to 0, so a subject with no stored score counts as 0 in the average.
     */
    int ipa, mtk, bind;
    /**
     * Subject names used to build the stored score keys in resetNilai.
     */
    private String []mapelList = {"Bahasa Indonesia","IPA","Matematika"};

    public static NilaiLatihanFragment newInstance() {
        return new NilaiLatihanFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_nilai_latihan, container, false);
        injectViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        setupListener();
        // Runs after onCreateView has bound every view that initData writes to.
        initData();
    }

    private void injectViews(View view) {
        nilaiRata2 = view.findViewById(R.id.nilai);
        nilaiBind = view.findViewById(R.id.nilaiBind);
        nilaiIpa = view.findViewById(R.id.nilaiipa);
        nilaiMtk = view.findViewById(R.id.nilaimtk);
        btnReset = view.findViewById(R.id.btnReset);
        btnShare = view.findViewById(R.id.btnShare);
        btnKembali = view.findViewById(R.id.btnKembali);
        captionUN = view.findViewById(R.id.captionUN);
    }

    private void setupListener() {
        btnReset.setOnClickListener(this);
        btnKembali.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }

    /**
     * A subject with no stored score keeps its layout text and leaves its field at 0.
     */
    private void initData() {
        Nilai nilaiBindBean = PreferenceHelper.getNilaiPreferences(context, "Bahasa Indonesia");

        if (nilaiBindBean != null) {
            nilaiBind.setText(nilaiBindBean.getMapel()+"\n"+nilaiBindBean.getNilai());
            bind = nilaiBindBean.getNilai();
        }

        Nilai nilaiIpaBean = PreferenceHelper.getNilaiPreferences(context, "IPA");

        if (nilaiIpaBean != null) {
            nilaiIpa.setText(nilaiIpaBean.getMapel()+"\n"+nilaiIpaBean.getNilai());
            ipa = nilaiIpaBean.getNilai();
        }

        Nilai nilaiMtkBean = PreferenceHelper.getNilaiPreferences(context, "Matematika");

        if (nilaiMtkBean != null) {
            nilaiMtk.setText(nilaiMtkBean.getMapel()+"\n"+nilaiMtkBean.getNilai());
            mtk = nilaiMtkBean.getNilai();
        }

        // Uses the first whitespace-separated word of the stored name, as the subject pickers do.
        String greet[] = PreferenceHelper.getUserPreferences(context).getNama().split("\\s+");

        captionUN.setText("Nilai rata-rata UN "+greet[0]);
        // Formats with the default locale and two decimals, so scores 80, 90 and 85 show as 85.00,
        // or as 85,00 in a locale that uses a decimal comma.
        nilaiRata2.setText(String.format("%.2f",average()));

    }

    /**
     * Only the labels are reset here; the bind, ipa and mtk fields keep their values until
     * initData runs again.
     */
    private void refreshNilai() {
        nilaiBind.setText(R.string.b_indo);
        nilaiIpa.setText(R.string.ipa);
        nilaiMtk.setText(R.string.matematika);
        nilaiRata2.setText("0");
    }

    private double average() {
        // Dividing by 3.0 keeps the fraction: 70 + 80 + 0 gives 50.0, and 70 + 80 + 1 gives 50.33
        // rather than a truncated 50.
        return (bind + ipa + mtk)/3.0;
    }

    @Override
    public void onClick(View view) {
        if (view == btnReset) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Apakah kamu yakin ingin reset nilai?");
            // A null listener on "No" only dismisses the dialog.
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Storage is cleared first, then the labels are refreshed.
                    resetNilai();
                    refreshNilai();
                }
            });
            builder.create().show();
        } else if (view == btnShare) {
            // The shared text uses the average exactly as it is shown on screen.
            ShareHelper.shareAct(getActivity(), getResources().getString(R.string.app_name), "Nilai rata-rata UN kamu "+nilaiRata2.getText().toString(), "https://play.google.com/store/apps/details?id=com.lorrotix.unsd");
        } else if (view == btnKembali) {
            FragmentManager fragmentManager = getFragmentManager();
            // With one entry or fewer, nothing is popped, so the bottom entry stays.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            }
        }
    }

    private void resetNilai() {
        for (String mapel: mapelList) {
            // Each key is NILAI_PREF followed by the subject name, e.g. NILAI_PREF + "IPA".
            PreferenceHelper.clear(context, PreferenceHelper.NILAI_PREF+mapel);
        }
    }
}
