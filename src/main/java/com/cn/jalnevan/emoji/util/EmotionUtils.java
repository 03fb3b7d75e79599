/*
 * Maps emoji tokens to drawable resource ids in two ways: by token text, through a string-keyed
 * HashMap filled once by a static initializer when the class loads, and by position, through a
 * fixed int array. getImgByName looks a token up in the map and returns -1 for anything not
 * registered, and getPostImgByIndex reads the array directly with no bounds check. Both tables are
 * static and shared process-wide, and the class keeps no instance state, so nothing has to be
 * constructed or initialised before calling either method.
 */
package com.cn.jalnevan.emoji.util;

import com.cn.jalnevan.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * TODO<emoji工具>
 */
public class EmotionUtils implements Serializable {
    /**
     * Position-indexed table of resource ids, read only through getPostImgByIndex; index 0 holds
     * j_0001, index 1 holds j_0002, and so on in the order written here. Positions are counted in
     * this list as written and are not derived from the numbers in the emojiMap keys, so check the
     * list itself when mapping an index to an image.
     */
    private static final int[] POST_EMOJI = {
            R.mipmap.j_0001, R.mipmap.j_0002, R.mipmap.j_0003, R.mipmap.j_0004, R.mipmap.j_0005, R.mipmap.j_0006,
            R.mipmap.j_0007, R.mipmap.j_0008, R.mipmap.j_0009, R.mipmap.j_0010, R.mipmap.j_0011, R.mipmap.j_0012,
            R.mipmap.j_0013, R.mipmap.j_0014, R.mipmap.j_0015, R.mipmap.j_0016, R.mipmap.j_0017, R.mipmap.j_0018,
            R.mipmap.j_0019, R.mipmap.j_0020, R.mipmap.j_0021, R.mipmap.j_0023, R.mipmap.j_0024, R.mipmap.j_0025,
            R.mipmap.j_0026, R.mipmap.j_0027, R.mipmap.j_0028, R.mipmap.j_0029, R.mipmap.j_0030, R.mipmap.j_0031,
            R.mipmap.j_0032, R.mipmap.j_0033, R.mipmap.j_0034, R.mipmap.j_0035, R.mipmap.j_0036, R.mipmap.j_0037,
            R.mipmap.j_0038, R.mipmap.j_0039, R.mipmap.j_0040, R.mipmap.j_0041, R.mipmap.j_0042, R.mipmap.j_0043,
            R.mipmap.j_0044, R.mipmap.j_0045, R.mipmap.j_0046, R.mipmap.j_0047, R.mipmap.j_0048, R.mipmap.j_0049,
            R.mipmap.j_0050, R.mipmap.j_0051, R.mipmap.j_0052, R.mipmap.j_0053, R.mipmap.j_0054, R.mipmap.j_0055,
            R.mipmap.j_0056, R.mipmap.j_0057, R.mipmap.j_0058, R.mipmap.j_0059, R.mipmap.j_0060, R.mipmap.j_0061,
            R.mipmap.j_0062, R.mipmap.j_0063, R.mipmap.j_0064, R.mipmap.j_0065, R.mipmap.j_0066, R.mipmap.j_0067,
            R.mipmap.j_0068, R.mipmap.j_0069, R.mipmap.j_0070, R.mipmap.j_0071, R.mipmap.j_0072, R.mipmap.j_0073,
            R.mipmap.j_0074, R.mipmap.j_0075, R.mipmap.j_0076, R.mipmap.j_0077, R.mipmap.j_0078, R.mipmap.j_0079,
            R.mipmap.j_0080, R.mipmap.j_0081, R.mipmap.j_0082, R.mipmap.j_0083, R.mipmap.j_0084, R.mipmap.j_0085,
            R.mipmap.j_0086, R.mipmap.j_0087, R.mipmap.j_0088, R.mipmap.j_0089, R.mipmap.j_0090, R.mipmap.j_0091,
            R.mipmap.j_0092, R.mipmap.j_0093, R.mipmap.j_0094, R.mipmap.j_0095, R.mipmap.j_0096, R.mipmap.j_0097,
            R.mipmap.j_0098, R.mipmap.j_0099, R.mipmap.j_0100
    };

    /**
     * Token-to-resource table, keyed by the exact token text including its surrounding brackets,
     * which are the same characters KJEmojiConfig declares as flag_Start and flag_End. The field
     * is public, static and not final, and the map is mutable, so any code can add or replace
     * entries at runtime and every caller sees the change; HashMap itself does not coordinate
     * writes from several threads.
     */
    public static Map<String, Integer> emojiMap = new HashMap<>();

