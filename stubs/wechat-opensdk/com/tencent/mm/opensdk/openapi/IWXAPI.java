// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the app's handle on the WeChat app.
// WeChat sign-in is a service that is not rebuilt; see WXAPIFactory.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
