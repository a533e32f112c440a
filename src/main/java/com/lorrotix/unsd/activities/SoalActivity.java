/*
 * Runs a timed practice quiz for one subject. onCreate starts a clock, loads that subject's
 * question bank from an asset JSON file, shuffles it and keeps the first MAX_SOAL questions, then
 * builds two lists that line up with them: the letter the user picked and the key letter. loadSoal
 * shows one question at a time, and indexSoal only moves forward. An answer button records the
 * letter and shows a verdict dialog whose OK moves on; the next button skips ahead, and on the
 * last question its label changes so the next press asks for confirmation. Finishing from either
 * path computes the score and elapsed time and passes them, with the shuffled question numbers, to
 * NilaiActivity before closing.
 */
package com.lorrotix.unsd.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrotix.unsd.R;
import com.lorrotix.unsd.dialog.ImageViewDialog;
import com.lorrotix.unsd.helper.FileHelper;
import com.lorrotix.unsd.holder.MapelTags;
import com.lorrotix.unsd.model.Jawaban;
import com.lorrotix.unsd.model.Mapel;
import com.lorrotix.unsd.model.Soal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Number of questions drawn per session; initSoal reads this many entries from the shuffled
     * bank, so the bank must hold at least this many.
     */
    private final int MAX_SOAL = 20;

    private String mapelSoal;
    private List<Soal> soalList;
    private Mapel mapel;
    /**
     * Letter picked for each question, indexed like soalList; an empty string means no choice has
     * been made there yet.
     */
    private List<String> pilihan;
    /**
     * Key letter for each question, indexed like soalList and compared entry by entry with pilihan
     * when scoring.
     */
    private List<String> jawaban;
    /**
     * Original numbers (getNo) of the drawn questions in shuffled order, handed to NilaiActivity
     * on finish.
     */
    private ArrayList<Integer> acakNo;

    // timer
    long starttime=0;
    /**
     * updateTimer recomputes hours, mins and secs from uptime minus starttime; timeSwapBuff stays
     * 0 in this class, so the displayed time is just the elapsed uptime.
     */
    long timeInMilliseconds=0;
    long timeSwapBuff=0;
    long updatedtime=0;
    int t=1;
    int secs=0;
    int mins=0;
    int hours=0;
    int milliseconds=0;
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity;
     * updateTimer needs that because it writes to the timer TextView.
     */
    Handler handler = new Handler();

    /**
     * Position of the shown question in soalList; it only increases, from 0 up to lastIndex.
     */
    private int indexSoal = 0;

    /**
     * Image name of the shown question, kept so a tap on imgSoal can open it in ImageViewDialog.
     */
    private String gambarSoal;

    private int firstIndex = 0;
    /**
     * Index of the last question, soalList.size() - 1 (19 when MAX_SOAL is 20); set by initSoal
     * and used as the bound of every loop over the answer lists.
     */
    private int lastIndex = 0;

    /* Layout Views */
    private TextView timer;
    private TextView next;
    private TextView nomor;

    private WebView soal;
    private WebView pilihanJawaban;
    private ImageView imgSoal;

    private ImageView jwbA;
    private ImageView jwbB;
    private ImageView jwbC;
    private ImageView jwbD;

    private LinearLayout lJwbA;
    private LinearLayout lJwbB;
    private LinearLayout lJwbC;
    private LinearLayout lJwbD;

    private Button btnA;
    private Button btnB;
    private Button btnC;
    private Button btnD;

    private ScrollView scrollView;

    /* Static Start Activity */
    public static void start(Context context, String mapel) {
        // The subject name is stored under a key equal to this class's simple name, and onCreate
        // reads it back with the same key.
        Intent intent = new Intent(context, SoalActivity.class);
        intent.putExtra(SoalActivity.class.getSimpleName(), mapel);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soal);

        /* Views Find */
        timer = findViewById(R.id.time);
        next = findViewById(R.id.next);
        nomor = findViewById(R.id.nomor);
        soal = findViewById(R.id.soal);
        pilihanJawaban = findViewById(R.id.pilihanJawaban);

        imgSoal = findViewById(R.id.imageSoal);
        jwbA = findViewById(R.id.jwbA);
        jwbB = findViewById(R.id.jwbB);
        jwbC = findViewById(R.id.jwbC);
        jwbD = findViewById(R.id.jwbD);

        lJwbA = findViewById(R.id.LjwbA);
        lJwbB = findViewById(R.id.LjwbB);
        lJwbC = findViewById(R.id.LjwbC);
        lJwbD = findViewById(R.id.LjwbD);

        btnA = findViewById(R.id.btnA);
        btnB = findViewById(R.id.btnB);
        btnC = findViewById(R.id.btnC);
        btnD = findViewById(R.id.btnD);

        scrollView = findViewById(R.id.scrollViewSoal);

        /* Listener Binding */
        setupListener();

        acakNo = new ArrayList<>();
        soalList = new ArrayList<>();

        /* getBundle Mata Pelajaran */
        mapelSoal = getIntent().getExtras().getString(SoalActivity.class.getSimpleName());
        getSupportActionBar().setTitle(mapelSoal);
        getSupportActionBar().setIcon(R.drawable.icon_latihan_soal);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initSoal must run before initPilihan and initJawaban, because both size their lists from
        // lastIndex, which initSoal sets.
        initTimer();
        initSoal(mapelSoal);
        initPilihan();
        initJawaban();
    }

    private void setupListener() {
        next.setOnClickListener(this);
        btnA.setOnClickListener(this);
        btnB.setOnClickListener(this);
        btnC.setOnClickListener(this);
        btnD.setOnClickListener(this);
        imgSoal.setOnClickListener(this);
        jwbA.setOnClickListener(this);
        jwbB.setOnClickListener(this);
        jwbC.setOnClickListener(this);
        jwbD.setOnClickListener(this);
    }

    private void initTimer() {
        // uptimeMillis is the reference point for the elapsed time; it does not count deep sleep.
        starttime = SystemClock.uptimeMillis();
        // A zero delay queues the first tick right away; after that, updateTimer reschedules
        // itself.
        handler.postDelayed(updateTimer, 0);
    }

    @SuppressWarnings("all")
    private void initSoal(String kategori) {
        String soal;
        // Any subject other than "IPA" or "Bahasa Indonesia" falls through to the mathematics
        // file.
        switch (kategori) {
            case "IPA":
                soal = FileHelper.copyFromAssets(this, "sd_ipa.json");
                break;
            case "Bahasa Indonesia":
                soal = FileHelper.copyFromAssets(this, "sd_indo.json");
                break;
            default:
                soal = FileHelper.copyFromAssets(this, "sd_mtk.json");
                break;
        }

        mapel = new Gson().fromJson(soal, Mapel.class);
        // Shuffling the whole bank and then taking its first MAX_SOAL entries draws a random set
        // with no repeats.
        Collections.shuffle(mapel.getData());
        for (int i = 0; i < MAX_SOAL; i++) {
            acakNo.add(mapel.getData().get(i).getNo());
            soalList.add(mapel.getData().get(i));
        }
        lastIndex = soalList.size() - 1;
        loadSoal(indexSoal);
    }

    private void initPilihan() {
        pilihan = new ArrayList<>();
        for (int i = 0; i < lastIndex + 1; i++) {
            pilihan.add("");
        }
    }

    private void initJawaban() {
        jawaban = new ArrayList<>();
        for (int i = 0; i < lastIndex + 1; i++) {
            // Only the type of the first key entry is used as the correct letter.
            jawaban.add(soalList.get(i).getKunciJawaban().get(0).getTipe());
        }
    }

    private void loadSoal(int index) {
        // Scrolls back to the top so each new question starts at its beginning.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        nomor.setText((index + 1) + ". ");
        String textSoal = stringReplace(soalList.get(index).getSoal()) + "<br/>";
        String textPilihan;

        // Text options are shown only when option A has text, and then all four texts are joined
        // with line breaks into one WebView; otherwise the options WebView is hidden, and so is
        // the question WebView if the question text is empty. Each question needs at least four
        // options.
        if (!TextUtils.isEmpty(soalList.get(index).getPilihJawaban().get(0).getJawaban())) {
            textPilihan = stringReplace(soalList.get(index).getPilihJawaban().get(0).getJawaban()) + "<br/>"
                        + stringReplace(soalList.get(index).getPilihJawaban().get(1).getJawaban()) + "<br/>"
                        + stringReplace(soalList.get(index).getPilihJawaban().get(2).getJawaban()) + "<br/>"
                        + stringReplace(soalList.get(index).getPilihJawaban().get(3).getJawaban());

            soal.setVisibility(View.VISIBLE);
            // With a null base URL, the HTML string is rendered directly using the given utf-8
            // encoding.
            soal.loadDataWithBaseURL(null, textSoal, "text/html", "utf-8", null);
            pilihanJawaban.setVisibility(View.VISIBLE);
            pilihanJawaban.loadDataWithBaseURL(null, textPilihan, "text/html", "utf-8", null);
        } else {
            pilihanJawaban.setVisibility(View.GONE);
            if (TextUtils.isEmpty(soalList.get(index).getSoal())) {
                soal.setVisibility(View.GONE);
            } else {
                soal.setVisibility(View.VISIBLE);
                soal.loadDataWithBaseURL(null, textSoal, "text/html", "utf-8", null);
            }
        }

        String gambarA = soalList.get(index).getPilihJawaban().get(0).getGambar();
        String gambarB = soalList.get(index).getPilihJawaban().get(1).getGambar();
        String gambarC = soalList.get(index).getPilihJawaban().get(2).getGambar();
        String gambarD = soalList.get(index).getPilihJawaban().get(3).getGambar();

        gambarSoal = soalList.get(index).getGambar();

        // The question image and each option image are shown only when their asset name is
        // non-empty; otherwise the image and its option row are hidden, so no image from the
        // previous question stays on screen.
        if (TextUtils.isEmpty(gambarSoal)) {
            imgSoal.setVisibility(View.GONE);
        } else {
            imgSoal.setVisibility(View.VISIBLE);
            imgSoal.setImageDrawable(FileHelper.imageFromAssets(this, gambarSoal));
        }

        if (!TextUtils.isEmpty(gambarA)) {
            lJwbA.setVisibility(View.VISIBLE);
            jwbA.setVisibility(View.VISIBLE);
            jwbA.setImageDrawable(FileHelper.imageFromAssets(this, gambarA));
        } else {
            lJwbA.setVisibility(View.GONE);
            jwbA.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(gambarB)) {
            lJwbB.setVisibility(View.VISIBLE);
            jwbB.setVisibility(View.VISIBLE);
            jwbB.setImageDrawable(FileHelper.imageFromAssets(this, gambarB));
        } else {
            lJwbB.setVisibility(View.GONE);
            jwbB.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(gambarC)) {
            lJwbC.setVisibility(View.VISIBLE);
            jwbC.setVisibility(View.VISIBLE);
            jwbC.setImageDrawable(FileHelper.imageFromAssets(this, gambarC));
        } else {
            lJwbC.setVisibility(View.GONE);
            jwbC.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(gambarD)) {
            lJwbD.setVisibility(View.VISIBLE);
            jwbD.setVisibility(View.VISIBLE);
            jwbD.setImageDrawable(FileHelper.imageFromAssets(this, gambarD));
        } else {
            lJwbD.setVisibility(View.GONE);
            jwbD.setVisibility(View.GONE);
        }
    }

    /* Strips a leading "<p>" tag */
    public String stringReplace(String str) {
        // Example: "<p>2+2</p>" becomes "2+2</p>"; a string that is exactly "<p>" comes back
        // unchanged because its length must be more than 3.
        if(str.length() > 3 && str.substring(0, 3).equals("<p>")) {
            str = str.substring(3);
        }
        return str;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow asks for confirmation in the same way as onBackPressed; No dismisses
            // the dialog, and Yes closes without scoring.
            case android.R.id.home:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Apakah Anda yakin ingin keluar?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

                builder.create().show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {

        // An answer button records the letter, highlights it and at once shows whether it matches
        // the key; moving to the next question happens in that dialog's OK handler.
        if (view == btnA) {
            pilihanA(indexSoal);
            dialogAnswer(checkingAnswer("A", jawaban.get(indexSoal)));
        } else if (view == btnB) {
            pilihanB(indexSoal);
            dialogAnswer(checkingAnswer("B", jawaban.get(indexSoal)));
        } else if (view == btnC) {
            pilihanC(indexSoal);
            dialogAnswer(checkingAnswer("C", jawaban.get(indexSoal)));
        } else if (view == btnD) {
            pilihanD(indexSoal);
            dialogAnswer(checkingAnswer("D", jawaban.get(indexSoal)));
        }

        if (view == next) {
            // The label stays the skip string until the last question, where it becomes the finish
            // string, so a press either moves on without an answer or opens confirm.
            if (next.getText().equals(getResources().getString(R.string.lewat))) {
                if (indexSoal < lastIndex) {
                    indexSoal++;
                    loadSoal(indexSoal);
                    // Restores the highlight for the new question from pilihan, and clears all
                    // four buttons when nothing was chosen there.
                    statePilihan(indexSoal);
                    if (indexSoal == lastIndex) {
                        next.setText(R.string.selesai);
                    }
                }
            } else {
                confirm();
            }
        }

        if (view == imgSoal) {
            ImageViewDialog.newInstance(gambarSoal).show(getSupportFragmentManager(), "dialog");
        }
    }

    private void setStateSelected(Button btn) {
        // Selected look: highlighted background with dark yellow text; setStateUnselected switches
        // back to the default background and primary text colour.
        btn.setBackgroundResource(R.drawable.button_jawab_on);
        btn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorYellowDark));
    }

    private void setStateUnselected(Button btn) {
        btn.setBackgroundResource(R.drawable.button_jawab_default);
        btn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimary));
    }

    /**
     * Stores the letter for this question and makes A the only highlighted button; pilihanB to
     * pilihanD do the same for their own letters.
     */
    private void pilihanA(int index) {
        pilihan.set(index, "A");
        stateA();
    }

    private void stateA() {
        setStateSelected(btnA);
        setStateUnselected(btnB);
        setStateUnselected(btnC);
        setStateUnselected(btnD);
    }

    private void pilihanB(int index) {
        pilihan.set(index, "B");
        stateB();
    }

    private void stateB() {
        setStateSelected(btnB);
        setStateUnselected(btnA);
        setStateUnselected(btnC);
        setStateUnselected(btnD);
    }

    private void pilihanC(int index) {
        pilihan.set(index, "C");
        stateC();
    }

    private void stateC() {
        setStateSelected(btnC);
        setStateUnselected(btnA);
        setStateUnselected(btnB);
        setStateUnselected(btnD);
    }

    private void pilihanD(int index) {
        pilihan.set(index, "D");
        stateD();
    }

    private void stateD() {
        setStateSelected(btnD);
        setStateUnselected(btnA);
        setStateUnselected(btnB);
        setStateUnselected(btnC);
    }

    private void statePilihan(int index) {
        // Maps the stored letter back to its button highlight; an empty string or any other value
        // clears all four.
        if (pilihan.get(index).equals("A")) {
            stateA();
        } else if (pilihan.get(index).equals("B")) {
            stateB();
        } else if (pilihan.get(index).equals("C")) {
            stateC();
        } else if (pilihan.get(index).equals("D")) {
            stateD();
        } else {
            resetPilihan();
        }
    }

    private void resetPilihan() {
        setStateUnselected(btnA);
        setStateUnselected(btnB);
        setStateUnselected(btnC);
        setStateUnselected(btnD);
    }

    private boolean checkingAnswer(String pil, String kunci) {
        return pil.equals(kunci);
    }

    private double hitungNilai() {
        int benar = 0;
        for (int i = 0; i < lastIndex + 1; i++) {
            if (pilihan.get(i).equals(jawaban.get(i))) {
                benar += 1;
            }
        }

        // Percentage correct: for example, 15 matches out of 20 gives 15 / 20 * 100 = 75.0. An
        // unanswered entry stays an empty string and counts only if it equals the key.
        return ((double) benar / (lastIndex + 1)) * 100;
    }

    /**
     * Same count as in hitungNilai, returned as the raw number of correct answers.
     */
    private int jumlahBenar() {
        int benar = 0;
        for (int i = 0; i < lastIndex + 1; i++) {
            if (pilihan.get(i).equals(jawaban.get(i))) {
                benar += 1;
            }
        }

        return benar;
    }

    private int idPembahasan() {
        int id;
        // Uses the same subject mapping as initSoal, so the default branch again covers
        // mathematics.
        switch (mapelSoal) {
            case "IPA":
                id = MapelTags.IPA_ID;
                break;
            case "Bahasa Indonesia":
                id = MapelTags.B_IND_ID;
                break;
            default:
                id = MapelTags.MTK_ID;
                break;
        }

        return id;
    }

    private void confirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apakah Anda yakin sudah selesai?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The time string uses hours, mins and secs as updateTimer last set them,
                // formatted as hh:mm:ss, so it can lag the true elapsed time by up to a second.
                double nilai = hitungNilai();
                NilaiActivity.start(SoalActivity.this,
                        mapelSoal,
                        jumlahBenar(),
                        nilai,
                        String.format("%02d", hours) + ":"
                                + String.format("%02d", mins) + ":"
                                + String.format("%02d", secs),
                        idPembahasan(),
                        acakNo);
                // Once the result screen has started, finish removes this quiz from the back
                // stack.
                finish();
            }
        });

        builder.setNegativeButton("No", null);

        builder.create().show();
    }

    /**
     * Verdict dialog shown after an answer. Its OK moves to the next question with all buttons
     * cleared, or on the last question scores the quiz and opens NilaiActivity with the same
     * arguments as confirm.
     */
    private void dialogAnswer(boolean check) {
        String hasil = check ? "Benar!" : "Salah!";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Jawaban Kamu " + hasil);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (indexSoal < lastIndex) {
                    indexSoal++;
                    loadSoal(indexSoal);
                    resetPilihan();
                    if (indexSoal == lastIndex) {
                        next.setText(R.string.selesai);
                    }
                } else {
                    double nilai = hitungNilai();
                    NilaiActivity.start(SoalActivity.this,
                            mapelSoal,
                            jumlahBenar(),
                            nilai,
                            String.format("%02d", hours) + ":"
                                    + String.format("%02d", mins) + ":"
                                    + String.format("%02d", secs),
                            idPembahasan(),
                            acakNo);
                    finish();
                }
            }
        });

        // Not cancelable, so back or an outside tap cannot dismiss it; OK is the only way out, and
        // it always moves on or finishes.
        builder.setCancelable(false);

        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back asks before leaving; Yes finishes without scoring or opening the result screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apakah Anda yakin ingin keluar?");
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.create().show();
    }

    /**
     * Reschedules itself every 1000 ms so the on-screen clock keeps updating while the activity is
     * shown.
     */
    public Runnable updateTimer = new Runnable() {
        @Override
        public void run() {
            // Example: 3725000 ms elapsed gives secs 3725, hours 1, mins 62 % 60 = 2 and secs 5,
            // shown as "01:02:05".
            timeInMilliseconds = SystemClock.uptimeMillis() - starttime;
            updatedtime = timeSwapBuff + timeInMilliseconds;
            secs = (int) (updatedtime / 1000);
            hours = secs / 3600;
            mins = (secs / 60) % 60;
            secs = secs % 60;
            milliseconds = (int) (updatedtime % 1000);
            timer.setText(String.format("%02d", hours) + ":"
                    + String.format("%02d", mins) + ":"
                    + String.format("%02d", secs));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the self-rescheduling loop stops and no longer writes to the
        // views after destroy.
        handler.removeCallbacks(updateTimer);
        super.onDestroy();
    }

}