    static {
        // Runs once at class load, before any caller can reach getImgByName. Keys match character
        // for character: "[:qq/(01).png]" finds j_0001, while "[:qq/(1).png]" or a key with other
        // spacing or case finds nothing and yields -1.
        emojiMap.put("[:qq/(01).png]", R.mipmap.j_0001);
        emojiMap.put("[:qq/(02).png]", R.mipmap.j_0002);
        emojiMap.put("[:qq/(03).png]", R.mipmap.j_0003);
        emojiMap.put("[:qq/(04).png]", R.mipmap.j_0004);
        emojiMap.put("[:qq/(05).png]", R.mipmap.j_0005);
        emojiMap.put("[:qq/(06).png]", R.mipmap.j_0006);
        emojiMap.put("[:qq/(07).png]", R.mipmap.j_0007);
        emojiMap.put("[:qq/(08).png]", R.mipmap.j_0008);
        emojiMap.put("[:qq/(09).png]", R.mipmap.j_0009);
        emojiMap.put("[:qq/(10).png]", R.mipmap.j_0010);
        emojiMap.put("[:qq/(11).png]", R.mipmap.j_0011);
        emojiMap.put("[:qq/(12).png]", R.mipmap.j_0012);
        emojiMap.put("[:qq/(13).png]", R.mipmap.j_0013);
        emojiMap.put("[:qq/(14).png]", R.mipmap.j_0014);
        emojiMap.put("[:qq/(15).png]", R.mipmap.j_0015);
        emojiMap.put("[:qq/(16).png]", R.mipmap.j_0016);
        emojiMap.put("[:qq/(17).png]", R.mipmap.j_0017);
        emojiMap.put("[:qq/(18).png]", R.mipmap.j_0018);
        emojiMap.put("[:qq/(19).png]", R.mipmap.j_0019);
        emojiMap.put("[:qq/(20).png]", R.mipmap.j_0020);
        emojiMap.put("[:qq/(21).png]", R.mipmap.j_0021);
        emojiMap.put("[:qq/(22).png]", R.mipmap.j_0022);
        emojiMap.put("[:qq/(23).png]", R.mipmap.j_0023);
        emojiMap.put("[:qq/(24).png]", R.mipmap.j_0024);
        emojiMap.put("[:qq/(25).png]", R.mipmap.j_0025);
        emojiMap.put("[:qq/(26).png]", R.mipmap.j_0026);
        emojiMap.put("[:qq/(27).png]", R.mipmap.j_0027);
        emojiMap.put("[:qq/(28).png]", R.mipmap.j_0028);
        emojiMap.put("[:qq/(29).png]", R.mipmap.j_0029);
        emojiMap.put("[:qq/(30).png]", R.mipmap.j_0030);
        emojiMap.put("[:qq/(31).png]", R.mipmap.j_0031);
        emojiMap.put("[:qq/(32).png]", R.mipmap.j_0032);
        emojiMap.put("[:qq/(33).png]", R.mipmap.j_0033);
        emojiMap.put("[:qq/(34).png]", R.mipmap.j_0034);
        emojiMap.put("[:qq/(35).png]", R.mipmap.j_0035);
        emojiMap.put("[:qq/(36).png]", R.mipmap.j_0036);
        emojiMap.put("[:qq/(37).png]", R.mipmap.j_0037);
        emojiMap.put("[:qq/(38).png]", R.mipmap.j_0038);
        emojiMap.put("[:qq/(39).png]", R.mipmap.j_0039);
        emojiMap.put("[:qq/(40).png]", R.mipmap.j_0040);
        emojiMap.put("[:qq/(41).png]", R.mipmap.j_0041);
        emojiMap.put("[:qq/(42).png]", R.mipmap.j_0042);
        emojiMap.put("[:qq/(43).png]", R.mipmap.j_0043);
        emojiMap.put("[:qq/(44).png]", R.mipmap.j_0044);
        emojiMap.put("[:qq/(45).png]", R.mipmap.j_0045);
        emojiMap.put("[:qq/(46).png]", R.mipmap.j_0046);
        emojiMap.put("[:qq/(47).png]", R.mipmap.j_0047);
        emojiMap.put("[:qq/(48).png]", R.mipmap.j_0048);
        emojiMap.put("[:qq/(49).png]", R.mipmap.j_0049);
        emojiMap.put("[:qq/(50).png]", R.mipmap.j_0050);
        emojiMap.put("[:qq/(51).png]", R.mipmap.j_0051);
        emojiMap.put("[:qq/(52).png]", R.mipmap.j_0052);
        emojiMap.put("[:qq/(53).png]", R.mipmap.j_0053);
        emojiMap.put("[:qq/(54).png]", R.mipmap.j_0054);
        emojiMap.put("[:qq/(55).png]", R.mipmap.j_0055);
        emojiMap.put("[:qq/(56).png]", R.mipmap.j_0056);
        emojiMap.put("[:qq/(57).png]", R.mipmap.j_0057);
        emojiMap.put("[:qq/(58).png]", R.mipmap.j_0058);
        emojiMap.put("[:qq/(59).png]", R.mipmap.j_0059);
        emojiMap.put("[:qq/(60).png]", R.mipmap.j_0060);
        emojiMap.put("[:qq/(61).png]", R.mipmap.j_0061);
        emojiMap.put("[:qq/(62).png]", R.mipmap.j_0062);
        emojiMap.put("[:qq/(63).png]", R.mipmap.j_0063);
        emojiMap.put("[:qq/(64).png]", R.mipmap.j_0064);
        emojiMap.put("[:qq/(65).png]", R.mipmap.j_0065);
        emojiMap.put("[:qq/(66).png]", R.mipmap.j_0066);
        emojiMap.put("[:qq/(67).png]", R.mipmap.j_0067);
        emojiMap.put("[:qq/(68).png]", R.mipmap.j_0068);
        emojiMap.put("[:qq/(69).png]", R.mipmap.j_0069);
        emojiMap.put("[:qq/(70).png]", R.mipmap.j_0070);
        emojiMap.put("[:qq/(71).png]", R.mipmap.j_0071);
        emojiMap.put("[:qq/(72).png]", R.mipmap.j_0072);
        emojiMap.put("[:qq/(73).png]", R.mipmap.j_0073);
        emojiMap.put("[:qq/(74).png]", R.mipmap.j_0074);
        emojiMap.put("[:qq/(75).png]", R.mipmap.j_0075);
        emojiMap.put("[:qq/(76).png]", R.mipmap.j_0076);
        emojiMap.put("[:qq/(77).png]", R.mipmap.j_0077);
        emojiMap.put("[:qq/(78).png]", R.mipmap.j_0078);
        emojiMap.put("[:qq/(79).png]", R.mipmap.j_0079);
        emojiMap.put("[:qq/(80).png]", R.mipmap.j_0080);
        emojiMap.put("[:qq/(81).png]", R.mipmap.j_0081);
        emojiMap.put("[:qq/(82).png]", R.mipmap.j_0082);
        emojiMap.put("[:qq/(83).png]", R.mipmap.j_0083);
        emojiMap.put("[:qq/(84).png]", R.mipmap.j_0084);
        emojiMap.put("[:qq/(85).png]", R.mipmap.j_0085);
        emojiMap.put("[:qq/(86).png]", R.mipmap.j_0086);
        emojiMap.put("[:qq/(87).png]", R.mipmap.j_0087);
        emojiMap.put("[:qq/(88).png]", R.mipmap.j_0088);
        emojiMap.put("[:qq/(89).png]", R.mipmap.j_0089);
        emojiMap.put("[:qq/(90).png]", R.mipmap.j_0090);
        emojiMap.put("[:qq/(91).png]", R.mipmap.j_0091);
        emojiMap.put("[:qq/(92).png]", R.mipmap.j_0092);
        emojiMap.put("[:qq/(93).png]", R.mipmap.j_0093);
        emojiMap.put("[:qq/(94).png]", R.mipmap.j_0094);
        emojiMap.put("[:qq/(95).png]", R.mipmap.j_0095);
        emojiMap.put("[:qq/(96).png]", R.mipmap.j_0096);
        emojiMap.put("[:qq/(97).png]", R.mipmap.j_0097);
        emojiMap.put("[:qq/(98).png]", R.mipmap.j_0098);
        emojiMap.put("[:qq/(99).png]", R.mipmap.j_0099);
        // The hundredth key is written with three digits and all earlier keys with two, so a form
        // such as "(0100)" or "(1)" will not match.
        emojiMap.put("[:qq/(100).png]", R.mipmap.j_0100);
    }

    /**
     * 得到键对应值的名称
     *
     * @param imgName 图片名字
     * @return 返回需要替换的图片id
     */
    public static int getImgByName(String imgName) {
        // HashMap.get returns null both for an unknown key and for a null imgName, since HashMap
        // accepts a null key without throwing.
        Integer integer = emojiMap.get(imgName);
        // Unboxes the id, or returns -1 when absent; for example "[:qq/(05).png]" yields
        // R.mipmap.j_0005 and "[smile]" yields -1. Callers must check for -1 before using the
        // result as a resource id.
        return integer == null ? -1 : integer;
    }

    /**
     * postImg替换id集
     *
     * @param index 下标
     * @return 对应的图片id
     */
    public static int getPostImgByIndex(int index) {
        // No range check: an index below 0 or at or beyond POST_EMOJI.length throws
        // ArrayIndexOutOfBoundsException, so callers must keep the index inside the array.
        return POST_EMOJI[index];
    }

}
