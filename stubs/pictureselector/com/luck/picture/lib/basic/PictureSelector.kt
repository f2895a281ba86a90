// Stand-in for PictureSelector (com.luck.picture.lib; not served by the registries here): the picker of
// one activity.
package com.luck.picture.lib.basic

import androidx.fragment.app.FragmentActivity

class PictureSelector private constructor(val activity: FragmentActivity) {
    companion object {
        @JvmStatic
        fun create(activity: FragmentActivity): PictureSelector = PictureSelector(activity)
    }
}
