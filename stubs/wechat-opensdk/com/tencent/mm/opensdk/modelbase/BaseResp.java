// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the answer of the WeChat app and its codes.
// WeChat sign-in is a service that is not rebuilt; see openapi/WXAPIFactory.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
}
