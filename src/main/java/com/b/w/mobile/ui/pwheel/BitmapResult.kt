package com.b.w.mobile.ui.pwheel

import android.graphics.Bitmap

/** The image of one treasure box: decoded, or not to be had. */
sealed class BitmapResult {
    class FileBitmapResult(val bitmap: Bitmap) : BitmapResult()

    object Missing : BitmapResult()
}

/** What one treasure box shows: its image and how far the stamps have come towards it (0..100). */
data class SlotState(val bitmapResult: BitmapResult, val progress: Int)
