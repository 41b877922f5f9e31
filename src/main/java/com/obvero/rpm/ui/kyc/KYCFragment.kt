/*
 * Shows a web page that can call back into the app: the fragment registers itself with page
 * scripts under the name "android". When the page passes a token to storeToken, the repository
 * logs in with it. On success, MainActivity opens in a new task and the hosting activity finishes.
 * Login runs on the io scheduler and its result returns on the main thread. Its subscription is
 * kept in a CompositeDisposable that is cleared when the view is destroyed.
 */
package com.obvero.rpm.ui.kyc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.obvero.rpm.data.repository.LoadingInformationRepository
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.agent_webview.AgentWebFragment
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@AndroidEntryPoint
class KYCFragment : Hilt_KYCFragment() {
    companion object {
        /**
         * The return type is the AgentWebFragment base. Arguments are set only when a bundle is
         * given.
         */
        fun getInstance(bundle: Bundle?): AgentWebFragment {
            return KYCFragment().also {
                bundle?.let { b -> it.arguments = b }
            }
        }
    }

    @Inject lateinit var loginRepository: LoadingInformationRepository

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAgentWeb.jsInterfaceHolder.addJavaObject("android", this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    /**
     * The page calls this method from script. The work is posted through deliver, and any
     * exception thrown while starting it is ignored.
     */
    @JavascriptInterface
    fun storeToken(token: String) {
        deliver.post {
            try {
                startLoading()
                loadUserInformation(token)
            } catch (_: Exception) {}
        }
    }

    private fun loadUserInformation(token: String) {
        // An empty token starts no login, so neither the success path nor the error toast runs.
        if (token.isEmpty()) return
        val disposable = loginRepository.loginWithToken(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                finishKYC()
            }, { _ ->
                Toasty.error(requireContext(), "Token is invalid!", Toast.LENGTH_LONG).show()
            })
        compositeDisposable.add(disposable)
    }

    private fun finishKYC() {
        Intent(requireContext(), MainActivity::class.java).also {
            // NEW_TASK is set before MainActivity starts, and the KYC activity finishes after it.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(it)
        }
        requireActivity().finish()
    }
}
