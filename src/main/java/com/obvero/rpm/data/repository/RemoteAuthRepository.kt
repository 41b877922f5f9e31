/*
 * Exposes the remote auth endpoint for password recovery, profile, connected accounts and patient
 * feedback. Most methods pass their arguments straight through and return the endpoint's Single
 * unchanged. removeConnectedAccount reduces the call to a Completable that never signals an error.
 * patientFeedback builds the multipart parts that the endpoint expects.
 */
package com.obvero.rpm.data.repository

import com.obvero.core.data.api.request.UpdatePasswordRequest
import com.obvero.core.data.api.request.UpdateProfileRequest
import com.obvero.core.data.api.response.BaseResponseWithMessage
import com.obvero.core.data.api.response.ConnectedAccountResponse
import com.obvero.core.data.api.response.ForgotPasswordResponse
import com.obvero.core.data.api.response.UserProfile
import com.obvero.rpm.data.api.RemoteAuthEndpoint

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Response

class RemoteAuthRepository @Inject constructor(
    val service: RemoteAuthEndpoint,
) {

    fun forgotPassword(
        username: String?,
        emailOrPhone: String?,
    ): Single<ForgotPasswordResponse> {
        return service.forgotPassword(username, emailOrPhone)
    }

    /**
     * The opt value is passed as given, without checks.
     */
    fun verifyToken(opt: String): Single<ForgotPasswordResponse> {
        return service.verifyToken(opt)
    }

    fun updateUserPassword(
        token: String,
        body: UpdatePasswordRequest,
    ): Single<ForgotPasswordResponse> {
        return service.updateUserPassword(token, body)
    }

    fun profile(): Single<UserProfile> {
        return service.profile()
    }

    fun updateUserProfile(body: UpdateProfileRequest): Single<Response<UserProfile>> {
        return service.updateUserProfile(body)
    }

    fun getConnectedAccount(): Single<ConnectedAccountResponse> {
        return service.getConnectedAccount()
    }

    fun removeConnectedAccount(id: String?): Completable {
        // ignoreElement drops the response and onErrorComplete turns any failure into completion,
        // so callers cannot tell a failed removal from a successful one.
        return service.removeConnectedAccount(id)
            .ignoreElement()
            .onErrorComplete()
    }

    fun patientFeedback(
        files: List<File>,
        message: String,
        metadata: String? = null,
    ): Single<Response<BaseResponseWithMessage>> {
        val feedbackMessage = MultipartBody.Part.createFormData("message", message)

        // Every file goes under the same form field "files" with its own file name and a generic
        // binary type. The file is read when the request body is written, not here. An empty list
        // sends no file parts.
        val parts = files.map { file ->
            val requestFile = file.asRequestBody(
                "application/octet-stream".toMediaTypeOrNull(),
            )
            MultipartBody.Part.createFormData("files", file.name, requestFile)
        }

        // When metadata is null, no part is built and null is passed to the endpoint.
        val metadataPart = metadata?.let {
            MultipartBody.Part.createFormData("metadata", it)
        }

        return service.patientFeedback(
            feedbackMessage,
            parts,
            metadataPart,
        )
    }
}
