/*
 * Lists answer explanations for one of three subjects, selected by an index into a fixed subject
 * list. loadData picks the JSON asset for the subject, parses it with Gson and, when a question
 * order is given, rebuilds the list in that order. The back and next links step the index through
 * the list and call init again, which retitles the bar, updates the links and reloads data.
 * Tapping an image in a list row calls back into OnClick, which opens an image dialog.
 */
package com.lorrotix.unsd.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrotix.unsd.R;
import com.lorrotix.unsd.adapter.PembahasanListAdapter;
import com.lorrotix.unsd.dialog.ImageViewDialog;
import com.lorrotix.unsd.helper.FileHelper;
import com.lorrotix.unsd.model.DataPembahasan;
import com.lorrotix.unsd.model.Pembahasan;

import java.util.ArrayList;
import java.util.List;

public class PembahasanActivity extends BaseActivity implements View.OnClickListener, PembahasanListAdapter.OnImageDialogListener {

    private ListView lvPembahasan;
    private PembahasanListAdapter pembahasanListAdapter;
    private DataPembahasan pembahasan = new DataPembahasan();
    /**
     * Order matters: the index passed to start() and the back/next stepping both refer to
     * positions in this array.
     */
    private String[] mapelList = {"Bahasa Indonesia", "IPA", "Matematika"};
    private TextView back, next;
    /**
     * Current position in mapelList, always kept between 0 and mapelList.length - 1 by the bounds
     * checks in onClick.
     */
    private int indexMapel;
    /**
     * The same order list is applied to whichever subject the screen switches to.
     */
    private ArrayList<Integer> acakNo;

    public static void start(Context context, int indexMapel, ArrayList<Integer> acakNo) {
        Intent intent = new Intent(context, PembahasanActivity.class);
        intent.putExtra(PembahasanActivity.class.getSimpleName(), indexMapel);
        intent.putExtra(PembahasanActivity.class.getSimpleName() + ".acakNo", acakNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pembahasan);
        lvPembahasan = findViewById(R.id.lvPembahasan);
        back = findViewById(R.id.back);
        next = findViewById(R.id.next);

        pembahasanListAdapter = new PembahasanListAdapter(this);
        pembahasanListAdapter.setOnImageDialogListener(this);

        // Read with the bare class name as key, matching start(); an index outside 0..2 would
        // throw here.
        indexMapel = getIntent().getExtras().getInt(PembahasanActivity.class.getSimpleName());
        acakNo = getIntent().getExtras().getIntegerArrayList(PembahasanActivity.class.getSimpleName() + ".acakNo");

        init(mapelList[indexMapel]);
    }

    private void init(String mapel) {
        getSupportActionBar().setTitle(mapel);
        getSupportActionBar().setIcon(R.drawable.icon_pembahasan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init only hides links at the ends and never makes them visible again; onClick restores
        // visibility after a move.
        if (indexMapel == 0) {
            back.setVisibility(View.GONE);
        } else {
            back.setText(mapelList[indexMapel - 1]);
        }
        if (indexMapel == mapelList.length - 1) {
            next.setVisibility(View.GONE);
        } else {
            next.setText(mapelList[indexMapel + 1]);
        }
        // Listeners are registered again on every init call; each call simply replaces the
        // previous listener.
        setupListener();
        loadData(mapel);
    }

    private void setupListener() {
        back.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    private void loadData(String mapel) {

        String assetFile;

        // Any subject that is not Bahasa Indonesia or IPA falls through to the mathematics file.
        switch (mapel) {
            case "Bahasa Indonesia":
                assetFile = "sd_pembahasan_indo.json";
                break;
            case "IPA":
                assetFile = "sd_pembahasan_ipa.json";
                break;
            default:
                assetFile = "sd_pembahasan_mtk.json";
                break;
        }

        String data = FileHelper.copyFromAssets(this, assetFile);
        pembahasan = new Gson().fromJson(data, DataPembahasan.class);
        // With no order given, explanations appear in the asset's own order.
        if (acakNo == null || acakNo.size() <= 0) {
            pembahasanListAdapter.setPembahasanList(pembahasan.getData());
        } else {
            // keep the shuffled question order of the quiz
            List<Pembahasan> pembahasanList = new ArrayList<>();
            if (pembahasan.getData() != null && pembahasan.getData().size() > 0) {
                // For each number in order, every explanation with that number is appended, e.g.
                // order [3, 1] gives question 3 then 1; numbers with no match are skipped.
                for (int i = 0; i < acakNo.size(); i++) {
                    for (Pembahasan pembahasanData : pembahasan.getData()) {
                        if (acakNo.get(i).intValue() == pembahasanData.getNo()) {
                            pembahasanList.add(pembahasanData);
                        }
                    }
                }
            }
            pembahasanListAdapter.setPembahasanList(pembahasanList);
        }
        lvPembahasan.setAdapter(pembahasanListAdapter);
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
    public void onBackPressed() {
        // Finishes before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // After init, the link on the side just left must be shown again and both labels reset to
        // the neighbouring subjects.
        if (v == back) {
            if (indexMapel > 0) {
                indexMapel = indexMapel - 1;
                init(mapelList[indexMapel]);
                next.setVisibility(View.VISIBLE);
                next.setText(mapelList[indexMapel + 1]);
                if (indexMapel == 0) {
                    back.setVisibility(View.GONE);
                } else {
                    back.setText(mapelList[indexMapel - 1]);
                }
            }
        } else if (v == next) {
            if (indexMapel < mapelList.length - 1) {
                indexMapel = indexMapel + 1;
                init(mapelList[indexMapel]);
                back.setVisibility(View.VISIBLE);
                back.setText(mapelList[indexMapel - 1]);
                if (indexMapel == mapelList.length - 1) {
                    next.setVisibility(View.GONE);
                } else {
                    next.setText(mapelList[indexMapel + 1]);
                }
            }
        }
    }

    /**
     * Called by the list adapter when a row's image is tapped; shows the image at that URL in a
     * dialog fragment.
     */
    @Override
    public void OnClick(String url) {
        ImageViewDialog.newInstance(url).show(getSupportFragmentManager(), "dialog");
    }
}
