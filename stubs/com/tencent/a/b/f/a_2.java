// Obfuscated name of the WeChat SDK's PayReq (modelpay). The fields, by the calling code's comments:
// c appId, d partnerId, e prepayId, f packageValue, g nonceStr, h timeStamp, i sign.
package com.tencent.a.b.f;

public class a_2 extends com.tencent.a.b.d.a_2 {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
}
