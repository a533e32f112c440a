/*
 * One worked answer: the question number it belongs to, the explanation text, the answer and an
 * optional image. It has no setters, so its fields are filled by parsing.
 */
package com.lorrotix.unsd.model;

public class Pembahasan {

    /**
     * Number of the question it explains in the subject's question file.
     */
    private int no;
    private String isi;
    private String jawaban;
    private String gambar;

    public int getNo() {
        return no;
    }

    public String getIsi() {
        return isi;
    }

    public String getJawaban() {
        return jawaban;
    }

    public String getGambar() {
        return gambar;
    }
}
