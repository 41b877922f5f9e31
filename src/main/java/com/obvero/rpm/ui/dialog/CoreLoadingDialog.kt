/*
 * Shows a modal loading dialog with an animated image and a transparent window background, which a
 * touch outside never closes. The constructor fixes cancelability and an optional cancel listener.
 * onCreate builds the view the first time the dialog is shown. For a non-cancelable dialog, show()
 * starts a one-shot 30-second timer that reveals the cancel button; tapping it calls cancel(),
 * which also clears any pending timer. The companion helpers create and show a dialog, or show or
 * dismiss a possibly null dialog only when its showing state calls for it.
 */
package com.obvero.rpm.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.obvero.rpm.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CoreLoadingDialog(
    context: Context,
    private val mCancelable: Boolean,
    cancelListener: DialogInterface.OnCancelListener?
) : Dialog(context, R.style.CoreLoadingDialogAnim) {

    /**
     * Holds the cancel-button timer subscription; it is cleared when the timer fires and in
     * cancel().
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Null until onCreate inflates the layout.
     */
    private var mCancel: View? = null
    private var mContext: Context? = context

    constructor(context: Context) : this(context, false, null)

    init {
        // Window features must be requested before any content is set, so this runs in init rather
        // than in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(mCancelable)
        if (cancelListener != null) {
            setOnCancelListener(cancelListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(mContext, R.layout.dialog_loading, null)
        mCancel = view.findViewById(R.id.btnCancel)
        val avd: Drawable = (view.findViewById<View>(R.id.imvLoading) as ImageView).drawable
        (avd as Animatable).start()
        // Routes through cancel() so the cancel listener runs and the timer is cleared.
        mCancel?.setOnClickListener { cancel() }
        setContentView(view)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.exitTransition = Fade(Fade.OUT)
        window?.enterTransition = Fade(Fade.IN)
    }

    fun showWithCancelListener(cancelListener: DialogInterface.OnCancelListener) {
        setOnCancelListener(cancelListener)
        this.show()
    }

    override fun show() {
        // On the first show, super.show() runs onCreate, so mCancel is set before the timer can
        // fire.
        super.show()
        // Cancelable dialogs skip the timer, because the back key can already close them.
        if (!mCancelable) {
            // Reveal the cancel button once loading has taken 30 seconds
            val subscribe =
                Observable.interval(30, TimeUnit.SECONDS).take(1).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            disposable.clear()
                            mCancel?.visibility = View.VISIBLE
                        }, {
                        })
            disposable.add(subscribe)
        }
    }

    override fun cancel() {
        super.cancel()
        disposable.clear()
    }

    companion object {
        @JvmStatic
        fun load(ctx: Context): Dialog {
            // Always non-cancelable with no listener, so the cancel button appears after 30
            // seconds of loading.
            val dlg = CoreLoadingDialog(ctx, false, null)
            dlg.show()
            return dlg
        }

        @JvmStatic
        fun dismiss(dialog: Dialog?) {
            // Does nothing when the dialog is null or already hidden.
            if (dialog != null) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }

        @JvmStatic
        fun show(d: Dialog?) {
            if (d != null) {
                // Does nothing when the dialog is null or already showing.
                if (!d.isShowing) {
                    d.show()
                }
            }
        }
    }
}
