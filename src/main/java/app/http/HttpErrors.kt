package app.http

import retrofit2.HttpException

/**
 * True when t is the HTTP error reply with the given status code, as ApiService's body-typed
 * calls throw it.
 */
fun isHttpError(code: Int, t: Throwable): Boolean = t is HttpException && t.code() == code
