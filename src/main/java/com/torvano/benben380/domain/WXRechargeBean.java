package com.torvano.benben380.domain;

/**
 * WeChat Pay order (recharge/weixin). The data fields carry the pay request values in the order
 * OnlinePayHandler hands them on.
 */
public class WXRechargeBean {

    public String result;
    public WXRechargeData data;

    public static class WXRechargeData {
        public String memberId;
        public String memberName;
        public String nickname;
        public String storeName;
        public String storeAddress;
        public String storeAvatar;
        public String storeId;
    }
}
