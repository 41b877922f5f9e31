/*
 * Receives SMS Retriever broadcasts and passes the result to a single registered listener. A
 * successful retrieval forwards the user-consent intent, and a timeout reports failure. If no
 * listener is set, results are dropped.
 */
package com.obvero.rpm.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {

    private var smsBroadcastReceiverListener: SmsBroadcastReceiverListener? = null

    override fun onReceive(context: Context, intent: Intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val bundle = intent.extras

            // Android 13 and later use the typed getParcelable. Older versions fall back to the
            // untyped overload.
            val statusTemp: Status? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
            } else {
                bundle?.getParcelable(SmsRetriever.EXTRA_STATUS)
            }

            val status = statusTemp?.statusCode
            // A missing status is ignored, and so is any code other than SUCCESS and TIMEOUT.
            when (status) {
                CommonStatusCodes.SUCCESS -> {
                    val consentIntent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                    } else {
                        bundle?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                    }

                    // A success that carries no consent intent is ignored.
                    if (consentIntent != null) {
                        smsBroadcastReceiverListener?.onSuccess(consentIntent)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    smsBroadcastReceiverListener?.onFailure()
                }
            }
        }
    }

    fun setSmsBroadcastReceiverListener(listener: SmsBroadcastReceiverListener?) {
        smsBroadcastReceiverListener = listener
    }

    interface SmsBroadcastReceiverListener {
        fun onSuccess(intent: Intent)
        /**
         * The default body is empty, so implementers need only override onSuccess.
         */
        fun onFailure() {}
    }
}
