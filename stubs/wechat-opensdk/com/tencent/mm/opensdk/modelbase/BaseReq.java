// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): a request to the WeChat app.
// WeChat sign-in is a service that is not rebuilt; see openapi/WXAPIFactory.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
