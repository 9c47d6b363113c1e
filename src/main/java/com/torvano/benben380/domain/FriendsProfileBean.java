/*
 * Plain holder for a friend's profile: eleven string fields with a getter and setter each, and no
 * validation, so null or any text is stored as given. The fields use camel case (memberId), while
 * most accessors use underscore names (getMember_id). A field-based binder such as Gson, with no
 * annotations here, therefore expects camel-case JSON keys. A binder that works through accessors
 * would instead derive names like member_id.
 */
package com.torvano.benben380.domain;

public class FriendsProfileBean {

    private String memberId;
    private String memberName;
    private String memberNickname;
    private String memberSignature;
    private String memberAvatar;
    private String memberSex;
    private String memberConstellation;
    private String memberBirthday;
    private String memberAreainfo;
    private String memberBgwall;
    private String remarks;

    /**
     * remarks is the only property whose accessor name matches its field name exactly.
     */
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Underscore accessors make bean-style tools see a property named member_id, not memberId.
     */
    public String getMember_id() {
        return memberId;
    }

    public void setMember_id(String memberId) {
        this.memberId = memberId;
    }

    public String getMember_name() {
        return memberName;
    }

    public void setMember_name(String memberName) {
        this.memberName = memberName;
    }

    public String getMember_nickname() {
        return memberNickname;
    }

    public void setMember_nickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMember_signature() {
        return memberSignature;
    }

    public void setMember_signature(String memberSignature) {
        this.memberSignature = memberSignature;
    }

    public String getMember_avatar() {
        return memberAvatar;
    }

    public void setMember_avatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getMember_sex() {
        return memberSex;
    }

    public void setMember_sex(String memberSex) {
        this.memberSex = memberSex;
    }

    public String getMember_constellation() {
        return memberConstellation;
    }

    public void setMember_constellation(String memberConstellation) {
        this.memberConstellation = memberConstellation;
    }

    public String getMember_birthday() {
        return memberBirthday;
    }

    public void setMember_birthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    public String getMember_areainfo() {
        return memberAreainfo;
    }

    public void setMember_areainfo(String memberAreainfo) {
        this.memberAreainfo = memberAreainfo;
    }

    public String getMember_bgwall() {
        return memberBgwall;
    }

    public void setMember_bgwall(String memberBgwall) {
        this.memberBgwall = memberBgwall;
    }
}
