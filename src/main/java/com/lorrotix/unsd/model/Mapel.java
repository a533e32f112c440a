/*
 * Root object that Gson maps a subject's question JSON onto; its only field is the question list.
 */
package com.lorrotix.unsd.model;

import java.util.List;

/**
 * One subject's question file: {"data": [...]}.
 */
public class Mapel {

    private List<Soal> data;

    public List<Soal> getData() {
        return data;
    }
}
