// Stand-in for PictureSelector (com.luck.picture.lib; not served by the registries here): the image
// loader the picker shows its thumbnails with.
package com.luck.picture.lib.engine

import android.content.Context
import android.widget.ImageView

interface ImageEngine {
    fun loadImage(context: Context, url: String, imageView: ImageView)
}
