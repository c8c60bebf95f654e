package com;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the game's background music: one looping track from res/raw at a time.
 */
public class SoundPlayerManager {
    private static final SoundPlayerManager instance = new SoundPlayerManager();
    private MediaPlayer player;

    public static SoundPlayerManager getInstance() {
        return instance;
    }

    /**
     * Loads track {@code track}, the raw resource "music" + track, then plays or pauses it.
     */
    public void playMusic(Context context, boolean play, int track) {
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(context, context.getResources().getIdentifier("music" + track, "raw", context.getPackageName()));
        player.setLooping(true);
        playMusic(context, play);
    }

    /**
     * Resumes or pauses the current track.
     */
    public void playMusic(Context context, boolean play) {
        if (play) {
            player.start();
        } else {
            player.pause();
        }
    }
}
