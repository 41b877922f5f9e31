package com.obvero.core.data.api.response

import com.obvero.core.data.model.ApiError

/**
 * The error body of a failed login: the shared API error fields.
 */
class LoginError : ApiError()
