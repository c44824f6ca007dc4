package com.quatevio.product.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One country or area with its calling code, as country-code.json lists them
 * ([{country, code}, ...]), plus the list's own state: the initial it is grouped under and whether
 * it is the code in use.
 */
public class CountryCodeMobel implements Serializable {

    private String country;
    private String code;
    private String sortLetters;
    private boolean currentFlag;

    /**
     * Any parse failure yields an empty list instead of an exception.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str) {
        try {
            List<CountryCodeMobel> list = new Gson().fromJson(str, new TypeToken<ArrayList<CountryCodeMobel>>() {
            }.getType());
            return list != null ? list : new ArrayList<CountryCodeMobel>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }
}
