package app.imageengine

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine

/** The picker's image engine: shows a picked image (a content: URI or a file path) in a view. */
class PictureImageEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        imageView.setImageURI(Uri.parse(url))
    }
}
