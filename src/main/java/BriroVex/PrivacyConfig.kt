package BriroVex

/**
 * 隐私配置
 *
 * @see ClusterConfig
 * @property strategyMode 策略编号
 * @property isLocationAllowed 是否允许读取位置信息
 * @property oaid 开放匿名设备标识符（OAID）
 * @property androidId 设备的 Android ID
 * @property imei 手机的 IMEI
 * @property ipAddress 手机的 IP 地址
 * @property macAddress 手机的 MAC 地址
 * @property serialNumber 设备序列号
 * @property deviceModel  设备型号
 * @property allowedPackages 包名列表
 * @property targetSdkVersion APP targetSdk版本
 */
@Suppress("unused")
open class PrivacyConfig {
    open val strategyMode: Int
        get() = 0
    open val isLocationAllowed: Boolean
        get() = false
    open val oaid: String
        get() = ""
    open val androidId: String
        get() = ""
    open val imei: String
        get() = ""
    open val ipAddress: String
        get() = ""
    open val macAddress: String
        get() = ""
    open val serialNumber: String
        get() = ""
    open val deviceModel: String
        get() = ""
    open val allowedPackages: List<String>?
        get() = null
    open val targetSdkVersion: Int
        get() = 0

    /** Whether the user has accepted the privacy agreement (the SDKs load only then). */
    open val isEnabled: Boolean
        get() = false
    /** The user id the networks get. */
    open val customUserId: String
        get() = ""
    open val appId: String
        get() = ""
    open val appKey: String
        get() = ""
    open val appSecret: String
        get() = ""
    open val mediationAppKey: String
        get() = ""

    /** The default strategy JSON, used while no strategy has been loaded. */
    open fun getStrategyName(): String? = null

    open fun trackedPairs(): List<String>? = null

    fun isAllowed(): Boolean = isEnabled
    fun getImeiValue(): String = imei
    fun getOaidValue(): String = oaid
    fun getAndroidIdValue(): String = androidId
    fun getMacAddressValue(): String = macAddress
    fun getPublisherDid(): String = customUserId
    fun getCustomValue(): Int = strategyMode
}
