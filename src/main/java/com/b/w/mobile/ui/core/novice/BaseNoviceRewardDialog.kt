/*
 * Abstract base for novice reward dialogs whose subclasses handle reward collection and can mark
 * the novice entry as shown.
 */
package com.b.w.mobile.ui.core.novice

import entrygate.NoviceEntryGate
import androidx.viewbinding.ViewBinding
import com.b.w.mobile.ui.core.BaseDialog

/**
 * 新手奖励弹窗基类。
 */
abstract class BaseNoviceRewardDialog<VB : ViewBinding> : BaseDialog<VB>() {

    /**
     * 标记新手入口已展示。
     */
    fun markNoviceRewardShown() {
        // Writes a shared static flag, so every dialog instance sets the same state.
        NoviceEntryGate.shown = true
    }

    abstract fun onRewardCollected()
}
