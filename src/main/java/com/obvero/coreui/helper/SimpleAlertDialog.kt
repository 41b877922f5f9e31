/*
 * Builds a styled alert dialog with a title, a message, optional sub and highlighted messages, an
 * icon and up to two buttons, and can read its text aloud. A Builder fills a mutable DialogConfig,
 * and build() hands it to SimpleAlertDialog, whose init inflates the view, creates the underlying
 * AlertDialog and, when useTTS is set, starts a TextToSpeech engine. Once the engine succeeds and
 * TTSHelper reports the language and voice ready, doSpeak queues the texts; dismissal stops speech
 * and shuts the engine down. Companion factories return Builders preset with a color, title and
 * fallback message.
 */
package com.obvero.coreui.helper

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.obvero.core.R
import com.obvero.core.helper.Helper
import com.obvero.core.helper.TTSHelper
import com.obvero.coreui.databinding.DialogAlert2WithCloseBinding
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Wraps a Dialog and forwards DialogInterface calls to it; the dialog is fully built in init, so
 * show() can follow construction directly.
 */
class SimpleAlertDialog(
    val context: Context,
    val config: DialogConfig
) : DialogInterface {

    private val mDialog: Dialog
    /**
     * True only from the voice-ready callback until dismissal; doSpeak and clearSpeak check it
     * before touching textToSpeech, which is never created when useTTS is false.
     */
    internal var readyTTS = false
    private lateinit var textToSpeech: TextToSpeech

    /**
     * Holds the speak subscription, cleared before each new speak run and on dismissal.
     */
    val compositeDisposable = CompositeDisposable()

    init {
        val builder = AlertDialog.Builder(context)
        builder.setView(this.createView(context))
        builder.setCancelable(config.cancelable)
        mDialog = builder.create()
        // A back press or outside tap is routed to the negative listener as BUTTON_NEGATIVE, so
        // with onConfirm a cancel reports false and with onDismiss it runs the callback; with no
        // negative listener nothing extra runs.
        mDialog.setOnCancelListener { config.negativeButton?.listener?.onClick(it, DialogInterface.BUTTON_NEGATIVE) }
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dismissal stops speech, drops pending speak work and releases the engine so audio does
        // not outlive the dialog.
        mDialog.setOnDismissListener {
            clearSpeak()
            // The lateinit check covers useTTS false, where no engine exists to shut down.
            if (::textToSpeech.isInitialized) {
                readyTTS = false
                textToSpeech.shutdown()
            }
        }
        //Init tts if needed
        if (config.useTTS) {
            // Engine start is asynchronous and the listener fires later; the third argument asks
            // for a specific engine package. The !! asserts require langCode and voiceName
            // whenever useTTS is true, which Builder.setUseTTS enforces.
            textToSpeech = TextToSpeech(context, {
                if (it == TextToSpeech.SUCCESS) {
                    TTSHelper.configTTSLanguageAndVoice(textToSpeech, config.langCode!!, config.voiceName!!) { ready ->
                        readyTTS = ready
                        if (readyTTS) {
                            // Speaking begins as soon as the voice is ready, whether or not show()
                            // has been called yet.
                            doSpeak()
                        }
                    }
                }
            }, "com.google.android.tts")
        }
    }

    private fun createView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        val binding = DialogAlert2WithCloseBinding.inflate(inflater, null, false)
        binding.textViewTitle.text = config.title
        binding.textViewTitle.setBackgroundColor(config.color)
        binding.textViewMessage.text = config.message
        binding.textViewSubMessage.text = config.subMessage
        // Null or empty texts hide their views so they take no space.
        binding.textViewSubMessage.visibility = if (config.subMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textViewHighlightMessage.text = config.subHighlightMessage
        binding.textViewHighlightMessage.visibility = if (config.subHighlightMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The icon view is shown only when a resource is given, but the tint to config.color is
        // applied either way.
        config.icon?.let { binding.imvIcon.setImageResource(it); binding.imvIcon.visibility = View.VISIBLE }
        binding.imvIcon.setColorFilter(config.color)
        // Show close action - always
        binding.buttonNegative.visibility = View.VISIBLE
        // The close button always shows; with no negative button configured it reads the dismiss
        // string.
        val negativeButtonLabel = config.negativeButton?.label
            ?: this.context.getString(com.obvero.core.R.string.dismiss)
        binding.buttonNegative.text = negativeButtonLabel
        config.negativeButton?.icon?.let { binding.buttonNegative.icon = ContextCompat.getDrawable(this.context, it) }
        binding.buttonNegative.setOnClickListener {
            // onClick returns Unit, so dismiss() runs only when no negative listener exists; a
            // listener that does not dismiss itself leaves the dialog open.
            config.negativeButton?.listener?.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE)
                ?: dismiss()
        }
        //Show ok action if provide
        if (config.positiveButton != null) {
            config.positiveButton?.let { actionButton ->
                actionButton.icon?.let { binding.buttonPositive.icon = ContextCompat.getDrawable(this.context, it) }
                binding.buttonPositive.text = actionButton.label
                // An empty label hides the positive button; Builder.onDismiss relies on this so
                // only the close button appears.
                binding.buttonPositive.visibility = if (actionButton.label.isEmpty()) View.GONE else View.VISIBLE
                binding.buttonPositive.setOnClickListener {
                    // Same fallback as the negative button: dismiss only when no listener is set.
                    config.positiveButton?.listener?.onClick(mDialog, DialogInterface.BUTTON_POSITIVE)
                        ?: dismiss()
                }
            }
        }else
            binding.buttonPositive.visibility = View.GONE
        return binding.getRoot()
    }

    /**
     * Calls dismiss
     */
    override fun cancel() = dismiss()

    override fun dismiss() =
        mDialog.dismiss()

    /**
     * Returns the underlying Dialog so callers can use its own API.
     */
    fun show(): Dialog {
        mDialog.show()
        return mDialog
    }

    //TTS------------------------------------------------------------------------------------------
    internal fun doSpeak(): Boolean {
        // Returns false without speaking until the engine and voice are ready; the init callback
        // calls this itself once they are.
        if (!readyTTS)
            return false
        //stop all last exec
        clearSpeak()
        //Begin-------------- Speak subscription
        val taskList = mutableListOf(config.message)
        config.subMessage?.let { value -> taskList.add(value) }
        config.subHighlightMessage?.let { value -> taskList.add(value) }
        compositeDisposable.add(
            Single
                .just(taskList)
                .map { list ->
                    for (sentence in taskList) {
                        // The speak element marks each text as SSML for the engine.
                        val say = "<speak>$sentence</speak>"
                        val params = Bundle()
                        val IGNORE_ID = "ignore_id"
                        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, IGNORE_ID)
                        // QUEUE_ADD plays the texts one after another; every utterance shares the
                        // same id, so progress callbacks cannot tell them apart.
                        textToSpeech.speak(say, TextToSpeech.QUEUE_ADD, params, IGNORE_ID)
                    }
                    taskList
                }
                .ignoreElement()
                .subscribe()
        )
        //End-------------- Speak subscription
        return true
    }

    /**
     * stop() halts the current and queued utterances; the readyTTS check avoids calling the engine
     * before it is ready or after shutdown.
     */
    private fun clearSpeak() {
        compositeDisposable.clear()
        if (readyTTS)
            textToSpeech.stop()
    }

    // Data model for the configuration
    data class DialogConfig(
        var title: String,
        var message: String,
        var subMessage: String? = null,
        var subHighlightMessage: String? = null,
        var cancelable: Boolean = true,
        var useTTS: Boolean = false,
        var langCode: String? = null,
        var voiceName: String? = null,
        var icon: Int? = null,
        var color: Int,
        var animationResId: Int,
        var positiveButton: ActionButton? = null,
        var negativeButton: ActionButton? = null
    )

    /**
     * An empty label hides the positive button; a null listener falls back to plain dismissal.
     */
    data class ActionButton(
        val label: String,
        val icon: Int? = null,
        val listener: DialogInterface.OnClickListener?
    )

    // Builder class
    class Builder(private val context: Context) {
        companion object {
            /**
             * Default for animationResId when none is set.
             */
            const val NO_ANIMATION = -111
        }

        /**
         * Each built dialog keeps a reference to this same object, so changing the Builder after
         * build() also changes what that dialog's click handlers and speech read.
         */
        private var config = DialogConfig(
            title = context.getString(R.string.application_message_dialog_title),
            message = "",
            color = ResourcesCompat.getColor(context.resources, com.obvero.coreui.R.color.warningColor, context.theme),
            animationResId = NO_ANIMATION
        )

        // Default strings from resources
        val ok: String = this.context.getString(R.string.ok)
        /**
         * Resolved once per Builder and used as default button labels.
         */
        val dismiss: String = this.context.getString(R.string.dismiss)
        val cancel: String = this.context.getString(R.string.cancel)

        fun setAnimation(animationResId: Int) = apply { config.animationResId = animationResId }
        fun setTitle(title: String) = apply { config.title = title }
        fun setColor(color: Int) = apply { config.color = color }
        fun setMessage(message: String) = apply { config.message = message }
        fun setSubMessage(subMessage: String) = apply { config.subMessage = subMessage }
        fun setSubHighlightMessage(message: String) = apply { config.subHighlightMessage = message }
        fun setCancelable(cancelable: Boolean) = apply { config.cancelable = cancelable }
        fun setIcon(icon: Int?) = apply { config.icon = icon }
        /**
         * The label defaults to ok; an empty label hides the button.
         */
        fun setPositiveButton(label: String = ok, icon: Int? = null, listener: DialogInterface.OnClickListener?) =
            apply { config.positiveButton = ActionButton(label, icon, listener) }

        fun setNegativeButton(label: String, icon: Int? = null, listener: DialogInterface.OnClickListener?) =
            apply { config.negativeButton = ActionButton(label, icon, listener) }

        /**
         * Replaces both buttons; each runs the callback and then dismisses, and the empty positive
         * label leaves only the close button visible.
         */
        fun onDismiss(callback: () -> Any?): Builder {
            config.positiveButton = ActionButton("", listener = DialogInterface.OnClickListener { it, _ ->
                callback()
                it.dismiss()
            })
            config.negativeButton = ActionButton(dismiss, listener = DialogInterface.OnClickListener { it, _ ->
                callback()
                it.dismiss()
            })
            return this
        }

        fun onConfirm(callback: (Boolean) -> Unit): Builder {
            // Yes passes true and cancel passes false, each before dismissing.
            config.positiveButton = ActionButton(ok, listener = DialogInterface.OnClickListener { it, _ ->
                callback(true)
                it.dismiss()
            })
            config.negativeButton = ActionButton(cancel, listener = DialogInterface.OnClickListener { it, _ ->
                callback(false)
                it.dismiss()
            })
            return this
        }

        //TTS-----
        fun setUseTTS(useTTS: Boolean, langCode: String? = null, voiceName: String? = null): Builder {
            config.useTTS = useTTS
            if (useTTS) {
                // Throws IllegalArgumentException when enabling speech without a language or
                // voice, before any dialog is built.
                requireNotNull(langCode)
                requireNotNull(voiceName)
            }
            config.langCode = langCode
            config.voiceName = voiceName
            return this
        }

        // Build method returns the full SimpleAlertDialog
        fun build() = SimpleAlertDialog(context, config)
        /**
         * Same as build().
         */
        fun create() = build()
        /**
         * Builds and shows in one step, returning the Dialog.
         */
        fun show() = build().show()
    }

    companion object {
        /**
         * Resolves the resource string and delegates to the String overload.
         */
        fun info(context: Context, @StringRes messageResId: Int): Builder =
            info(context, context.getString(messageResId))

        /**
         * Keeps the Builder's default title; a null message falls back to the successful string.
         */
        fun info(context: Context, message: String?): Builder =
            Builder(context)
                .setColor(Helper.getCompatColor(context, com.obvero.coreui.R.color.infoColor))
                .setMessage(
                    message ?: context.getString(com.obvero.core.R.string.successful)
                )

        fun success(context: Context, @StringRes messageResId: Int): Builder =
            success(context, context.getString(messageResId))

        fun success(context: Context, message: String?): Builder =
            Builder(context)
                .setColor(Helper.getCompatColor(context, com.obvero.coreui.R.color.successColor))
                .setTitle(context.getString(com.obvero.core.R.string.successful))
                .setMessage(
                    message ?: context.getString(com.obvero.core.R.string.successful)
                )

        fun warning(context: Context, @StringRes messageResId: Int): Builder =
            warning(context, context.getString(messageResId))

        /**
         * A null message falls back to the retry text.
         */
        fun warning(context: Context, message: String?): Builder =
            Builder(context)
                .setColor(Helper.getCompatColor(context, com.obvero.coreui.R.color.warningColor))
                .setTitle(context.getString(com.obvero.core.R.string.warning))
                .setMessage(
                    message ?: context.getString(com.obvero.core.R.string.unexpected_error_with_retry)
                )

        /**
         * Only error has no resource-id overload; a null message falls back to the retry text.
         */
        fun error(context: Context, message: String?): Builder =
            Builder(context)
                .setColor(Helper.getCompatColor(context, com.obvero.coreui.R.color.errorColor))
                .setTitle(context.getString(com.obvero.core.R.string.error))
                .setMessage(
                    message ?: context.getString(com.obvero.core.R.string.unexpected_error_with_retry)
                )
    }

}
