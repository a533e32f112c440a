/*
 * Result screen shown after a quiz: it reads the subject, score, question count, elapsed time,
 * explanation index and question order from the intent extras that start() writes, and shows the
 * truncated score with a caption. It stores the score as the subject's best score when none is
 * saved yet or the new one is higher. Its buttons restart the quiz through CountdownActivity,
 * share the result text, or open PembahasanActivity with the same explanation index and question
 * order.
 */
package com.lorrotix.unsd.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.helper.PreferenceHelper;
import com.lorrotix.unsd.helper.ShareHelper;
import com.lorrotix.unsd.model.Nilai;

import java.util.ArrayList;

public class NilaiActivity extends BaseActivity implements View.OnClickListener {

    private TextView nilai, captionNilai2, captionNilai3;
    private Button btnRetry, btnShare, btnPembahasan;
    /**
     * Kept as fields because onClick passes them on to CountdownActivity and PembahasanActivity.
     */
    String mapel;
    int idPembahasan;
    /**
     * Shuffled question numbers from the quiz; PembahasanActivity uses them to list explanations
     * in the same order.
     */
    ArrayList<Integer> acakNo;


    /**
     * Each extra key is the class's simple name plus a suffix; onCreate must read back with
     * exactly the same keys, e.g. "NilaiActivity.nilai".
     */
    public static void start(Context context, String mapel, int jumlahSoal, double nilai, String waktu, int idPembahasan, ArrayList<Integer> acakNo) {
        Intent intent = new Intent(context, NilaiActivity.class);
        intent.putExtra(NilaiActivity.class.getSimpleName() + ".mapel", mapel);
        intent.putExtra(NilaiActivity.class.getSimpleName() + ".nilai", nilai);
        intent.putExtra(NilaiActivity.class.getSimpleName() + ".jumlahSoal", jumlahSoal);
        intent.putExtra(NilaiActivity.class.getSimpleName() + ".waktu", waktu);
        intent.putExtra(NilaiActivity.class.getSimpleName() + ".idPembahasan", idPembahasan);
        intent.putExtra(NilaiActivity.class.getSimpleName() + ".acakNo", acakNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nilai);
        nilai = findViewById(R.id.nilai);
        captionNilai2 = findViewById(R.id.captionNilai2);
        captionNilai3 = findViewById(R.id.captionNilai3);
        btnRetry = findViewById(R.id.btnRetry);
        btnShare = findViewById(R.id.btnShare);
        btnPembahasan = findViewById(R.id.btnPembahasan);

        // getExtras() is assumed non-null, so this screen must be opened through start() or with
        // the same extras.
        mapel = getIntent().getExtras().getString(NilaiActivity.class.getSimpleName() + ".mapel");
        double nilai_mapel = getIntent().getExtras().getDouble(NilaiActivity.class.getSimpleName() + ".nilai");
        int jumlahSoal = getIntent().getExtras().getInt(NilaiActivity.class.getSimpleName() + ".jumlahSoal");
        String waktu = getIntent().getExtras().getString(NilaiActivity.class.getSimpleName() + ".waktu");
        idPembahasan = getIntent().getExtras().getInt(NilaiActivity.class.getSimpleName() + ".idPembahasan");
        acakNo = getIntent().getExtras().getIntegerArrayList(NilaiActivity.class.getSimpleName() + ".acakNo");

        // Set after setContentView, because setupToolbar in BaseActivity has already set the app
        // name as the title.
        getSupportActionBar().setTitle(mapel);
        getSupportActionBar().setIcon(R.drawable.icon_latihan_soal);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast truncates rather than rounds, e.g. 66.9 shows as 66 and 50.9 as 50, which still
        // gets the "try again" caption.
        int round = (int) nilai_mapel;
        String captionNilai = round <= 50 ? "Kurang sedikit lagi! Ayo coba lagi!" : "Hebat!";

        nilai.setText(String.valueOf(round));
        captionNilai2.setText(captionNilai);
        captionNilai3.setText("Kamu berhasil menjawab " + jumlahSoal + " soal\ndalam waktu " + waktu);

        Nilai nilaiModel = new Nilai();
        nilaiModel.setNilai(round);
        nilaiModel.setMapel(mapel);

        // Best-score rule: save when nothing is stored for this subject, or when the stored score
        // is strictly lower; an equal score leaves the stored one untouched.
        if (PreferenceHelper.getNilaiPreferences(this, nilaiModel.getMapel()) != null) {
            if (PreferenceHelper.getNilaiPreferences(this, nilaiModel.getMapel()).getNilai() < nilaiModel.getNilai()) {
                PreferenceHelper.saveNilaiPreferences(this, nilaiModel);
            }
        } else {
            PreferenceHelper.saveNilaiPreferences(this, nilaiModel);
        }
        setupListener();
    }

    private void setupListener(){
        btnRetry.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnPembahasan.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnRetry) {
            // The result screen finishes so back from the new quiz does not return to this old
            // result.
            CountdownActivity.start(NilaiActivity.this, mapel);
            finish();
        } else if (v == btnShare) {
            // The share text uses the score as shown in the TextView, i.e. the truncated value.
            ShareHelper.shareAct(this, getResources().getString(R.string.app_name), "Kamu mendapat nilai "+nilai.getText().toString()+" di mata pelajaran "+mapel, "https://play.google.com/store/apps/details?id=com.lorrotix.unsd");
        } else if (v == btnPembahasan) {
            // idPembahasan becomes PembahasanActivity's subject index into its subject list, so it
            // must be 0, 1 or 2.
            PembahasanActivity.start(NilaiActivity.this, idPembahasan, acakNo);
        }
    }
}
