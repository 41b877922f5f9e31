/*
 * Plays audio through one shared MediaPlayer: a single uri, a raw resource, or a list of uris
 * played one after another. playSounds fills the queue and starts its first entry. Every play
 * method installs a completion listener that calls onCompletedPlay, which takes the next uri from
 * the queue, so a chain runs until the queue is empty. stopSound clears the queue before
 * resetting, which ends any chain. The speed is passed along each step, so every track in a chain
 * gets the same speed.
 */
package com.obvero.jssurvey.help

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import java.io.IOException
import java.util.LinkedList

/**
 * The constructor is private, so all callers share the single instance, including its player and
 * queue.
 */
class AudioPlayer private constructor() {
    private val mp: MediaPlayer = MediaPlayer()
    /**
     * Uris still waiting to play after the current one, taken from the head in the order they were
     * added.
     */
    private val queue = LinkedList<Uri>()

    companion object {
        val instance: AudioPlayer = AudioPlayer()
    }

    // Plays the next queued uri, if any
    private fun onCompletedPlay(context: Context, speed: Float) {
        // An empty queue ends the chain and leaves the player in its completed state.
        if (queue.isEmpty()) return
        if (mp.isPlaying)
            mp.stop()
        // reset returns the player to the idle state, the only state in which setDataSource is
        // allowed.
        mp.reset()
        try {
            val uri = queue.remove()
            mp.setDataSource(context, uri)
            mp.prepare()
            mp.setOnPreparedListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val params = mp.playbackParams
                    mp.playbackParams = params.setSpeed(speed)
                }
            }
            // Registering the listener again keeps the chain going. For example, with uris A, B
            // and C: playSounds starts A and the queue holds [B, C]; when A ends, B starts with
            // [C] left; when C ends, the empty check returns.
            mp.setOnCompletionListener {
                onCompletedPlay(context, speed)
            }
            mp.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces any earlier queue with fileUris, keeping their order; speed defaults to 1.0, normal
     * rate.
     */
    fun playSounds(context: Context, fileUris: List<Uri>, speed: Float = 1.0f) {
        if (mp.isPlaying)
            mp.stop()
        mp.reset()
        queue.clear()
        for (uri in fileUris) {
            queue.add(uri)
        }
        // With an empty list the player is left reset and idle, and nothing plays.
        if (queue.isEmpty()) return
        try {
            val uri = queue.remove()
            mp.setDataSource(context, uri)
            mp.setOnPreparedListener {
                // playbackParams exist only from API 23 (M), so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val params = mp.playbackParams
                    mp.playbackParams = params.setSpeed(speed)
                }
            }
            mp.prepare()
            mp.setOnCompletionListener {
                onCompletedPlay(context, speed)
            }
            mp.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    interface AudioCompletedCallback {
        fun onPlayCompleted(fileUri: Uri)
    }

    /**
     * The optional callback fires when this uri finishes, before any queued uri is started.
     */
    fun playSound(context: Context, fileUri: Uri, callback: AudioCompletedCallback? = null, speed: Float) {
        // The queue is cleared only when something is playing at the time of the call.
        if (mp.isPlaying) {
            queue.clear()
            mp.stop()
        }
        try {
            mp.reset()
            mp.setDataSource(context, fileUri)
            mp.setOnPreparedListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val params = mp.playbackParams
                    mp.playbackParams = params.setSpeed(speed)
                }
            }
            mp.prepare()
            mp.setOnCompletionListener {
                callback?.onPlayCompleted(fileUri)
                onCompletedPlay(context, speed)
            }
            mp.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Plays a resource from res/raw through its asset file descriptor rather than a uri.
     */
    fun playSoundFromRaw(context: Context, resid: Int, speed: Float) {
        if (mp.isPlaying) {
            queue.clear()
            mp.stop()
        }
        try {
            mp.reset()
            val afd: AssetFileDescriptor? = context.resources.openRawResourceFd(resid)
            if (afd == null) return
            mp.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // The MediaPlayer docs allow the caller to close the descriptor once setDataSource has
            // returned.
            afd.close()
            mp.setOnPreparedListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val params = mp.playbackParams
                    mp.playbackParams = params.setSpeed(speed)
                }
            }
            mp.prepare()
            mp.setOnCompletionListener {
                onCompletedPlay(context, speed)
            }
            mp.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The queue is cleared first so that no completion listener can start another track, and reset
     * leaves the player idle for the next play call.
     */
    fun stopSound() {
        queue.clear()
        if (mp.isPlaying) {
            mp.stop()
        }
        mp.reset()
    }
}
