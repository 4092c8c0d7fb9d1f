// Stand-in for the WeChat SDK's factory: no WeChat app is here, so the API it gives logs what it
// would register and share.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                Log.i("WXAPI", "registerApp " + id);
                return true;
            }

            public boolean sendReq(SendMessageToWX.Req req) {
                WXMediaMessage msg = req.message;
                Log.i("WXAPI", "sendReq scene=" + req.scene + " url=" + msg.mediaObject.webpageUrl
                        + " title=" + msg.title + " description=" + msg.description + " thumb="
                        + (msg.thumbImage == null ? "none" : msg.thumbImage.getWidth() + "x" + msg.thumbImage.getHeight()));
                return true;
            }
        };
    }
}
