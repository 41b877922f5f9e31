/*
 * Builds a coloured alert dialog from a DialogConfig and can read its text aloud with
 * text-to-speech. Builder fills in one mutable DialogConfig, and build() hands that same object to
 * SimpleAlertDialog. Its init step inflates the view, wires the cancel and dismiss listeners and,
 * when TTS is on, starts an engine. When the engine becomes ready, it speaks the messages unless
 * the dialog has already closed. Dismissing runs the caller's callback, stops queued speech and
 * shuts the engine down. The companion presets return Builders already coloured and titled for
 * info, success, warning and error messages.
 */
package com.obvero.rpm.helper

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.obvero.core.helper.DLog
import com.obvero.core.helper.Helper
import com.obvero.core.helper.TTSHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.DialogAlert2WithCloseBinding
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Wraps an AppCompat AlertDialog and exposes it as a DialogInterface, forwarding cancel and
 * dismiss to the wrapped dialog.
 */
class SimpleAlertDialog(
    val context: Context,
    val config: DialogConfig
) : DialogInterface {

    private lateinit var mDialog: Dialog
    /**
     * Assigned only when config.useTTS is true, so every use is guarded either by readyTTS or by
     * useTTS.
     */
    internal lateinit var textToSpeech: TextToSpeech
    /**
     * Set by the language and voice setup callback, and gates both doSpeak and the stop call in
     * clearSpeak.
     */
    internal var readyTTS = false
    /**
     * Lets a TTS engine that finishes starting after the dialog has closed skip speaking.
     */
    private var dismissed = false
    /**
     * Holds the speaking subscriptions so that clearSpeak can drop them.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    init {
        val builder = AlertDialog.Builder(context)
            .setView(createView(context))
            .setCancelable(config.cancelable)

        mDialog = builder.create()
        // A back press or outside touch (only when cancelable) is reported to the negative
        // listener as BUTTON_NEGATIVE. With no negative button, the dialog just closes.
        mDialog.setOnCancelListener { di -> config.negativeButton?.listener?.onClick(di, DialogInterface.BUTTON_NEGATIVE) }
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The caller's callback runs first, then speech is cleared, and the engine is shut down
        // only if one was created.
        mDialog.setOnDismissListener {
            config.onDismissCallBack?.invoke()
            dismissed = true
            clearSpeak()
            if (config.useTTS) textToSpeech.shutdown()
        }

        if (config.useTTS){
            // The init listener runs later, and the !! operators throw if langCode or voiceName is
            // null. Builder.setUseTTS rejects nulls when enabling TTS, but a DialogConfig built
            // directly is not checked.
            textToSpeech = TextToSpeech(context, { status ->
                if (status == TextToSpeech.SUCCESS) {
                    TTSHelper.configTTSLanguageAndVoice(
                        textToSpeech, config.langCode!!, config.voiceName!!
                    ){
                        readyTTS = it
                        // Setup can finish after the user has closed the dialog, so speech starts
                        // only while it is still open.
                        if (readyTTS && !dismissed) {
                            doSpeak()
                        }
                    }
                }

            }, "com.google.android.tts")
        }

    }

    /**
     * Runs inside init before mDialog is assigned, which is safe because the click lambdas read
     * mDialog only when a button is tapped.
     */
    private fun createView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        val binding = DialogAlert2WithCloseBinding.inflate(inflater, null, false)

        binding.textViewTitle.text = config.title
        binding.textViewTitle.setBackgroundColor(config.color)
        binding.textViewMessage.text = config.message
        binding.textViewSubMessage.text = config.subMessage
        // A null or empty sub message collapses its view rather than leaving a blank gap.
        binding.textViewSubMessage.visibility = if (config.subMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textViewHighlightMessage.text = config.subHighlightMessage
        binding.textViewHighlightMessage.visibility = if (config.subHighlightMessage.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The icon appears only if one is set, but the colour filter is always applied so a
        // layout-default image is tinted too.
        config.icon?.let { binding.imvIcon.setImageResource(it); binding.imvIcon.visibility = View.VISIBLE }
        binding.imvIcon.setColorFilter(config.color)

        // With only a positive button, the negative button is hidden. With neither button, the
        // negative button appears labelled with the dismiss string and simply closes the dialog.
        val showDismissButton = (config.negativeButton != null || config.positiveButton == null)
        binding.buttonNegative.visibility = if (showDismissButton) View.VISIBLE else View.GONE
        binding.buttonNegative.text = config.negativeButton?.label ?: context.getString(R.string.dismiss)
        config.negativeButton?.icon?.let {
            binding.buttonNegative.icon = ContextCompat.getDrawable(context, it)
        }

        // When a listener is given, the dialog is not closed automatically, so the listener must
        // call dismiss itself if it wants the dialog to close.
        binding.buttonNegative.setOnClickListener {
            if (config.negativeButton?.listener != null) {
                config.negativeButton?.listener?.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE)
            } else {
                dismiss()
            }
        }

        if(config.positiveButton != null){
            config.positiveButton?.icon?.let {
                binding.buttonPositive.icon = ContextCompat.getDrawable(context, it)
            }
            binding.buttonPositive.text = config.positiveButton?.label ?: context.getString(R.string.ok)
            // A configured positive button with an empty label is still hidden.
            binding.buttonPositive.visibility = if (config.positiveButton?.label.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.buttonPositive.setOnClickListener {
                if (config.positiveButton?.listener != null) {
                    config.positiveButton?.listener?.onClick(mDialog, DialogInterface.BUTTON_POSITIVE)
                } else {
                    dismiss()
                }
            }
        }else {
            binding.buttonPositive.visibility = View.GONE
        }


        // Builder.NO_ANIMATION is the default meaning no animation, and any other value is passed
        // to setAnimation as the animation resource to play.
        if (config.animationResId != Builder.NO_ANIMATION) {
            binding.animationView.visibility = View.VISIBLE
            binding.animationView.setAnimation(config.animationResId)
            binding.animationView.playAnimation()
        }else {
            binding.animationView.visibility = View.GONE
        }

        return binding.root
    }

    /**
     * Forwards to dismiss, so calling cancel here skips the cancel listener and the
     * negative-button routing that a user cancel gets.
     */
    override fun cancel() { dismiss() }

    override fun dismiss() { mDialog.dismiss() }

    /**
     * Returns the wrapped Dialog so callers can work with it directly.
     */
    fun show(): Dialog { mDialog.show(); return mDialog}

    /**
     * Returns false while the engine is not ready. Otherwise it drops earlier speech and queues
     * the message, sub message and highlight message in that order, each wrapped in speak tags.
     * The Single has no scheduler, so the speak calls run on the calling thread during subscribe.
     */
    internal fun doSpeak(): Boolean{
        if (!readyTTS) return false
        clearSpeak()

        val stringsToSpeak: ArrayList<String> = arrayListOf()
        stringsToSpeak.add(config.message)
        config.subMessage?.let { stringsToSpeak.add(it)}
        config.subHighlightMessage?.let { stringsToSpeak.add(it)}

        val disposable = Single
            .just(stringsToSpeak)
            .map {
                stringsToSpeak.forEach {
                    val mCurrentUtterance = "<speak>$it</speak>"
                    val mUtteranceId = "ignore_id"
                    val bundle = Bundle()
                    bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, mUtteranceId)
                    textToSpeech.speak(mCurrentUtterance, TextToSpeech.QUEUE_ADD, bundle, mUtteranceId)
                }
                it
            }
            .ignoreElement()
            .subscribe()
        compositeDisposable.add(disposable)
        return true
    }

    /**
     * Disposes pending speak subscriptions, and stops the engine only once it is ready because
     * before that it may not exist.
     */
    private fun clearSpeak(){
        compositeDisposable.clear()
        if (readyTTS) textToSpeech.stop()
    }

    //region Basic Config Class
    data class DialogConfig(
        var title: String,
        var message: String,

        var subMessage: String? = null,
        var subHighlightMessage: String? = null,

        var cancelable: Boolean = true,
        var useTTS: Boolean = false,
        var langCode: String? = null,
        var voiceName: String? = null,

        var icon: Int? =null,

        var color: Int,
        var animationResId: Int,

        var positiveButton: ActionButton? = null,
        var negativeButton: ActionButton? = null,

        var onDismissCallBack: (() -> Unit)? = null
    )

    /**
     * A null listener makes the button simply close the dialog.
     */
    data class ActionButton(
        val label: String,
        val icon: Int? = null,
        val listener: DialogInterface.OnClickListener?
    )
    //endregion

    /**
     * Object to create a custom dialog based on the config class
     */
    class Builder constructor(private val context: Context){
        /**
         * A sentinel for animationResId, checked in createView, that hides the animation view.
         */
        companion object{
            const val NO_ANIMATION = -111
        }

        /**
         * Resolved once when the Builder is created, and used as default labels.
         */
        val ok: String = context.getString(R.string.ok)
        val dismiss: String = context.getString(R.string.dismiss)
        val cancel: String = context.getString(R.string.cancel)

        /**
         * The defaults are the application title, an empty message, the warning colour, no
         * animation and no buttons. This single instance is shared with every dialog this builder
         * makes.
         */
        private var config: DialogConfig =  DialogConfig(
            title = context.getString(R.string.application_message_dialog_title),
            message = "",
            subMessage = null,
            subHighlightMessage = null,
            cancelable = true,
            useTTS = false,
            icon = null,
            color = ResourcesCompat.getColor(context.resources, R.color.warningColor, context.theme),
            animationResId = NO_ANIMATION,
            positiveButton = null,
            negativeButton = null,
            onDismissCallBack = null,

            )

        fun setAnimation(animationResId: Int): Builder {
            this.config.animationResId = animationResId
            return this
        }

        fun setTitle(title: String): Builder {
            this.config.title = title
            return this
        }

        fun setColor(@ColorInt color: Int): Builder {
            this.config.color = color
            return this
        }

        fun setMessage(message: String): Builder {
            this.config.message = message
            return this
        }

        fun setSubMessage(subMessage: String): Builder {
            this.config.subMessage = subMessage
            return this
        }

        fun setSubHighlightMessage(message: String): Builder {
            this.config.subHighlightMessage = message
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.config.cancelable = cancelable
            return this
        }

        fun setIcon(@DrawableRes icon: Int?): Builder {
            this.config.icon = icon
            return this
        }

        /**
         * The label defaults to the ok string.
         */
        fun setPositiveButton(label: String = ok, icon: Int? = null, listener: DialogInterface.OnClickListener?): Builder {
            this.config.positiveButton = ActionButton(label = label, listener = listener, icon = icon)
            return this
        }

        fun setNegativeButton(label: String, icon: Int? = null, listener: DialogInterface.OnClickListener?): Builder {
            this.config.negativeButton = ActionButton(label = label, listener = listener, icon = icon)
            return this
        }

        /**
         * Also replaces any negative button with a dismiss button that just closes the dialog.
         * Whichever of onDismiss and setNegativeButton is called last decides the negative button.
         */
        fun onDismiss(callback: () -> Any?): Builder {
            this.config.onDismissCallBack = { callback() }
            this.config.negativeButton = ActionButton(dismiss, listener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss()})
            return this
        }

        /**
         * Enabling TTS without both langCode and voiceName throws IllegalArgumentException from
         * requireNotNull.
         */
        fun setUseTTS(useTTS: Boolean, langCode:String? = null, voiceName:String? = null): Builder {
            DLog.ic("SimpleAlertDialog", "setUseTTS useTTS=$useTTS - langCode=$langCode -voiceName=$voiceName")
            this.config.useTTS = useTTS
            if(useTTS){
                requireNotNull(langCode)
                requireNotNull(voiceName)
            }
            this.config.langCode = langCode
            this.config.voiceName = voiceName
            return this
        }

        /**
         * Passes the builder's own config, not a copy, so setters called later still change what
         * the built dialog's click and dismiss handlers read.
         */
        fun build(): SimpleAlertDialog {
            return SimpleAlertDialog(context, config)
        }

        /**
         * Same as build.
         */
        fun create(): SimpleAlertDialog {
            return build()
        }

        /**
         * Builds the dialog, shows it and returns the underlying Dialog.
         */
        fun show(): Dialog {
            return build().show()
        }

    }

    /**
     * Provides default SimpleAlertDialog presets
     */
    companion object {
        /**
         * Keeps the default title. A null message falls back to the successful string.
         */
        fun info(context: Context, message: String?): Builder =
            Builder(context)
                .setColor(Helper.getCompatColor(context, R.color.infoColor))
                .setMessage(message ?: context.getString(R.string.successful))

        /**
         * Resolves the string resource and delegates to the String overload.
         */
        fun info(context: Context, @StringRes messageResId: Int): Builder =
            info(context, context.getString(messageResId))


        /**
         * A null message falls back to the successful string, which also serves as the title.
         */
        fun success(context: Context, message: String?): Builder =
            Builder(context)
                .setColor(Helper.getCompatColor(context, R.color.successColor))
                .setTitle(context.getString(R.string.successful))
                .setMessage(message ?: context.getString(R.string.successful))

        /**
         * Resolves the string resource and delegates to the String overload.
         */
        fun success(context: Context, @StringRes messageResId: Int): Builder =
            success(context, context.getString(messageResId))


        /**
         * A null message falls back to the unexpected-error-with-retry string.
         */
        fun warning(context: Context, message: String?): Builder =
            Builder(context)
                .setColor(Helper.getCompatColor(context, R.color.warningColor))
                .setTitle(context.getString(R.string.warning))
                .setMessage(message ?: context.getString(R.string.unexpected_error_with_retry))

        /**
         * Resolves the string resource and delegates to the String overload.
         */
        fun warning(context: Context, @StringRes messageResId: Int): Builder =
            warning(context, context.getString(messageResId))


        /**
         * Like warning, but with the error colour and title, and a null message gives the same
         * retry text.
         */
        fun error(context: Context, message: String?): Builder =
            Builder(context)
                .setColor(Helper.getCompatColor(context, R.color.errorColor))
                .setTitle(context.getString(R.string.error))
                .setMessage(message ?: context.getString(R.string.unexpected_error_with_retry))

    }
}
