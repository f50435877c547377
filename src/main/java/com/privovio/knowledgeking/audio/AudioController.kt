/*
 * Keeps one looping background player and one one-shot effect player as shared singleton state.
 * Two flags set through setBackgroundAudio and setGameAudio gate playback, so they must be set
 * before play calls. With its flag off, a background play call releases the player and an effect
 * call creates none. pauseSound pauses both players and keeps them for resuming.
 */
package com.privovio.knowledgeking.audio

import android.content.Context
import android.media.MediaPlayer

object AudioController {
    private var backgroundMediaPlayer: MediaPlayer? = null
    private var gameMediaPlayer: MediaPlayer? = null
    private var nowBackgroundMusicType: MusicType? = null
    private var backgroundAudioCheck: Boolean = false
    private var gameAudioCheck: Boolean = false

     fun playBackgroundSound(context: Context, musicType: MusicType) {
         // Switching type, say MAIN to BATTLE, releases the MAIN player so a new BATTLE player
         // gets created. Repeating the same type only calls start, resuming the kept player
         // instead of restarting it.
         if (musicType != nowBackgroundMusicType) {
             releaseBackgroundMusic()
             context.startBackgroundSound(musicType)
         } else {
             context.startBackgroundSound(musicType)
         }
     }

    private fun Context.startBackgroundSound(musicType: MusicType) {
        if (backgroundAudioCheck) {
            if (backgroundMediaPlayer == null) {
                // MediaPlayer.create returns null on failure. The safe calls then skip setup and
                // playback, but the type is still recorded.
                backgroundMediaPlayer = MediaPlayer.create(this, musicType.audioId)
                backgroundMediaPlayer?.isLooping = true
                nowBackgroundMusicType = musicType
                backgroundMediaPlayer?.start()
            } else {
                backgroundMediaPlayer?.start()
            }
            nowBackgroundMusicType = musicType
        }else{
            // Releasing also clears nowBackgroundMusicType, so turning audio back on builds a
            // fresh player on the next play call.
            releaseBackgroundMusic()
        }

    }


    fun playGameSound(context: Context, musicType: MusicType){
        context.startGameSound(musicType)
    }


     private fun Context.startGameSound(musicType: MusicType) {
         // Every effect call releases the previous player first, so a new sound cuts off one still
         // playing and at most one effect exists at a time.
         releaseGameMusic()
         if(gameAudioCheck){
             if (gameMediaPlayer == null) {
                 gameMediaPlayer = MediaPlayer.create(this, musicType.audioId)
                 gameMediaPlayer?.isLooping = false
                 gameMediaPlayer?.start()
             } else {
                 gameMediaPlayer?.start()
             }
         }
    }

    /**
     * Players are paused, not released, so a later background call with the same type resumes
     * where it stopped.
     */
    fun pauseSound() {
        backgroundMediaPlayer?.apply {
            if (backgroundMediaPlayer != null) {
                pause()
            }
        }

        gameMediaPlayer?.apply {
            pause()
        }
    }

    private fun releaseBackgroundMusic() {
        // run executes only for a non-null player, so releasing twice is harmless.
        backgroundMediaPlayer?.run {
            release()
            backgroundMediaPlayer = null
            nowBackgroundMusicType = null
        }
    }

    private fun releaseGameMusic(){
        gameMediaPlayer?.run {
            release()
            gameMediaPlayer = null
        }
    }

    fun setBackgroundAudio(backgroundAudioCheck: Boolean) {
        this.backgroundAudioCheck = backgroundAudioCheck
    }

    fun setGameAudio(gameAudioCheck: Boolean) {
        this.gameAudioCheck = gameAudioCheck
    }
}
