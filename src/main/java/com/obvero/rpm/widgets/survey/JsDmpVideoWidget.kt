/*
 * Plays the media for one survey question inside a single view: a video, a picture with audio,
 * spoken text or plain text, and it reports to a listener when showing starts and ends.
 * playMediaOfQuestion stores the question context, picks a mode from which media URIs resolve,
 * shows the matching views and starts the matching players. pause, stop, start, speed changes and
 * position queries then act only on the parts the current mode's flags select. The caller forwards
 * text-to-speech utterance events through onSpeakerStart and onSpeakerDone, and one
 * CompositeDisposable holds the text-only completion timer that pause, stop, start and clearSpeak
 * cancel or reschedule.
 */
package com.obvero.rpm.widgets.survey

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutSurveyVideoComponentBinding
import com.obvero.rpm.widgets.txt.KaraokeTextView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.IOException
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Inflates its layout into itself as the constructor runs, so binding exists before the lazy view
 * fields are first read by setupVideoView.
 */
@SuppressLint("ViewConstructor")
class JsDmpVideoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Receives the started and completed events; with no listener set, playback still runs but
     * nothing is reported.
     */
    var listener: ContentViewListener? = null
    /**
     * One player is created in init and reused for every audio question through reset and
     * setDataSource, and it is released only on detach.
     */
    private lateinit var audioPlayer: MediaPlayer
    private var dmpKey: String? = null
    private var profile: DmpMediaProfile? = null
    private var sessionVersion: DmpSessionVersionRecord? = null
    private var question: JsQuestion? = null
    private var session: JsQuestionnaire? = null
    private var textToSpeech: TextToSpeech? = null
    /**
     * Whether the text-to-speech engine can speak; it decides between the spoken and plain-text
     * modes and gates stop calls in clearSpeak.
     */
    private var readyTTS = false
    private val videoView: VideoView by lazy {
        binding.videoView
    }
    /**
     * Set only once the video shows its first frame and cleared when playback stops, so it is null
     * before rendering and moveToEndVideo then skips the seek.
     */
    private var videoPlayer: MediaPlayer? = null
    /**
     * Playback position in milliseconds, saved by pause and stop and used as the start offset for
     * the next prepared video.
     */
    private var seekTime = 0
    private val layoutGroupGraphic: View by lazy {
        binding.layoutGraphicInfo
    }
    private val ivGraphic: ImageView by lazy {
        binding.ivGraphic
    }
    private val tvGraphicTitle: TextView by lazy {
        binding.tvGraphicTitle
    }
    private val tvGraphicContent: KaraokeTextView by lazy {
        binding.tvGraphicContent
    }
    private val tvTTSVideoTextView: KaraokeTextView by lazy {
        binding.tvVideoTextView
    }
    val binding: LayoutSurveyVideoComponentBinding
    val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Keys are utterance ids and values are the sentences; the insertion order of the map is the
     * order they are spoken.
     */
    private val sentenceWithKeys: LinkedHashMap<String, String> = linkedMapOf()
    /**
     * Rate used for video, audio and speech, where 1 is normal speed.
     */
    private var mediaSpeed: Float = 1f
    private var mode: UIVideoMode = UIVideoMode.INIT

    init {
        binding = LayoutSurveyVideoComponentBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        setupVideoView(context)
        setupAudioMediaPlayer(context)
    }

    /**
     * Returning true for the first rendered frame marks that info event as handled, and it is the
     * point where the prepared player is captured and the current speed applied.
     */
    private val videoPlayerListener = MediaPlayer.OnInfoListener { mediaPlayer, what, _ ->
        when (what) {
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                videoPlayer = mediaPlayer
                // Playback parameters exist only from API 23, so on older devices video plays at
                // normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    videoPlayer?.playbackParams = videoPlayer?.playbackParams?.setSpeed(mediaSpeed)!!
                }
                true
            }
            else -> false
        }
    }

    /**
     * Returns null unless all five context fields are set; because sessionVersion may arrive as
     * null, a question without one resolves no media at all.
     */
    private fun getVideoUri(): Uri? {
        return if (dmpKey != null && profile != null && sessionVersion != null && question != null && session != null) {
            DmpAdvanceHelpers.videoUri(
                context,
                dmpKey!!,
                profile!!,
                session!!,
                sessionVersion!!,
                question!!
            )
        } else null
    }

    private fun getPhotoUri(): Uri? {
        return if (dmpKey != null && profile != null && sessionVersion != null && question != null && session != null) {
            DmpAdvanceHelpers.graphicUri(
                context,
                dmpKey!!,
                profile!!,
                session!!,
                sessionVersion!!,
                question!!
            )
        } else null
    }

    private fun getAudioUri(): Uri? {
        return if (dmpKey != null && profile != null && sessionVersion != null && question != null && session != null) {
            DmpAdvanceHelpers.audioUri(
                context,
                dmpKey!!,
                profile!!,
                session!!,
                sessionVersion!!,
                question!!
            )
        } else null
    }

    /**
     * Speed is adjustable for players only from API 23, and for speech only once an engine is
     * present and ready.
     */
    fun canControlSpeed(): Boolean {
        return (mode.video && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ||
                (mode.audio && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ||
                (mode.ttsService && textToSpeech != null && readyTTS)
    }

    fun updateSpeedOfMedia(speed: Float) {
        // Repeated calls with the same rate do nothing, which also avoids restarting speech for no
        // reason.
        if (mediaSpeed == speed) return
        mediaSpeed = speed
        if (mode.video && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            videoPlayer?.let {
                try {
                    it.playbackParams =
                        it.playbackParams?.setSpeed(mediaSpeed)!!
                } catch (_: Exception) {
                }
            }
        }
        if (mode.audio && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A paused or unprepared audio player is skipped here, so the new rate reaches it only
            // while it is playing.
            if (audioPlayer.isPlaying) {
                try {
                    audioPlayer.setPlaybackParams(audioPlayer.playbackParams.setSpeed(mediaSpeed))
                } catch (_: Exception) {
                }
            }
        }
        // The speech rate applies to new utterances, so pause and start drop the queue and speak
        // every sentence again from the first one at the new rate.
        if (mode.ttsService) {
            textToSpeech?.setSpeechRate(mediaSpeed)
            pause()
            start()
        }
    }

    /**
     * Checks the media in priority order: any video wins, then a picture paired with audio or with
     * speech or text, then audio alone, then speech or text. For example, with no video, a picture
     * and no audio but a ready engine, the result is PHOTO_WITH_TTS.
     */
    private fun detectMode() {
        mode = if (getVideoUri() != null) {
            UIVideoMode.VIDEO
        } else if (getPhotoUri() != null) {
            if (getAudioUri() != null) UIVideoMode.PHOTO_WITH_AUDIO
            else {
                if (readyTTS) UIVideoMode.PHOTO_WITH_TTS
                else UIVideoMode.PHOTO_WITH_TEXT
            }
        } else if (getAudioUri() != null) {
            UIVideoMode.AUDIO_WITH_TEXT
        } else {
            if (readyTTS) UIVideoMode.TTS_ONLY
            else UIVideoMode.TEXT_ONLY
        }
    }

    fun playMediaOfQuestion(
        dmpKey: String,
        profile: DmpMediaProfile,
        session: JsQuestionnaire,
        sessionVersion: DmpSessionVersionRecord?,
        question: JsQuestion,
        readyTTS: Boolean,
        textToSpeech: TextToSpeech,
        allText: String,
        sentenceWithKeys: LinkedHashMap<String, String>,
        graphicTitle: String,
        seekTime: Int = 0,
        mediaSpeed: Float,
        autoStart: Boolean = true
    ) {
        // The fields must be set before detectMode, since the URI getters read them.
        this.dmpKey = dmpKey
        this.profile = profile
        this.session = session
        this.sessionVersion = sessionVersion
        this.question = question
        this.textToSpeech = textToSpeech
        this.readyTTS = readyTTS
        this.mediaSpeed = mediaSpeed
        // Cancels any text-only timer left from the previous question so it cannot report
        // completion for this one.
        compositeDisposable.clear()
        this.sentenceWithKeys.clear()
        this.sentenceWithKeys.putAll(sentenceWithKeys)
        detectMode()
        videoView.visibility = if (mode.video) View.VISIBLE else View.GONE
        layoutGroupGraphic.visibility = if (mode.photo) View.VISIBLE else View.GONE
        if (!mode.video && !mode.photo) {
            tvTTSVideoTextView.visibility = View.VISIBLE
            tvTTSVideoTextView.text = allText
        } else {
            tvTTSVideoTextView.visibility = View.GONE
        }
        // The non-null assertions hold because detectMode chose these modes only after the same
        // getters returned a value.
        if (mode.video) setVideoResource(getVideoUri()!!, seekTime, autoStart)
        if (mode.photo) setGraphicResource(getPhotoUri()!!, graphicTitle, allText)
        if (mode.audio) setAudioResource(getAudioUri()!!, seekTime, autoStart)
        if (mode.ttsService && autoStart) {
            playTextWithTTS()
        }
        // Text-only content has no playback end to wait for, so completion is reported after a
        // fixed 10 seconds. The timer lives in compositeDisposable, and clearSpeak clears it. Pause
        // and stop cancel it before it fires, and start schedules it again.
        if (mode.isTextOnly() && autoStart) {
            listener?.onShowContentStartedListener(question, mode)
            reportTextShownLater()
        }
    }

    /**
     * Emits once after ten seconds, and the empty error handler keeps a failed timer from raising
     * an error.
     */
    private fun reportTextShownLater() {
        compositeDisposable.add(
            Single.just(1)
                .delay(10, TimeUnit.SECONDS)
                .subscribe({
                    listener?.onShowContentCompletedListener(this.question, mode)
                }, {/* do nothing */ })
        )
    }

    /**
     * forceSeek ends at once; otherwise the video is moved to its last frame and completion,
     * flagged true, is reported only when that seek finishes.
     */
    fun moveToEndVideo(forceSeek: Boolean = false) {
        if (forceSeek) {
            videoView.stopPlayback()
            videoPlayer = null
            listener?.onShowContentCompletedListener(question, mode, true)
            return
        }
        val duration = videoView.duration
        // duration is not positive while the video is unprepared, and videoPlayer is still null
        // before the first frame, so either case ends without seeking.
        if (duration > 0 && videoPlayer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // SEEK_CLOSEST_SYNC needs API 26; older devices use the millisecond seek.
                videoPlayer?.seekTo(duration.toLong(), MediaPlayer.SEEK_CLOSEST_SYNC)
            } else {
                videoPlayer?.seekTo(duration)
            }
            videoPlayer?.setOnSeekCompleteListener {
                videoView.stopPlayback()
                videoPlayer = null
                listener?.onShowContentCompletedListener(question, mode, true)
            }
        } else {
            videoView.stopPlayback()
            videoPlayer = null
            listener?.onShowContentCompletedListener(question, mode, true)
        }
    }

    /**
     * The order of checks decides which player answers when several flags are set: video first,
     * then speech, then audio.
     */
    fun isPlaying(): Boolean {
        return when {
            mode.video -> videoView.isPlaying
            mode.ttsService -> textToSpeech?.isSpeaking ?: false
            mode.audio -> audioPlayer.isPlaying
            else -> false
        }
    }

    /**
     * Speech and text report 0, as they have no position.
     */
    fun getCurrentPosition(): Int {
        return when {
            mode.video -> videoView.currentPosition
            mode.audio -> audioPlayer.currentPosition
            else -> 0
        }
    }

    /**
     * Video keeps its position so it can be resumed, while speech is dropped entirely and start
     * speaks it from the beginning.
     */
    fun pause() {
        if (mode.ttsService) {
            clearSpeak()
        }
        if (mode.video) {
            seekTime = videoView.currentPosition
            videoView.pause()
        }
        if (mode.isTextOnly()) compositeDisposable.clear()
        if (mode.audio) {
            if (audioPlayer.isPlaying) audioPlayer.pause()
        }
        tvGraphicContent.pauseAnimation()
        tvTTSVideoTextView.pauseAnimation()
    }

    fun stop() {
        if (mode.ttsService) {
            clearSpeak()
        }
        if (mode.video) {
            seekTime = videoView.currentPosition
            videoPlayer = null
            videoView.stopPlayback()
        }
        if (mode.isTextOnly()) compositeDisposable.clear()
        if (mode.audio) {
            // reset returns the player to its idle state, so it needs a new data source from
            // setAudioResource before it can play again.
            if (audioPlayer.isPlaying) audioPlayer.stop()
            audioPlayer.reset()
        }
        tvGraphicContent.stopAnimation()
        tvTTSVideoTextView.stopAnimation()
    }

    /**
     * For speech, every sentence is queued again from the start, and nothing is spoken when no
     * sentences were given.
     */
    fun start() {
        if (mode.ttsService) {
            if (sentenceWithKeys.isNotEmpty())
                playTextWithTTS()
        }
        if (mode.video) videoView.start()
        if (mode.audio) audioPlayer.start()
        if (mode.photo) {
            tvGraphicContent.start()
        }
        if (!mode.video && !mode.photo) {
            tvTTSVideoTextView.start()
        }
        if (mode.isTextOnly()) {
            compositeDisposable.clear()
            reportTextShownLater()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupVideoView(context: Context) {
        val mediaController = MediaController(context)
        mediaController.setAnchorView(videoView)
        // Keeps the display on while the video view is visible.
        videoView.keepScreenOn = true
        videoView.requestFocus()
    }

    private fun setupAudioMediaPlayer(context: Context) {
        audioPlayer = MediaPlayer()
    }

    /** The widget leaves the window only with its page, so the audio player and timers are freed then. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        audioPlayer.release()
        compositeDisposable.dispose()
    }

    /**
     * The utterance id is the sentence key, so the text view shows the sentence now being spoken;
     * ids not in the map show an empty string.
     */
    fun onSpeakerStart(utteranceId: String?) {
        utteranceId?.let {
            tvTTSVideoTextView.text = sentenceWithKeys[it].orEmpty()
        }
    }

    fun onSpeakerDone(utteranceId: String?) {
        // when one speak completed and has the same id to the question
        if (utteranceId == question?.id) {
            listener?.onShowContentCompletedListener(question, mode)
        }
    }

    /**
     * Stops current speech and queues each sentence in map order, each with its key as utterance
     * id and wrapped in speak tags. Returns false when the mode has no speech, the engine is not
     * ready or there are no sentences, so no started event is sent.
     */
    private fun doSpeakTheOption(): Boolean {
        if (!mode.ttsService) return false
        if (readyTTS && textToSpeech != null) {
            clearSpeak()
            if (sentenceWithKeys.isEmpty()) return false
            sentenceWithKeys.forEach { (key, sentence) ->
                val spoken =
                    "<speak>${sentence}</speak>"
                val params = Bundle()
                params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, key)
                textToSpeech?.setSpeechRate(mediaSpeed)
                textToSpeech?.speak(spoken, TextToSpeech.QUEUE_ADD, params, key)
            }
            return true
        }
        return false
    }

    /**
     * Clearing the disposables here also cancels the text-only timer, so any path that clears
     * speech cancels that report too.
     */
    private fun clearSpeak() {
        compositeDisposable.clear()
        if (readyTTS) textToSpeech?.stop()
    }

    private fun playTextWithTTS() {
        if (doSpeakTheOption()) {
            listener?.onShowContentStartedListener(question, mode)
        }
    }

    /**
     * The parameter shadows the field, so the prepared callback seeks to the offset passed in.
     * Playback starts only after that seek completes, so a resumed video never shows its first
     * frames. The started event is sent at once, before the video is prepared.
     */
    private fun setVideoResource(videoUri: Uri, seekTime: Int = 0, autoStart: Boolean = true) {
        this.seekTime = seekTime
        // Stopping first releases the previous video's player before the new URI is set.
        videoView.pause()
        videoView.stopPlayback()
        videoView.setVideoURI(videoUri)
        videoView.setOnPreparedListener {
            it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            it.setScreenOnWhilePlaying(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // SEEK_CLOSEST lands on the exact frame and needs API 26; older devices use the
                // millisecond seek.
                it.seekTo(seekTime.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                it.seekTo(seekTime)
            }
            it.setOnInfoListener(videoPlayerListener)
            it.setOnSeekCompleteListener {
                if (autoStart) videoView.start()
            }
        }
        videoView.setOnCompletionListener {
            listener?.onShowContentCompletedListener(question, mode)
        }
        listener?.onShowContentStartedListener(question, mode)
    }

    /**
     * reset must come before setDataSource, which is only valid in the idle state. prepare is
     * synchronous, so the prepared callback is set first and runs during that call. If any step
     * throws, the error is only printed and no started or completed event is sent for this
     * question.
     */
    private fun setAudioResource(audioUri: Uri, seekTime: Int, autoStart: Boolean) {
        this.seekTime = seekTime
        if (audioPlayer.isPlaying) audioPlayer.stop()
        try {
            audioPlayer.reset()
            audioPlayer.setDataSource(context, audioUri)
            audioPlayer.setOnPreparedListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    audioPlayer.playbackParams =
                        audioPlayer.playbackParams.setSpeed(mediaSpeed)
                }
                if (autoStart) {
                    listener?.onShowContentStartedListener(question, mode)
                    try {
                        audioPlayer.start()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace();
                    } catch (e: IOException) {
                        e.printStackTrace();
                    }
                }
            }
            audioPlayer.prepare()
            audioPlayer.setOnCompletionListener {
                listener?.onShowContentCompletedListener(question, mode)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace();
        } catch (e: IOException) {
            e.printStackTrace();
        }
    }

    private fun setGraphicResource(
        imageUri: Uri,
        graphicTitle: String,
        graphicContent: String
    ) {
        // Cross-fade enabled lets the old drawable fade out while the new one fades in, instead of
        // drawing over it.
        val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        Glide.with(this@JsDmpVideoWidget)
            .load(imageUri)
            .fitCenter()
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .placeholder(R.color.normalColor)
            .listener(fadeInGraphicConfiguration)
            .into(ivGraphic)
        tvGraphicTitle.text = graphicTitle
        tvGraphicTitle.gravity = Gravity.CENTER_VERTICAL
        tvGraphicContent.text = graphicContent
    }

    /**
     * When the target already shows a drawable, such as the placeholder color or the previous
     * picture, this fades from it to the new image over 1000 ms itself and returns true so that
     * Glide does not set the image again. With nothing shown it returns false and Glide's own
     * transition applies. Returning false on failure leaves failure handling to Glide.
     */
    private val fadeInGraphicConfiguration: RequestListener<Drawable> = object
        : RequestListener<Drawable> {
        override fun onLoadFailed(
            exception: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            val imageViewTarget = target as? ImageViewTarget<Drawable>
            val src = imageViewTarget?.currentDrawable

            return if (src != null) {
                val td = TransitionDrawable(arrayOf(src, resource))
                td.isCrossFadeEnabled = true
                td.startTransition(1000)
                imageViewTarget!!.setDrawable(td)
                true
            } else {
                false
            }
        }
    }
}
