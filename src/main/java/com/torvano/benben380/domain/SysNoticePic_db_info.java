package com.torvano.benben380.domain;

/**
 * One row of the sysnotice_pic table.
 */
public class SysNoticePic_db_info {
    public String pic;
    public String pic_url;
}
