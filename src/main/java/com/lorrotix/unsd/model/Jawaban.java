/*
 * One answer choice: its letter, its text and an optional image name. It has no setters, so its
 * fields are filled by parsing.
 */
package com.lorrotix.unsd.model;

public class Jawaban {

    /**
     * "A" to "D".
     */
    private String tipe;
    private String jawaban;
    private String gambar;

    public String getTipe() {
        return tipe;
    }

    public String getJawaban() {
        return jawaban;
    }

    public String getGambar() {
        return gambar;
    }
}
