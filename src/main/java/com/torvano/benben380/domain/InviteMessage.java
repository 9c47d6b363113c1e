/*
 * Holds one friend or group invitation record: the sender, a long timestamp, a reason text, a
 * status and an int id. The group id and name fill in only when the invitation concerns a group.
 * The class only gets and sets values, so status stays null and id stays 0 until they are set.
 */
package com.torvano.benben380.domain;

/**
 * 申请与通知消息
 *
 */
public class InviteMessage {

    private String from;
    private long time;
    private String reason;
    private InviteMesageStatus status;
    /**
     * 群id
     */
    private String groupId;
    /**
     * 群名称
     */
    private String groupName;
    private int id;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * The first three constants describe an invitation received and how it was answered locally.
     * The last three describe an application sent and the other side's answer. values() and
     * ordinal() follow declaration order, so inserting a constant in the middle shifts every later
     * ordinal.
     */
    public enum InviteMesageStatus {
        /**
         * 对方向自己发出好友邀请
         */
        BEINVITEED,
        /**
         * 自己拒绝了对方的好友邀请
         */
        BEREFUSED,
        /**
         * 自己同意了对方的好友邀请
         */
        BEAGREED,
        /**
         * 自己申请加对方好友
         */
        BEAPPLYED,
        /**
         * 对方同意了自己的好友申请
         */
        AGREED,
        /**
         * 对方拒绝了自己的好友申请
         */
        REFUSED;

    }

}
