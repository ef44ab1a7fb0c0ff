/*
 * Holds the other party of a voice call. It is Serializable so it can travel as an intent extra,
 * and CallManager builds it with Gson from the JSON sent along with an incoming call.
 */
package com.eltalin.xys.entry;

import com.eltalin.xys.model.entry.IconStatu;

import java.io.Serializable;

/**
 * The other party of a voice call: profile, badges, prices and the call's order ids.
 */
public class CallingUserInfo implements Serializable {

    /**
     * Gson matches JSON keys to these field names exactly as spelled, so renaming a field stops it
     * being filled from the call's JSON.
     */
    private int uid;
    private String username;
    private String avatar;
    private String gender;
    private int age;
    private String adress;
    private String suggest;
    private IconStatu icon;
    private int isBlack;
    private int quickCallPrice;
    private int voiceTariff;
    private int quickOrderId;
    private int nomalOrderId;

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getAdress() {
        return adress;
    }

    public String getSuggest() {
        return suggest;
    }

    public IconStatu getIcon() {
        return icon;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public int getQuickCallPrice() {
        return quickCallPrice;
    }

    public int getVoiceTariff() {
        return voiceTariff;
    }

    /**
     * StartCallListener opens a quick call when this is above 0. A value of 0, as from a JSON
     * without the key, gives a plain outgoing call.
     */
    public int getQuickOrderId() {
        return quickOrderId;
    }

    public void setNomalOrderId(int nomalOrderId) {
        this.nomalOrderId = nomalOrderId;
    }
}
