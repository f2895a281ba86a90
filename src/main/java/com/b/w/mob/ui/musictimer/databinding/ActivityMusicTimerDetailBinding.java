package com.b.w.mob.ui.musictimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.view.TitleBar;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/activity_music_timer_detail.xml (no binding generator in this build). */
public final class ActivityMusicTimerDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ImageView playPauseButton;

    private ActivityMusicTimerDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar, @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull SeekBar seekBar, @NonNull ImageView playPauseButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.seekBar = seekBar;
        this.playPauseButton = playPauseButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicTimerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicTimerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_music_timer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMusicTimerDetailBinding bind(@NonNull View rootView) {
        TitleBar titleBar = rootView.findViewById(R.id.titleBar);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: titleBar");
        }
        ImageView coverImage = rootView.findViewById(R.id.coverImage);
        if (coverImage == null) {
            throw new NullPointerException("Missing required view with ID: coverImage");
        }
        TextView titleText = rootView.findViewById(R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: titleText");
        }
        SeekBar seekBar = rootView.findViewById(R.id.seekBar);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: seekBar");
        }
        ImageView playPauseButton = rootView.findViewById(R.id.playPauseButton);
        if (playPauseButton == null) {
            throw new NullPointerException("Missing required view with ID: playPauseButton");
        }
        return new ActivityMusicTimerDetailBinding((ConstraintLayout) rootView, titleBar, coverImage, titleText, seekBar, playPauseButton);
    }
}
