package africa.kwepajua.app.data

import africa.kwepajua.shared.model.ApiEnvelope
import africa.kwepajua.shared.model.CitiesResponse
import africa.kwepajua.shared.model.HealthResponse
import africa.kwepajua.shared.model.NearestCityResponse
import africa.kwepajua.shared.model.RecommendationRequest
import africa.kwepajua.shared.model.RecommendationResponse
import africa.kwepajua.shared.model.WeatherData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.IOException

/**
 * HTTP client for the backend API.
 */
object ApiClient {

    private const val BASE_URL = "https://api.weather-transit.example/api/v1/"

    private val json = Json {
        // Fields the server adds later are skipped instead of failing deserialization.
        ignoreUnknownKeys = true
        // Properties left at their default values are still sent in request bodies.
        encodeDefaults = true
        isLenient = true
    }

    val httpClient: HttpClient = HttpClient {
        install(ContentNegotiation) { json(json) }
        install(HttpTimeout) {
            requestTimeoutMillis = 30_000
            connectTimeoutMillis = 15_000
        }
        // Endpoint paths have no leading slash, so they are appended to BASE_URL's "api/v1/" path.
        // A leading slash would replace that path. The setting api.baseUrl is read on each request.
        defaultRequest {
            url(System.getProperty("api.baseUrl", BASE_URL))
        }
    }

    // ── Internal helper: make request and unwrap ApiEnvelope ──

    private suspend inline fun <reified T> safeRequest(block: suspend () -> HttpResponse): T {
        try {
            val response = block()
            if (response.status.isSuccess()) {
                val envelope: ApiEnvelope<T> = response.body()
                if (!envelope.success) {
                    throw ApiException(envelope.message ?: "Unknown API error")
                }
                // A successful envelope without data is still treated as an error, so callers
                // never receive null.
                return envelope.data ?: throw ApiException("Response success but data is null")
            } else {
                // Reading the error body can itself fail; the status code is then the only message
                // left.
                val errorBody = try { response.bodyAsText() } catch (_: Exception) { "HTTP ${response.status.value}" }
                throw ApiException(errorBody)
            }
        } catch (e: Exception) {
            // ApiException is rethrown as is so its server message is kept, and a cancellation as
            // is so it still cancels the caller. Network and parsing failures are wrapped, so
            // callers only have to catch ApiException.
            if (e is ApiException || e is CancellationException) throw e
            throw ApiException(e.message ?: "Network error")
        }
    }

    // ── Endpoints ──

    /** GET /weather/current/dar-es-salaam/ */
    suspend fun getWeather(): WeatherData {
        return safeRequest { httpClient.get("weather/current/dar-es-salaam/") }
    }

    /** POST /transport/recommendations/ */
    suspend fun getRecommendation(request: RecommendationRequest): RecommendationResponse {
        return safeRequest {
            httpClient.post("transport/recommendations/") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }
    }

    /** GET /transport/cities/ */
    suspend fun getCities(): CitiesResponse {
        return safeRequest { httpClient.get("transport/cities/") }
    }

    /** GET /transport/cities/nearest/?lat=&lon= */
    suspend fun getNearestCity(lat: Double, lon: Double): NearestCityResponse {
        return safeRequest {
            httpClient.get("transport/cities/nearest/") {
                parameter("lat", lat)
                parameter("lon", lon)
            }
        }
    }

    /** GET /transport/health/ */
    suspend fun getHealth(): HealthResponse {
        return safeRequest { httpClient.get("transport/health/") }
    }

    /** POST /analytics/feedback/ */
    suspend fun sendFeedback(rating: Int, comment: String? = null, requestId: String? = null) {
        // Every failure here is swallowed and the response status is never checked, so this call
        // never throws.
        try {
            httpClient.post("analytics/feedback/") {
                contentType(ContentType.Application.Json)
                // A JSON object: the JSON converter can't serialize a Map<String, Any> whose values
                // differ in type, as a rating and a comment do.
                setBody(buildJsonObject {
                    put("rating", rating)
                    if (comment != null) put("comment", comment)
                    if (requestId != null) put("request_id", requestId)
                })
            }
        } catch (_: Exception) {
            // Feedback is best-effort; failures are ignored
        }
    }

    @Throws(IOException::class)
    fun close() {
        // Every endpoint shares this client, so call this only when no further requests will be
        // made.
        httpClient.close()
    }
}
