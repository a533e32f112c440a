/*
 * Wraps a list of Pembahasan items in one data field, with a getter and a setter.
 */
package com.lorrotix.unsd.model;

import java.util.List;

public class DataPembahasan {

    private List<Pembahasan> data;

    public List<Pembahasan> getData() {
        return data;
    }

    public void setData(List<Pembahasan> data) {
        this.data = data;
    }
}
