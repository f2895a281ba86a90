/*
 * Extends BaseDialog with a nullable RewardListener, null until set through setOnRewardListener or
 * the public field, for subclasses to call.
 */
package com.b.w.mobile.ui.core.dialog

import androidx.viewbinding.ViewBinding
import com.b.w.mobile.ui.core.BaseDialog
import E8bbbbbE773.RewardListener

abstract class BaseRPDialog<VB : ViewBinding> : BaseDialog<VB>() {

	//广告监听器
	var rewardListener: RewardListener? = null

	fun setOnRewardListener(rewardListener: RewardListener?) {
		this.rewardListener = rewardListener
	}
}
