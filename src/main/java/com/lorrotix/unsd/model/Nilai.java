/*
 * Pairs a score with its subject name; PreferenceHelper saves and reads it per subject.
 */
package com.lorrotix.unsd.model;

public class Nilai {

    private int nilai;
    private String mapel;

    public int getNilai() {
        return nilai;
    }

    public void setNilai(int nilai) {
        this.nilai = nilai;
    }

    public String getMapel() {
        return mapel;
    }

    public void setMapel(String mapel) {
        this.mapel = mapel;
    }
}
