/*
 * Serializable address-book contact holding id, name, full-name pinyin, phone number, a selection
 * flag, a sort letter and a picture number. The accessors only get and set values. check starts
 * false, so a new contact is unselected, and picNum starts at 0.
 */
package com.torvano.benben380.domain;

import java.io.Serializable;

public class Person implements Serializable {
    /**
     * serialVersionUID:序列化的ID。  */
    private static final long serialVersionUID = -3240654772960951674L;
    /**
     * id : 姓名id。
     */
    private String id;
    /**
     * name : 姓名。
     */
    private String name;
    /**
     * pinyin : 姓名全拼。
     */
    private String pinyin;
    /**
     * phoneNum : 电话号码。
     */
    private String phoneNum;
    /**
     * check : 用作记录改联系人是否被选中。
     */
    private boolean check = false;
    /**
     * sortLetter : 用作字母排序的字母(索引) 。
     */
    private String sortLetter;
    /**
     * picNum : 通讯录头像 。
     */
    private int picNum;

    /**
     * getSortletter and getPicnum lower-case the second word, so bean-style tools see properties
     * named sortletter and picnum.
     */
    public String getSortletter() {
        return sortLetter;
    }

    public int getPicnum() {
        return picNum;
    }

    public void setPicnum(int picNum) {
        this.picNum = picNum;
    }

    public void setSortletter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
