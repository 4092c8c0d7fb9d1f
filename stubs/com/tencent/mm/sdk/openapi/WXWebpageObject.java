// Stand-in for the WeChat SDK's webpage object: no WeChat app is here.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
    public String webpageUrl;
}
