/*
 * Keeps the registered name and school. Only the name has a getter.
 */
package com.lorrotix.unsd.model;

public class User {

    private String nama;
    private String sekolah;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setSekolah(String sekolah) {
        this.sekolah = sekolah;
    }
}
