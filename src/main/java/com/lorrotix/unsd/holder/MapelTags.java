/*
 * Holds string and int constants for three subjects: for each, a display name, an image name,
 * question and discussion JSON asset names, and a numeric id.
 */
package com.lorrotix.unsd.holder;

public class MapelTags {

    public static final String B_IND = "Bahasa Indonesia";
    public static final String BIND_IMG = "indo";

    public static final String IPA = "IPA";
    public static final String IPA_IMG = "ipa";

    public static final String MTK = "Matematika";
    public static final String MTK_IMG = "mtk";

    public static final String SOAL_B_IND = "sd_indo.json";
    public static final String SOAL_IPA = "sd_ipa.json";
    public static final String SOAL_MTK = "sd_mtk.json";

    public static final String PEMBAHASAN_B_IND = "sd_pembahasan_indo.json";
    public static final String PEMBAHASAN_IPA = "sd_pembahasan_ipa.json";
    public static final String PEMBAHASAN_MTK = "sd_pembahasan_mtk.json";

    /**
     * The ids run consecutively from 0 to 2 in the same order as the subjects above.
     */
    public static final int B_IND_ID = 0;
    public static final int IPA_ID = 1;
    public static final int MTK_ID = 2;

}
