// Stand-in for PictureSelector (com.luck.picture.lib; not served by the registries here): one pick.
// forResult opens the system's file picker for images (ACTION_GET_CONTENT) through a headless
// fragment and hands the picked files (as content: URIs) or the cancel to the listener.
package com.luck.picture.lib.basic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class PictureSelectionModel(private val selector: PictureSelector, chooseMode: Int) {

    val config = PictureSelectionConfig(chooseMode)

    fun maxSelectNum(maxSelectNum: Int): PictureSelectionModel = apply { config.maxSelectNum = maxSelectNum }

    fun forResult(listener: OnResultCallbackListener<LocalMedia?>) {
        val fragment = PickFragment()
        fragment.listener = listener
        // Any count above 1 only allows multiple selection in the system picker, which sets no
        // upper limit, whereas PictureSelector stops at maxSelectNum.
        fragment.multiple = config.maxSelectNum > 1
        selector.activity.supportFragmentManager.beginTransaction().add(fragment, PickFragment.TAG).commitAllowingStateLoss()
    }

    class PickFragment : Fragment() {
        var listener: OnResultCallbackListener<LocalMedia?>? = null
        var multiple = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
                @Suppress("DEPRECATION")
                startActivityForResult(intent, REQUEST_CODE)
            }
        }

        @Deprecated("the platform's result call")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_CODE) return
            val uris = ArrayList<LocalMedia?>()
            data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(LocalMedia(clip.getItemAt(i).uri.toString())) }
            if (uris.isEmpty()) data?.data?.let { uris.add(LocalMedia(it.toString())) }
            if (resultCode == Activity.RESULT_OK && uris.isNotEmpty()) listener?.onResult(uris) else listener?.onCancel()
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        companion object {
            const val TAG = "picture_selector_pick"
            private const val REQUEST_CODE = 0x5e1
        }
    }
}
