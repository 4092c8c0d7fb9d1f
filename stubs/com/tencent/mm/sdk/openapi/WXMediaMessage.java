// Stand-in for the WeChat SDK's message: no WeChat app is here.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    Bitmap thumbImage;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }
}
