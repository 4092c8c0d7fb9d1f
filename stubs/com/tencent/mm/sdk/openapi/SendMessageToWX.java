// Stand-in for the WeChat SDK's share request: no WeChat app is here.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
    public static class Req {
        public static final int WXSceneTimeline = 1;
        public WXMediaMessage message;
        public int scene;
    }
}
