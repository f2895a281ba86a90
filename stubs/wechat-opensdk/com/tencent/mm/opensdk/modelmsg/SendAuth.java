// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the sign-in request.
// WeChat sign-in is a service that is not rebuilt; see openapi/WXAPIFactory.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
