/*
 * Stand-in for two servers that can't be had here (test code: it does not ship in the app):
 * the app's backend API under /api/v1/, every answer wrapped as ApiEnvelope, and Nominatim's place
 * search at /search. Its data lies in weather.json, cities.json and places.json of its data folder,
 * read on each request, so a tester may edit them while it runs.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *        -Dexec.mainClass=africa.kwepajua.stubs.StubServerKt -Dexec.args="8080 stubs"
 */
package africa.kwepajua.stubs

import africa.kwepajua.app.data.NominatimResult
import africa.kwepajua.shared.model.ApiEnvelope
import africa.kwepajua.shared.model.CitiesResponse
import africa.kwepajua.shared.model.CityData
import africa.kwepajua.shared.model.Coordinates
import africa.kwepajua.shared.model.HealthResponse
import africa.kwepajua.shared.model.NearestCityResponse
import africa.kwepajua.shared.model.RecommendationRequest
import africa.kwepajua.shared.model.Route
import africa.kwepajua.shared.model.WeatherData
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

/** A request the client got wrong: answered with a 4xx status and its message. */
class BadRequest(message: String, val status: Int = 400) : Exception(message)

class StubServer(private val dataDir: Path, port: Int = 0) {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** Every request handled, as "METHOD path body", in order; also printed to the log. */
    val received = CopyOnWriteArrayList<String>()

    val port: Int get() = server.address.port

    init {
        server.createContext("/api/v1/") { handle(it) { body -> api(it, body) } }
        server.createContext("/search") { handle(it) { _ -> search(it) } }
        server.createContext("/") { handle(it) { _ -> throw BadRequest("Unknown path", 404) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange, route: (String) -> String) {
        val body = exchange.requestBody.readBytes().decodeToString()
        val line = "${exchange.requestMethod} ${exchange.requestURI} $body".trim()
        received += line
        val (status, answer) = try {
            200 to route(body)
        } catch (e: BadRequest) {
            e.status to envelope(ApiEnvelope<String>(false, null, e.message))
        } catch (e: Exception) {
            // Undecodable bodies, bad numbers and dates: the client sent something malformed.
            400 to envelope(ApiEnvelope<String>(false, null, "Bad request: ${e.message}"))
        }
        println("stub: $line -> $status")
        val bytes = answer.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private inline fun <reified T> envelope(value: ApiEnvelope<T>) = json.encodeToString(value)

    private inline fun <reified T> ok(data: T) = envelope(ApiEnvelope(true, data, null))

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }

    private inline fun <reified T> data(file: String): T = json.decodeFromString(Files.readString(dataDir.resolve(file)))

    private fun api(exchange: HttpExchange, body: String): String {
        val path = exchange.requestURI.path.removePrefix("/api/v1/")
        return when ("${exchange.requestMethod} $path") {
            "GET weather/current/dar-es-salaam/" -> weather()
            "POST transport/recommendations/" -> {
                val request = json.decodeFromString<RecommendationRequest>(body)
                checkPlace(request.route.start)
                checkPlace(request.route.end)
                ok(SolarEngine.recommend(request))
            }
            "GET transport/cities/" -> data<List<CityData>>("cities.json").let { ok(CitiesResponse(it.size, it)) }
            "GET transport/cities/nearest/" -> {
                val q = query(exchange)
                val place = Coordinates(
                    q["lat"]?.toDoubleOrNull() ?: throw BadRequest("lat is missing or not a number"),
                    q["lon"]?.toDoubleOrNull() ?: throw BadRequest("lon is missing or not a number"),
                )
                checkPlace(place)
                val city = data<List<CityData>>("cities.json").minBy { SolarEngine.distanceKm(place, Coordinates(it.lat, it.lon)) }
                ok(NearestCityResponse(city, SolarEngine.distanceKm(place, Coordinates(city.lat, city.lon))))
            }
            "GET transport/health/" -> ok(health())
            "POST analytics/feedback/" -> ok(feedback(body))
            else -> throw BadRequest("Unknown path: ${exchange.requestMethod} /api/v1/$path", 404)
        }
    }

    private fun checkPlace(place: Coordinates) {
        if (place.lat !in -90.0..90.0 || place.lon !in -180.0..180.0) {
            throw BadRequest("Coordinates out of range: ${place.lat},${place.lon}")
        }
    }

    private fun weather(): String {
        val weather = data<WeatherData>("weather.json")
        val uv = weather.uvIndex
        // WHO bands of the UV index.
        val category = when {
            uv == null -> null
            uv < 3 -> "Low"
            uv < 6 -> "Moderate"
            uv < 8 -> "High"
            uv < 11 -> "Very High"
            else -> "Extreme"
        }
        return ok(weather.copy(uvCategory = category))
    }

    /** A fixed sample trip, Kariakoo to Mwenge at 08:00, computed like any other. */
    private fun health(): HealthResponse {
        val sample = SolarEngine.recommend(
            RecommendationRequest(
                route = Route(Coordinates(-6.8190, 39.2740), Coordinates(-6.7700, 39.2230)),
                departureTime = "2025-03-20T08:00:00+03:00",
            )
        )
        return HealthResponse("ok", SolarEngine.NAME, sample.score, SolarEngine.goldenVector())
    }

    private fun feedback(body: String): JsonObject {
        val fields = json.parseToJsonElement(body).jsonObject
        val rating = fields["rating"]?.jsonPrimitive?.intOrNull ?: throw BadRequest("rating is missing or not a number")
        if (rating !in 1..5) throw BadRequest("rating must be from 1 to 5")
        val comment = fields["comment"]?.jsonPrimitive?.contentOrNull
        val requestId = fields["request_id"]?.jsonPrimitive?.contentOrNull
        println("stub: feedback rating=$rating comment=$comment request_id=$requestId")
        return JsonObject(mapOf("rating" to JsonPrimitive(rating), "comment" to JsonPrimitive(comment)))
    }

    /** Nominatim's search: a case-insensitive match of q over the place names, at most limit. */
    private fun search(exchange: HttpExchange): String {
        val q = query(exchange)
        // Only q and limit are read here, and q is required; Nominatim also honours parameters
        // such as format, countrycodes and viewbox, and accepts structured searches by street or
        // city without q.
        val text = q["q"]?.takeIf { it.isNotBlank() } ?: throw BadRequest("q is missing")
        // A missing limit gives 10, as in Nominatim, but no upper bound is applied here, whereas
        // Nominatim caps limit at 40.
        val limit = q["limit"]?.toIntOrNull() ?: 10
        // Matching is a plain case-insensitive substring test on displayName, with results in file
        // order, unlike Nominatim, which geocodes the free-text query against its address data and
        // ranks the results, so spelling variants, word order and partial addresses behave
        // differently here.
        val found = data<List<NominatimResult>>("places.json").filter { it.displayName.contains(text, ignoreCase = true) }
        return json.encodeToString(found.take(limit))
    }
}

fun main(args: Array<String>) {
    val server = StubServer(Path.of(args.getOrElse(1) { "stubs" }), args.getOrElse(0) { "8080" }.toInt()).start()
    println("stub: serving http://127.0.0.1:${server.port}/api/v1/ and http://127.0.0.1:${server.port}/search")
}
