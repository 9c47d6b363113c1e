package com.torvano.benben380.domain;

import java.util.List;

/**
 * System notices (get_system_notice): a text and the notice pictures with their detail pages.
 */
public class SysNoticeBean {

    public SysNoticeDatas datas;

    public static class SysNoticeDatas {
        public String showTxt;
        public List<SysNoticePic_info> picInfo;

        public static class SysNoticePic_info {
            /** file name under data/upload/shop/common/ */
            public String pic;
            /** page opened when the picture is tapped */
            public String picUrl;
        }
    }
}
