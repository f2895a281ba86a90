// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

/** One item of the content (CPU) feed. */
public interface IBasicCPUData {
}
