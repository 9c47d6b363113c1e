/*
 * Sends a WeChat pay request built from seven strings fixed at construction. The API object is
 * created with the context of the handler's activity. The app is registered before the request is
 * sent.
 */
package com.torvano.benben380.activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class CloudPushRunnable implements Runnable {
    /**
     * Used only to reach the activity whose context creates the API object.
     */
    final OnlinePayHandler handler;
    private final String userId;
    private final String userName;
    private final String nickName;
    private final String cityName;
    private final String districtName;
    private final String addressDetail;
    private final String avatarUrl;

    /**
     * The arguments are stored unchanged. The names do not match the request fields they fill; run
     * shows which field each one goes to.
     */
    CloudPushRunnable(OnlinePayHandler handler, String userId, String userName, String nickName, String cityName, String districtName, String addressDetail, String avatarUrl) {
        this.handler = handler;
        this.userId = userId;
        this.userName = userName;
        this.nickName = nickName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.addressDetail = addressDetail;
        this.avatarUrl = avatarUrl;
    }

    public void run() {
        // userId goes to api.registerApp before the request is built. Request fields appId through sign take
        // userId, userName, nickName, cityName, districtName, addressDetail and avatarUrl, in that
        // order.
        IWXAPI api = WXAPIFactory.createWXAPI(this.handler.activity.activity, null);
        api.registerApp(this.userId);
        PayReq request = new PayReq();
        request.appId = this.userId;
        request.partnerId = this.userName;
        request.prepayId = this.nickName;
        request.packageValue = this.cityName;
        request.nonceStr = this.districtName;
        request.timeStamp = this.addressDetail;
        request.sign = this.avatarUrl;
        api.sendReq(request);
    }
}
