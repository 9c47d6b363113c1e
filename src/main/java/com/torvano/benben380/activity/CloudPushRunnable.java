package com.torvano.benben380.activity;

/**
 * Holds the profile values handed to the api call in run; all of them are fixed at construction.
 */
class CloudPushRunnable implements Runnable {
    final OnlinePayHandler handler;
    private final String userId;
    private final String userName;
    private final String nickName;
    private final String cityName;
    private final String districtName;
    private final String addressDetail;
    private final String avatarUrl;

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
        // userId goes to api.a before the request is built. Request fields c through i take
        // userId, userName, nickName, cityName, districtName, addressDetail and avatarUrl, in that
        // order.
        com.tencent.a.b.g.a_2 api = com.tencent.a.b.g.c_2.a(this.handler.activity.activity, null);
        api.a(this.userId);
        com.tencent.a.b.f.a_2 request = new com.tencent.a.b.f.a_2();
        request.c = this.userId;
        request.d = this.userName;
        request.e = this.nickName;
        request.f = this.cityName;
        request.g = this.districtName;
        request.h = this.addressDetail;
        request.i = this.avatarUrl;
        api.a(request);
    }
}
