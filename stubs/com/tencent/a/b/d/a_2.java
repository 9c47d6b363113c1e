// Obfuscated name of the WeChat SDK's BaseReq (modelbase): a request to WeChat.
package com.tencent.a.b.d;

public abstract class a_2 {
}
