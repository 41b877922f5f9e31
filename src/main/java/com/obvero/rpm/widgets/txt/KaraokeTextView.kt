/*
 * Text view that fades its text in one character at a time. setText wraps every character in its
 * own Letter span and calls start, which records the start time and schedules a frame. Each onDraw
 * then derives every letter's alpha from elapsed time and keeps scheduling frames until the last
 * letter has finished. At that point it forces all letters fully opaque and notifies the listener.
 * setTotalDuration only takes effect if called before setText.
 */
package com.obvero.rpm.widgets.txt

import android.content.Context
import android.graphics.Canvas
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.ViewDebug
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obvero.rpm.R

class KaraokeTextView : AppCompatTextView {

    private var spannableString: SpannableString? = null
    private lateinit var mInterpolator: Interpolator
    private var isAnimating: Boolean = false
    private var start: Long = 0
    /**
     * Milliseconds each letter takes to fade in, 200 without attributes or the attribute value
     * (default 50) otherwise.
     */
    private var letterDuration: Long = 0
    /**
     * Zero means unset, which leaves letterDuration untouched.
     */
    private var totalDuration: Long = 0
    /**
     * Kept so getText returns the caller's text rather than the span-laden copy.
     */
    private var charSequence: CharSequence? = null

    private var textViewListener: TextViewListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init() {
        mInterpolator = DecelerateInterpolator()
        letterDuration = 200
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        mInterpolator = DecelerateInterpolator()
        val array = context.obtainStyledAttributes(attrs, R.styleable.KaraokeTextView)
        try {
            letterDuration = array.getInteger(R.styleable.KaraokeTextView_letterDuration, 50).toLong()
        } finally {
            array.recycle()
        }
    }

    private fun updateLetterDuration(size: Int) {
        if (totalDuration > 0 && size > 0) {
            // For example, 1000 ms over 3 letters gives ceil(333.3) = 334 ms each, so the run can
            // slightly exceed the total.
            letterDuration = Math.ceil(totalDuration.toDouble() / size).toLong()
        }
    }

    override fun setText(text: CharSequence, type: BufferType) {
        charSequence = text
        spannableString = SpannableString(text)
        val length = spannableString!!.length
        // Drops Letter spans copied from a spanned input so each character ends up with exactly
        // one.
        for (letter in spannableString!!.getSpans(0, length, Letter::class.java)) {
            spannableString!!.removeSpan(letter)
        }

        for (i in 0 until spannableString!!.length) {
            val letter = Letter()
            spannableString!!.setSpan(letter, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        super.setText(spannableString, TextView.BufferType.SPANNABLE)
        updateLetterDuration(spannableString!!.length)
        start()
    }

    @ViewDebug.CapturedViewProperty
    override fun getText(): CharSequence {
        return charSequence ?: ""
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isAnimating) {
            val timeSinceStart = AnimationUtils.currentAnimationTimeMillis() - start

            val letters = spannableString!!.getSpans(0, spannableString!!.length,
                    Letter::class.java)

            for (i in letters.indices) {
                val letter = letters[i]
                // Letter i starts fading at i * letterDuration; with 50 ms, letter 2 at 120 ms
                // elapsed gives 20, i.e. 0.4 of its fade, and letter 3 gives 0 and stays
                // invisible.
                val percent = Math.max(Math.min(timeSinceStart - i * letterDuration,
                        letterDuration), 0).toFloat()
                val interpolation = mInterpolator.getInterpolation(percent / letterDuration)
                letter.updateAlpha(interpolation)
            }

            // With 4 letters at 50 ms the run ends after 250 ms, one slot past the last fade;
            // empty text ends after one slot.
            if (timeSinceStart > letterDuration * (letters.size + 1)) {
                // One more frame is needed so the forced full alpha set below gets drawn.
                postInvalidateOnAnimation()
                isAnimating = false
                textViewListener?.onTextFinish()
                applyUIWhenEndAnimation(letters)
            } else {
                postInvalidateOnAnimation()
            }
        }
    }

    fun start() {
        textViewListener?.onTextStart()
        isAnimating = true
        start = AnimationUtils.currentAnimationTimeMillis()
        postInvalidateOnAnimation()
    }
    private fun applyUIWhenEndAnimation(letters: Array<Letter>) {
        letters.forEach {
            // Forcing clears the highlight so every letter draws in its normal colour.
            it.updateAlpha(1f, true)
        }
    }

    /**
     * Letters keep their current alpha; a later start restarts timing from zero rather than
     * resuming.
     */
    fun pauseAnimation() {
        postInvalidateOnAnimation()
        isAnimating = false
    }

    /**
     * Unlike pause, jumps every letter to its final look and reports the finish.
     */
    fun stopAnimation() {
        postInvalidateOnAnimation()
        isAnimating = false
        textViewListener?.onTextFinish()
        spannableString?.let {
            val letters = it.getSpans(0, it.length, Letter::class.java)
            applyUIWhenEndAnimation(letters)
        }
    }

    fun setLetterDuration(letterDuration: Long) {
        // A later setText overwrites this whenever a total duration is set.
        this.letterDuration = letterDuration
    }

    fun setListener(textViewListener: TextViewListener) {
        this.textViewListener = textViewListener
    }

    fun setTotalDuration(total: Long) {
        this.totalDuration = total
    }
}
