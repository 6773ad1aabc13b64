/*
 * Plays one audio URL at a time through a single shared MediaPlayer. play releases any current
 * player, then prepares the new one asynchronously and starts it when it is ready. Completion
 * notifies the listener and then releases the player.
 */
package player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/** 播放语音（一次一段）：开始与结束时回调 */
class VoicePlayer private constructor() {
    private var player: MediaPlayer? = null

    interface PlayListener {
        fun onStart()

        fun onComplete()
    }

    fun play(context: Context, url: String, listener: PlayListener) {
        // Releasing first ensures that a new play cuts off the previous clip, so only one player
        // exists.
        stop()
        val mp = MediaPlayer()
        player = mp
        mp.setDataSource(context, Uri.parse(url))
        mp.setOnPreparedListener {
            // Playback and onStart happen only after asynchronous preparation finishes, not when
            // play returns.
            it.start()
            listener.onStart()
        }
        mp.setOnCompletionListener {
            listener.onComplete()
            // Runs after onComplete, so the listener still sees the player when it is notified.
            stop()
        }
        mp.prepareAsync()
    }

    fun stop() {
        player?.release()
        player = null
    }

    companion object {
        private val instance = VoicePlayer()

        @JvmStatic
        fun getInstance(): VoicePlayer = instance
    }
}
