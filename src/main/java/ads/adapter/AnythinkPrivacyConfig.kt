/*
 * Supplies device identifiers to the Anythink SDK through ATPrivacyConfig.
 */
package ads.adapter

import BriroVex.DeviceHelper
import com.anythink.core.api.ATPrivacyConfig

// Anythink SDK 隐私配置类
internal class AnythinkPrivacyConfig : ATPrivacyConfig {

    // 设备标识获取方法
    override fun getDevImei(): String = DeviceHelper.clusterConfig.deviceInfo.getImei()
    /**
     * IMEI and OAID are read from DeviceHelper's device info.
     */
    override fun getDevOaid(): String = DeviceHelper.clusterConfig.deviceInfo.getOaid()
    /**
     * GAID is always an empty string.
     */
    override fun getDevGaid(): String = ""
}
