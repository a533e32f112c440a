/*
 * Welcome screen shown after registration: it greets the saved user by first name and opens
 * MainActivity on its start button, finishing itself so back does not return here.
 */
package com.lorrotix.unsd.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.helper.PreferenceHelper;

public class OpenActivity extends BaseActivity {

    private Button btnMulai;
    private TextView welcomeText;

    public static void start(Context context) {
        Intent intent = new Intent(context, OpenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);

        btnMulai = findViewById(R.id.btnMulai);
        welcomeText = findViewById(R.id.welcome_txt);

        // Relies on a user having been saved earlier, as RegActivity does before starting this
        // screen.
        String nama = PreferenceHelper.getUserPreferences(this).getNama();
        // Splitting on runs of whitespace keeps only the first word for the greeting, e.g. "Budi
        // Santoso" becomes "Budi".
        String[] splitNama = nama.split("\\s+");

        welcomeText.setText("Hai " + splitNama[0] + "...Sudah siap menghadapi \nUjian Nasional? \nAyo belajar bersama!");

        btnMulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(OpenActivity.this);
                finish();
            }
        });
    }
}
