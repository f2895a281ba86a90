// Stand-in for PictureSelector (com.luck.picture.lib; not served by the registries here): one pick's
// settings.
package com.luck.picture.lib.config

import com.luck.picture.lib.engine.ImageEngine

class PictureSelectionConfig(val chooseMode: Int) {
    var maxSelectNum: Int = 1

    /** Whether the picker offers the camera (this stand-in has none). */
    @JvmField
    var isCamera: Boolean = true

    companion object {
        /** The image engine the picker loads thumbnails with. */
        @JvmStatic
        var imageEngine: ImageEngine? = null
    }
}
