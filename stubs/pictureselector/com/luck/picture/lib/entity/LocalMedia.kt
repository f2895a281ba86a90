// Stand-in for PictureSelector (com.luck.picture.lib; not served by the registries here): one picked file.
package com.luck.picture.lib.entity

/** [path]: the picked file's path (a content: URI). */
class LocalMedia(val path: String)
