/*
 * Contract for checking an advertising-ID service and fetching its identifier asynchronously.
 */
package app.adid

interface AdIdProvider {

    /**
     * 判断能否使用此服务
     */
    fun isAvailable(): Boolean

    /**
     * 取得广告标识符
     */
    fun requestAdId(callback: AdIdCallback?)

}
