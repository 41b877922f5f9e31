/*
 * Turns failures into text for the user and decodes server error bodies. getMessage maps each
 * throwable to a string resource by type, with HTTP errors picked by status code. parseServerError
 * swaps a Retrofit HttpException for a BaseServerException read from its JSON error body, and the
 * parse overloads read an error body into ApiError, falling back to an empty ApiError when
 * decoding fails. The object holds no state.
 */
package com.obvero.core.helper

import android.content.Context
import android.text.TextUtils
import com.obvero.core.R
import com.obvero.core.data.model.ApiError
import com.obvero.core.exceptions.BaseServerException
import com.obvero.core.exceptions.InternalServerException
import com.obvero.core.exceptions.NoInternetConnection
import com.obvero.core.exceptions.NoPermissionAccountException
import com.obvero.core.exceptions.NoSignalException
import com.obvero.core.exceptions.RegisterDeviceFailException
import com.obvero.core.exceptions.ble.BleError
import com.google.gson.Gson
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import java.io.IOException
import java.net.UnknownHostException
import java.util.Objects
import kotlin.jvm.JvmStatic
import okhttp3.ResponseBody
import retrofit2.HttpException
import timber.log.Timber

object ErrorHandler {

    /**
     * defaultMessage is a string resource id, used for a null throwable, a BleError, and any
     * throwable without a message. Branches are checked in order, so the first matching type wins.
     */
    fun getMessage(context: Context, throwable: Throwable?, defaultMessage: Int): String {
        Timber.tag("ErrorHandler").i(throwable, "Is get message for end user")
        return when (throwable) {
            null -> context.getString(defaultMessage)
            is NoInternetConnection -> context.getString(R.string.could_not_connect_server)
            is UnknownHostException -> context.getString(R.string.no_internet)
            is HttpException -> when (throwable.code()) {
                // Only 400, 401, 403 and 404 get their own text; 500 through 599 share the
                // internal server error text, and other codes such as 409 fall back to the
                // exception message.
                400 -> context.getString(R.string.server_error_400)
                401 -> context.getString(R.string.server_error_401)
                403 -> context.getString(R.string.server_error_403)
                404 -> context.getString(R.string.server_error_404)
                500 -> context.getString(R.string.internal_server_error)
                in 501..599 -> context.getString(R.string.internal_server_error)
                else -> throwable.message ?: context.getString(defaultMessage)
            }

            is BleDisconnectedException -> context.getString(R.string.unexpected_error)
            is NoSignalException -> context.getString(R.string.no_signal_detected)
            is RegisterDeviceFailException -> context.getString(R.string.register_device_failed)
            is BleError -> context.getString(defaultMessage)
            is InternalServerException -> context.getString(R.string.internal_server_error)
            is NoPermissionAccountException -> context.getString(R.string.no_permission_account_error)
            else -> throwable.message ?: context.getString(defaultMessage)
        }
    }

    @JvmStatic
    fun parseServerError(throwable: Throwable?): Throwable? {
        if (throwable == null) {
            return null
        }
        if (throwable is retrofit2.HttpException) {
            val body = Objects.requireNonNull(throwable.response())?.errorBody()
            val gson = Gson().getAdapter(
                BaseServerException::class.java
            )
            try {
                // string() consumes the error body, so it cannot be read again afterwards.
                return gson.fromJson(body!!.string())
            } catch (e: IOException) {
            }
        }
        return throwable
    }

    /**
     * Null or empty text gives a default ApiError, as does any exception thrown while Gson decodes
     * it.
     */
    fun parse(errorBody: String?): ApiError =
        when {
            TextUtils.isEmpty(errorBody) -> ApiError()
            else -> try {
                GsonProvider.get().fromJson(errorBody, ApiError::class.java)
            } catch (e: Exception) {
                ApiError()
            }
        }

    /**
     * Reading the body consumes it; a failure while reading also yields a default ApiError.
     */
    fun parse(errorBody: ResponseBody?): ApiError =
        try {
            parse(errorBody?.string())
        } catch (e: Exception) {
            ApiError()
        }
}
