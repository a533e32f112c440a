/*
 * One question as parsed by Gson: its number, text, optional image, the choices shown and the
 * answer key. It has no setters. Tests read the correct letter from the first key entry.
 */
package com.lorrotix.unsd.model;

import java.util.List;

public class Soal {

    private int no;
    private String soal;
    private String gambar;
    private List<Jawaban> pilihJawaban;
    /**
     * The tipe of the first entry is the correct choice.
     */
    private List<Jawaban> kunciJawaban;

    public int getNo() {
        return no;
    }

    public String getSoal() {
        return soal;
    }

    public String getGambar() {
        return gambar;
    }

    public List<Jawaban> getPilihJawaban() {
        return pilihJawaban;
    }

    public List<Jawaban> getKunciJawaban() {
        return kunciJawaban;
    }
}
