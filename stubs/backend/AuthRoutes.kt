package backend

import com.google.gson.JsonObject
import java.util.UUID

/**
 * Endpoints of the auth area: third-party and email-link login, token refresh and the app's settings (logout: ProfileRoutes;
 * the user and user settings: FavouritesRoutes). A user's third-party accounts are its "thirdParty" map (type -> id token); an unknown account gets a
 * registration token instead of tokens, for signUpByThirdParty. An email login waits (202) until its polling entry
 * is marked "opened" (as a test does when the link is opened).
 */
fun authRoutes(backend: Backend) = with(backend) {
    route("api/auth/v3/loginByThirdParty") {
        val idToken = string("idToken").takeUnless { it.isNullOrBlank() } ?: throw HttpError(400, "INVALID_TOKEN")
        val type = string("type")!!
        val user = list("users").map { it.asJsonObject }
            .firstOrNull { it.getAsJsonObject("thirdParty")?.get(type)?.asString == idToken }
        if (user != null) return@route issueTokens(user["userId"].asString)
        val registration = UUID.randomUUID().toString()
        list("registrations").add(JsonObject().apply {
            addProperty("unsafeRegistrationToken", registration)
            addProperty("idToken", idToken)
            addProperty("type", type)
        })
        mapOf("unsafeRegistrationToken" to registration)
    }
    route("api/auth/v3/signUpByThirdParty") {
        val registration = find("registrations", "unsafeRegistrationToken", string("unsafeRegistrationToken"))
            ?.takeIf { it["idToken"].asString == string("idToken") && it["type"].asString == string("type") }
            ?: throw HttpError(400, "INVALID_REGISTRATION")
        list("registrations").remove(registration)
        val userId = (list("users").maxOf { it.asJsonObject["userId"].asInt } + 1).toString()
        list("users").add(JsonObject().apply {
            addProperty("userId", userId)
            add("thirdParty", JsonObject().apply { add(registration["type"].asString, registration["idToken"]) })
        })
        issueTokens(userId)
    }
    route("api/auth/v3/authByEmail") {
        find("users", "email", string("email")) ?: throw HttpError(400, "UNKNOWN_EMAIL")
        JsonObject().apply {
            addProperty("pollingId", UUID.randomUUID().toString())
            addProperty("email", string("email"))
            addProperty("opened", false)
            list("pollings").add(this)
        }
    }
    route("api/auth/v3/authByRequestPollingId") {
        val polling = find("pollings", "pollingId", string("pollingId"))?.takeIf { it["email"].asString == string("email") }
            ?: throw HttpError(400, "UNKNOWN_POLLING_ID")
        if (!polling["opened"].asBoolean) throw HttpError(202, "LINK_NOT_OPENED")
        list("pollings").remove(polling)
        issueTokens(find("users", "email", polling["email"].asString)!!["userId"].asString)
    }
    route("api/auth/v3/token/refresh") {
        val session = find("sessions", "refreshToken", string("refreshToken")) ?: throw HttpError(401, "UNAUTHORIZED")
        session.addProperty("accessToken", UUID.randomUUID().toString())
        session
    }
    // The settings' pages are paths on this server (HelpRoutes), made absolute with the host the app reached it by.
    route("api/app/v1/app_settings") {
        state["appSettings"].asJsonObject.deepCopy().apply {
            entrySet().filter { it.key.endsWith("Url") }.toList().forEach { addProperty(it.key, "http://$host/${it.value.asString}") }
        }
    }
}
