// Stand-in for PictureSelector (com.luck.picture.lib; not served by the registries here): the pick's outcome.
package com.luck.picture.lib.interfaces

interface OnResultCallbackListener<T> {
    fun onResult(result: ArrayList<T>?)

    fun onCancel()
}
