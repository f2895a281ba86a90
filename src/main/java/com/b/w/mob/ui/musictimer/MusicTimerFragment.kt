package com.b.w.mob.ui.musictimer

import android.view.LayoutInflater
import android.view.ViewGroup
import app.lesson.parseLessonList
import com.b.w.mob.ui.musictimer.databinding.FragmentMusicTimerBinding
import com.b.w.mobile.ui.core.BaseFragment
import com.mobile.assetsfog.decode.AssetDecoder

/**
 * Lesson list of [MusicTimerActivity]: one card per lesson; a card opens [MusicTimerDetailActivity].
 */
class MusicTimerFragment : BaseFragment<FragmentMusicTimerBinding>() {

    private val adapter by lazy { MusicTimerAdapter(requireContext()) }

    override fun getPageName(): String = "music_timer"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMusicTimerBinding =
        FragmentMusicTimerBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.recyclerView.adapter = adapter
        val lessons = parseLessonList(String(AssetDecoder.readAssetBytes(requireContext(), LESSONS_ASSET), Charsets.UTF_8))?.items
        adapter.setItems(lessons ?: emptyList(), true)
    }

    companion object {
        /** Asset with the lesson list (a JSON object holding the lessons array). */
        const val LESSONS_ASSET = "music_timer/lessons.json"
    }
}
