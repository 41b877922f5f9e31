/*
 * Wraps a request result in one of three states: Success holds data, Loading may hold data, and
 * DataError holds an error code with an optional body but no data.
 */
package com.obvero.core.data.model

/**
 * Sealed Class for network requests status [SUCCESS, ERROR, LOADING].
 */
sealed class Resource<T>(
    val data: T? = null,
    val errorCode: Int? = null,
    val errorBody: ApiError? = null
) {
    class Success<T>(data: T) : Resource<T>(data)
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class DataError<T>(errorCode: Int, errorBody: ApiError? = null) :
        Resource<T>(null, errorCode, errorBody)

    /**
     * Because the class is sealed, this when needs no else branch.
     */
    override fun toString(): String {
        return when (this) {
            is Success<T> -> "Success[data=$data]"
            is DataError<T> -> "Error[exception=$errorCode]"
            is Loading<T> -> "Loading"
        }
    }
}
