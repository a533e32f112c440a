/*
 * Registration screen: it requires a name and a school, stores them as the user through
 * PreferenceHelper, opens OpenActivity and finishes so back does not return to the form.
 */
package com.lorrotix.unsd.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorrotix.unsd.R;
import com.lorrotix.unsd.helper.PreferenceHelper;
import com.lorrotix.unsd.model.User;

public class RegActivity extends BaseActivity {

    private Button btnDaftar;
    private EditText nama, sekolah;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        btnDaftar = findViewById(R.id.btnDaftar);
        nama = findViewById(R.id.name_reg);
        sekolah = findViewById(R.id.school_reg);

        btnDaftar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daftarAct();
            }
        });
    }

    /**
     * Checks run in order and stop at the first empty field, so only one error shows at a time;
     * text of only spaces counts as filled, since TextUtils.isEmpty just tests for length zero.
     */
    private void daftarAct(){
        if(TextUtils.isEmpty(nama.getText().toString())){
            nama.setError("Nama tidak boleh kosong");
            return;
        }else if (TextUtils.isEmpty(sekolah.getText().toString())){
            sekolah.setError("Sekolah tidak boleh kosong");
            return;
        }else {
            User user = new User();
            user.setNama(nama.getText().toString());
            user.setSekolah(sekolah.getText().toString());

            // Must be saved before OpenActivity starts, because that screen reads the user's name
            // from preferences in its onCreate.
            PreferenceHelper.saveUserPreferences(this, user);

            OpenActivity.start(this);
            finish();
        }
    }
}
