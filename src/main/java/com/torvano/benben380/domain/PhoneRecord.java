/*
 * Serializable call-log entry: id, name, number, a long call time, a long duration, an int type
 * code, a recent-call count and a preformatted time string. dateFormat is stored apart from date,
 * so setDate never refreshes it and callers must keep the two in step. No serialVersionUID is
 * declared, so the JVM derives one from the class shape.
 */
package com.torvano.benben380.domain;

import java.io.Serializable;

/**
 * 通话记录实体类
 *
 */
public class PhoneRecord implements Serializable {

    private int id;
    /**
     * 名字
     */
    private String name;
    /**
     * 电话号码
     */
    private String number;
    /**
     * 呼叫时间
     */
    private long date;
    /**
     * 呼叫长短
     */
    private long duration;
    /**
     * 呼叫类型
     */
    private int type;
    /**
     * 近期呼叫次数
     */
    private int count;
    /**
     * 格式化的时间
     */
    private String dateFormat;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

}
