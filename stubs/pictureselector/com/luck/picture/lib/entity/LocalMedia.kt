// Stand-in for PictureSelector (com.luck.picture.lib; not served by the registries here): one picked file.
package com.luck.picture.lib.entity

class LocalMedia(private val path: String) {
    /** The picked file's path (a content: URI); the name is the one the app's code calls. */
    fun AA7lllll701(): String = path
}
