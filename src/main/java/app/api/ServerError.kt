package app.api

import retrofit2.HttpException

/**
 * An error reply of the backend. errorMessage is the reply's body (which names the error codes,
 * e.g. FAILED_LOGIN), or the HTTP status message when the body is empty.
 */
class ServerError(val statusCode: Int, val errorMessage: String) : Exception(errorMessage) {

    companion object {
        /**
         * The ServerError carried by t, or null when t is not an HTTP error reply.
         */
        fun fromThrowable(t: Throwable): ServerError? {
            if (t !is HttpException) {
                return null
            }
            val body = t.response()?.errorBody()?.string()
            return ServerError(t.code(), if (body.isNullOrBlank()) t.message() else body)
        }
    }
}
