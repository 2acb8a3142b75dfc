package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Replacement of the app's backend (the server behind app.api.ApiService), which can't be had here: a small HTTP
 * server on this machine. Its state lives in memory, seeded from the JSON files in stubs/backend/seed (their
 * top-level keys merged), and every reply is computed from that state and the request. Each area registers its
 * endpoints in its own file (installers below). Payments are authorised only after a test's own call sets
 * paymentsAuthorised.
 */
class Backend(seedDir: File = File("stubs/backend/seed")) {
    val gson = Gson()
    val state = JsonObject()
    var paymentsAuthorised = false
    private val routes = mutableListOf<Pair<Regex, Call.() -> Any?>>()
    private var server: HttpServer? = null

    init {
        seedDir.listFiles { f -> f.name.endsWith(".json") }!!.sorted().forEach { file ->
            gson.fromJson(file.readText(), JsonObject::class.java).entrySet().forEach { state.add(it.key, it.value) }
        }
        installers.forEach { it(this) }
    }

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"

    /** Registers a handler for a path such as "api/order/v7/{orderId}/abort"; what it returns is sent as JSON, a String as HTML. */
    fun route(pattern: String, handler: Call.() -> Any?) {
        routes += Regex("^" + pattern.replace(Regex("\\{(\\w+)\\}"), "(?<$1>[^/]+)") + "$") to handler
    }

    fun start(port: Int = 0): Backend {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    /** A list in the state, created empty when the seed has none. */
    fun list(name: String): JsonArray = state.getAsJsonArray(name) ?: JsonArray().also { state.add(name, it) }

    fun find(name: String, key: String, value: String?): JsonObject? =
        list(name).map { it.asJsonObject }.firstOrNull { it.get(key)?.takeIf { e -> !e.isJsonNull }?.asString == value }

    /** Starts a session for the user: a new access and refresh token pair, as login replies carry it. */
    fun issueTokens(userId: String): JsonObject {
        val session = JsonObject().apply {
            addProperty("userId", userId)
            addProperty("accessToken", UUID.randomUUID().toString())
            addProperty("refreshToken", UUID.randomUUID().toString())
        }
        list("sessions").add(session)
        return session
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val (code, reply) = try {
            val (regex, handler) = routes.firstOrNull { it.first.matches(path) } ?: throw HttpError(404, "NOT_FOUND")
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            200 to handler(Call(this, regex.matchEntire(path)!!, body, token, exchange.requestHeaders.getFirst("Host")))
        } catch (e: HttpError) {
            e.code to JsonObject().apply {
                add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("code", e.error) }) })
                e.extra.forEach { (k, v) -> addProperty(k, v) }
            }
        }
        val bytes = if (reply == null || reply == Unit) ByteArray(0) else if (reply is String) reply.toByteArray() else gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (reply is String) "text/html" else "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Each area's endpoints. */
        val installers = listOf<(Backend) -> Unit>(
            ::authRoutes, ::moreRoutes, ::profileRoutes, ::helpRoutes, ::favouritesRoutes, ::discoverRoutes, ::itemRoutes,
            ::checkoutRoutes, ::orderRoutes
        )

        /** Starts the replacement on the given port (default 8080) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = Backend().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Backend replacement on ${backend.baseUrl}")
        }
    }
}

/** An error reply: the status code and the error code the app reads from "errors". */
class HttpError(val code: Int, val error: String, val extra: Map<String, String> = emptyMap()) : Exception(error)

/** One request: its path parameters, JSON body, the session its access token belongs to and the host it was sent to. */
class Call(val backend: Backend, private val match: MatchResult, val rawBody: String, val token: String?, val host: String?) {
    val body: JsonObject by lazy {
        if (rawBody.isBlank() || !rawBody.trimStart().startsWith("{")) JsonObject() else backend.gson.fromJson(rawBody, JsonObject::class.java)
    }

    fun path(name: String): String = match.groups[name]!!.value

    fun string(name: String): String? = body.get(name)?.takeIf { !it.isJsonNull }?.asString

    /** The signed-in user; 401 when the access token is missing or unknown. */
    fun user(): JsonObject {
        val session = backend.find("sessions", "accessToken", token ?: throw HttpError(401, "UNAUTHORIZED"))
            ?: throw HttpError(401, "UNAUTHORIZED")
        return backend.find("users", "userId", session.get("userId").asString)!!
    }

    fun json(value: Any?): JsonElement = backend.gson.toJsonTree(value)
}
