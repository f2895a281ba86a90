// Stand-in for PictureSelector (com.luck.picture.lib; not served by the registries here): one pick's
// settings. The member names are the ones the app's code calls.
package com.luck.picture.lib.config

import com.luck.picture.lib.engine.ImageEngine

class PictureSelectionConfig(val chooseMode: Int) {
    var maxSelectNum: Int = 1

    /** Whether the picker offers the camera (this stand-in has none). */
    @JvmField
    var Ap8pApp165p: Boolean = true

    companion object {
        /** The image engine the picker loads thumbnails with. */
        @JvmStatic
        var BwwwwB522w0: ImageEngine? = null
    }
}
