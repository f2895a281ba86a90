/*
 * Holds one receive entry: an avatar drawable id, a time string and an amount string, each with a
 * default. The fields are private and are read or changed only through the methods.
 */
package app.ads5

import com.b.w.mobile.ui.core.R

data class ReceiveRecord(private var avater:Int= R.drawable.defaultAvatar,private var receiveTime:String="",private var receiveAmount:String=""){
    fun getAvatarValue():Int = avater
    fun getAmount():String = receiveAmount
    fun getTime() = receiveTime
    fun setAvatar(avatar:Int){this.avater = avatar}
    fun setReceiveAmount(receiveAmount:String){this.receiveAmount = receiveAmount}
    fun setReceiveTime(receiveTime:String){this.receiveTime = receiveTime}

}
