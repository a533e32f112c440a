/*
 * Feeds a list view with Pembahasan items, drawing each row as a 1-based number, an optional image
 * loaded from assets, and HTML text built from isi followed by jawaban. The list and the
 * image-click listener are supplied through setters after construction. getCount, getItem and
 * getView all read pembahasanList directly, so setPembahasanList must be called before the adapter
 * is attached. A tap on a row's image passes that item's image name to the listener.
 */
package com.lorrotix.unsd.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.helper.FileHelper;
import com.lorrotix.unsd.model.Pembahasan;

import java.util.List;

public class PembahasanListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Pembahasan> pembahasanList;
    private OnImageDialogListener onImageDialogListener;

    public PembahasanListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setPembahasanList(List<Pembahasan> pembahasanList) {
        this.pembahasanList = pembahasanList;
    }

    public void setOnImageDialogListener(OnImageDialogListener onImageDialogListener) {
        this.onImageDialogListener = onImageDialogListener;
    }

    @Override
    public int getCount() {
        return pembahasanList.size();
    }

    @Override
    public Pembahasan getItem(int location) {
        return pembahasanList.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is created lazily from the activity on the first row and reused for later
        // rows.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A recycled row is reused as is, and a new one is inflated only when none is given, so
        // every row has the three views looked up below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_pembahasan, null);
        }

        TextView nomor = convertView.findViewById(R.id.nomorPembahasan);
        ImageView gambar = convertView.findViewById(R.id.imgPembahasan);
        TextView isi = convertView.findViewById(R.id.pembahasan);

        // Keeping the image and text non-focusable stops them from taking focus away from the list
        // row itself.
        gambar.setFocusable(false);
        isi.setFocusable(false);

        final Pembahasan pembahasan = pembahasanList.get(position);

        // A null or empty image name hides the image; the else branch has to set VISIBLE again
        // because a recycled row may have been hidden for an earlier item.
        if (TextUtils.isEmpty(pembahasan.getGambar())) {
            gambar.setVisibility(View.GONE);
        } else {
            gambar.setVisibility(View.VISIBLE);
            gambar.setImageDrawable(FileHelper.imageFromAssets(activity.getApplicationContext(), pembahasan.getGambar()));
        }

        // Position 0 is shown as "1. ".
        nomor.setText(Html.fromHtml(String.valueOf(position + 1) + ". "));
        // isi and jawaban are joined before one leading "<br>" is stripped, so "<br>Jawab" + "an"
        // renders as "Jawaban".
        isi.setText(Html.fromHtml(stringReplaceBr(pembahasan.getIsi() + pembahasan.getJawaban())));

        // The listener captures this row's item, and each bind replaces it, so a recycled row
        // never reports the image of an earlier item.
        gambar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageDialogListener.OnClick(pembahasan.getGambar());
            }
        });

        return convertView;
    }

    /**
     * Removes exactly one leading lowercase "<br>", and only when the string is longer than 4
     * characters; "<br>" alone comes back unchanged.
     */
    public String stringReplaceBr(String str) {
        if (str.length() > 4) {
            if (str.substring(0, 4).equals("<br>")) {
                str = str.substring(4);
            }
        }

        return str;
    }

    /**
     * Receives the asset name of the tapped image.
     */
    public interface OnImageDialogListener {
        void OnClick(String url);
    }
}
