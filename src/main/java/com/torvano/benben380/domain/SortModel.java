/*
 * Serializable contact row for an alphabetically grouped list: id, display name, phone number,
 * sort letters and a registration flag kept as a string. Getters return the fields exactly as
 * stored, nulls included. No serialVersionUID is declared, so the JVM derives one from the class
 * shape.
 */
package com.torvano.benben380.domain;

import java.io.Serializable;

public class SortModel implements Serializable {

    private String id;
    private String name; // 显示的数据
    private String phoneNumber;
    private String sortLetters; // 显示数据拼音的首字母
    /**
     * isRegister is text, not a boolean, so callers must compare it against whatever string values
     * the data supplies.
     */
    private String isRegister;//判断是否注册

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
