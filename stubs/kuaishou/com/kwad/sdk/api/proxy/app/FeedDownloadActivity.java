// Stand-in for the Kuaishou (KS / kwad) ad SDK: plain placeholder ads, no network traffic.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

/** The SDK's download page for feed ads; the stand-in never starts it. */
public class FeedDownloadActivity extends Activity {
}
