package backend

import com.google.gson.JsonObject

/** Endpoints of the profile area: logout, email change, GDPR requests and the debug server list. */
fun profileRoutes(backend: Backend) {
    backend.route("api/auth/v3/logout") {
        backend.list("sessions").remove(backend.find("sessions", "accessToken", token ?: throw HttpError(401, "UNAUTHORIZED")))
        null
    }
    backend.route("api/user/v1/emailChangeRequest") {
        val user = user()
        val email = string("new_email") ?: throw HttpError(400, "EMAIL_MISSING")
        backend.list("emailChangeRequests").add(JsonObject().apply {
            add("userId", user["userId"])
            addProperty("new_email", email)
        })
        user.addProperty("hasActiveEmailChangeRequest", true)
        null
    }
    backend.route("api/user/v1/getEmailStatus") { JsonObject().apply { add("current_email", user()["email"]) } }
    backend.route("api/gdpr/v1/{userId}/deleteUser") {
        val user = ownUser()
        backend.list("deleteRequests").add(JsonObject().apply { add("userId", user["userId"]) })
        backend.list("users").remove(user)
        backend.list("sessions").removeAll { it.asJsonObject["userId"] == user["userId"] }
        null
    }
    backend.route("api/gdpr/v1/{userId}/exportUserData") {
        val user = ownUser()
        backend.list("exportRequests").add(JsonObject().apply {
            add("userId", user["userId"])
            addProperty("email", string("email") ?: user["email"].asString)
        })
        null
    }
    // The debug selector's servers, each at this machine under another host name.
    backend.route("env/v1/list.json") {
        val port = backend.baseUrl.substringAfterLast(':')
        JsonObject().apply {
            add("servers", json(backend.list("servers").map {
                mapOf("name" to it.asJsonObject["name"].asString, "url" to "http://${it.asJsonObject["host"].asString}:$port")
            }))
        }
    }
}

/** The signed-in user, who may only act on their own account. */
private fun Call.ownUser(): JsonObject =
    user().takeIf { it["userId"].asString == path("userId") } ?: throw HttpError(403, "FORBIDDEN")
