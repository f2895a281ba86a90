/*
 * Lists nullable LessonItem rows with a cover image, a title and the audio URL, and opens
 * MusicTimerDetailActivity on tap. Each bind starts an asynchronous Coil load into the cover view,
 * so the image can arrive after the text is set. The tap passes the lesson to the detail screen as
 * a JSON string extra rather than as an object.
 */
package com.b.w.mob.ui.musictimer

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.b.w.mob.ui.musictimer.databinding.ItemMusicTimerBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import app.lesson.LessonItem
import app.lesson.lessonItemToJson
import app.ad.report.StringLookup

class MusicTimerAdapter(context: Context) :
    BaseRecyclerViewAdapter<LessonItem?, ItemMusicTimerBinding>(context) {

    override fun bindItem(viewBinding: ItemMusicTimerBinding, data: LessonItem?) = with(viewBinding) {
        // 以四角等半径的圆角加载封面图
        val imageView: AppCompatImageView = ivCover
        val imageUrl = data?.img1
        val imageLoader = Coil.imageLoader(imageView.context)
        val requestBuilder = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
        // getDimension returns the dimension in pixels as a float, which is what the
        // transformation takes for each corner.
        val radius = context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.cornerRadius)
        requestBuilder.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        imageLoader.enqueue(requestBuilder.build())

        tvTitle.text = data?.title
        // The subtitle shows the raw mp3Url, not a description.
        tvSubtitle.text = data?.mp3Url

        layoutItem.setOnClickListener {
            openDetail(this@MusicTimerAdapter, data, it)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemMusicTimerBinding {
        return ItemMusicTimerBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    companion object {
        private fun openDetail(adapter: MusicTimerAdapter, item: LessonItem?, view: View) {
            val intent = Intent(adapter.context, MusicTimerDetailActivity::class.java)
            intent.putExtra(
                StringLookup.decode("", ""),
                (if (item != null) item.lessonItemToJson() else null).toString()
            )
            adapter.context.startActivity(intent)
        }
    }
}
