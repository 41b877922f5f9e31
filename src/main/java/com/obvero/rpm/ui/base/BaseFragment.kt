/*
 * Gives fragments shared warning and error dialogs. Every overload ends in the String variant, and
 * the throwable variants let ErrorHandler pick a message, with the given resource as the default.
 * It also stops sound on pause and holds Rx subscriptions added through autoDispose until the view
 * is destroyed.
 */
package com.obvero.rpm.ui.base

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

open class BaseFragment : Fragment() {

    @Inject
    lateinit var localizedUnit: LocalizedUnit

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    @Inject
    lateinit var userAuth: UserAuth

    fun showWarning(throwable: Throwable?, msgDefaultId: Int) {
        showWarning(ErrorHandler.getMessage(requireActivity(), throwable, msgDefaultId))
    }

    /**
     * Open so subclasses can change how resource-id warnings are shown. The throwable and String
     * overloads do not pass through it.
     */
    open fun showWarning(@StringRes msgId: Int) {
        showWarning(resources.getString(msgId))
    }

    fun showWarning(message: String?) {
        // requireActivity and requireContext throw if the fragment is not attached, so call these
        // helpers only while it is attached.
        SimpleAlertDialog.warning(requireActivity(), message).show()
    }

    fun showError(throwable: Throwable?, msgDefaultId: Int) {
        showError(ErrorHandler.getMessage(requireActivity(), throwable, msgDefaultId))
    }

    fun showError(@StringRes msgId: Int) {
        showError(resources.getString(msgId))
    }

    fun showError(message: String?) {
        SimpleAlertDialog.error(requireContext(), message).show()
    }

    override fun onPause() {
        super.onPause()
        DmpAdvanceHelpers.stopSound()
    }

    /**************************************************/
    /*******************Auto Dispose********************/
    /**************************************************/
    private val disposes = CompositeDisposable()

    override fun onDestroyView() {
        // clear disposes the held subscriptions but keeps the container usable, so autoDispose
        // still works after the view is recreated.
        disposes.clear()
        super.onDestroyView()
    }

    fun autoDispose(disposable: Disposable) {
        disposes.add(disposable)
    }
}
