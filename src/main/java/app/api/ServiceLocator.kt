package app.api

import app.settings.Settings
import auth.AuthManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the app's ApiService, built against the base URL of the selected server. Every call
 * carries the session's access token, except those ApiService marks with the header
 * "withoutAuthorization: true"; the marker itself never leaves the app.
 *
 * retryOnConnectionFailure lets OkHttp send a request again after a failed connection. The
 * rating call asks for no retry, so a rating cannot be sent twice.
 */
class ServiceLocator(retryOnConnectionFailure: Boolean) {

    val apiService: ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .addInterceptor(AuthorizationInterceptor())
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    /** The same service, under the names other callers use. */
    val api: ApiService
        get() = apiService

    val service: ApiService
        get() = apiService

    private class AuthorizationInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder().removeHeader(WITHOUT_AUTHORIZATION)
            val token = AuthManager.accessToken
            if (request.header(WITHOUT_AUTHORIZATION) == null && token != null) {
                builder.header("Authorization", "Bearer $token")
            }
            return chain.proceed(builder.build())
        }
    }

    companion object {
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"
        private const val KEY_BASE_URL = "selectedServerUrl"
        private const val WITHOUT_AUTHORIZATION = "withoutAuthorization"

        var instance: ServiceLocator? = null

        /**
         * The selected server's base URL (ending in '/'), kept in the app's settings. Setting it
         * drops the held service, so the next call is built against the new URL.
         */
        var baseUrl: String
            get() = Settings.appSettings.getString(KEY_BASE_URL, null) ?: DEFAULT_BASE_URL
            set(value) {
                Settings.appSettings.edit().putString(KEY_BASE_URL, value).apply()
                instance = null
            }
    }
}
