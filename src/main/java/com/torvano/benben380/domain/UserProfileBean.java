/*
 * Plain data holder for one member's profile: nine string fields, each with a getter and a setter,
 * and no checks or conversion. Because it is Serializable, a whole profile can be passed in an
 * Intent or Bundle. member_name is the primary key of the userprofilebean table that
 * DatabaseHelper creates, so that table holds one row per member name.
 */
package com.torvano.benben380.domain;

import java.io.Serializable;

/**
 * The member profile (get_member_infopro, tag=me). Fields carry the JSON keys, which are also the
 * column names of the userprofilebean table.
 */
public class UserProfileBean implements Serializable {

    /**
     * The key of the profile row; the other fields are stored against it.
     */
    private String member_name;
    private String member_id;
    private String member_nickname;
    private String member_signature;
    /**
     * Sex, constellation and birthday are kept as text exactly as received; nothing here parses or
     * checks them.
     */
    private String member_sex;
    private String member_constellation;
    private String member_birthday;
    private String member_areainfo;
    /**
     * Stored as the string the server returns; no path or URL is built here.
     */
    private String member_avatar;

    public String getMember_name() { return member_name; }
    public void setMember_name(String member_name) { this.member_name = member_name; }
    public String getMember_id() { return member_id; }
    public void setMember_id(String member_id) { this.member_id = member_id; }
    public String getMember_nickname() { return member_nickname; }
    public void setMember_nickname(String member_nickname) { this.member_nickname = member_nickname; }
    public String getMember_signature() { return member_signature; }
    public void setMember_signature(String member_signature) { this.member_signature = member_signature; }
    public String getMember_sex() { return member_sex; }
    public void setMember_sex(String member_sex) { this.member_sex = member_sex; }
    public String getMember_constellation() { return member_constellation; }
    public void setMember_constellation(String member_constellation) { this.member_constellation = member_constellation; }
    public String getMember_birthday() { return member_birthday; }
    public void setMember_birthday(String member_birthday) { this.member_birthday = member_birthday; }
    public String getMember_areainfo() { return member_areainfo; }
    public void setMember_areainfo(String member_areainfo) { this.member_areainfo = member_areainfo; }
    public String getMember_avatar() { return member_avatar; }
    public void setMember_avatar(String member_avatar) { this.member_avatar = member_avatar; }
}
