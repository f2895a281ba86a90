// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk). WeChat sign-in is a service that is not
// rebuilt: the handle this factory gives answers that WeChat is not installed and sends nothing, so
// the app takes its own "WeChat not installed" path.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
