package app.text

import app.reward.hub.TaskHub

/** [RatioUtil.scaleValue] in the extension form some callers use: `TaskHub.scaleValue(v)`. */
fun TaskHub.scaleValue(value: Float): Float = RatioUtil.scaleValue(this, value)
