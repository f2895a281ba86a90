package app.ads2

import android.app.Activity
import android.view.ViewGroup

/**
 * 广告接口
 */
interface Ad {

    fun close()

    fun show(
        activity: Activity,
        parentViewgroup: ViewGroup,
        callback: AdEventListener?
    )

    val adType: Int

    val loadTime: Long

    fun destroy()
}
