// Stand-in for the WeChat SDK's message: no WeChat app is here.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    public WXWebpageObject mediaObject;
    public String title;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
