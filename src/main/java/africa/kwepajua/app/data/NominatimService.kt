package africa.kwepajua.app.data

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One place found by Nominatim; it sends lat and lon as strings. */
@Serializable
data class NominatimResult(
    @SerialName("display_name") val displayName: String,
    val lat: String,
    val lon: String,
)

/** Place suggestions from Nominatim's search, on the server that the setting nominatim.baseUrl names. */
object NominatimService {

    private const val BASE_URL = "https://nominatim.openstreetmap.org/"

    /** A blank query asks nothing; a failure gives an empty list too, and a cancellation still cancels the caller. */
    suspend fun getSuggestions(query: String): List<NominatimResult> {
        if (query.isBlank()) return emptyList()
        return try {
            ApiClient.httpClient.get(System.getProperty("nominatim.baseUrl", BASE_URL).trimEnd('/') + "/search") {
                parameter("q", query)
                parameter("format", "json")
                parameter("limit", 5)
                // Nominatim's usage policy asks each application to name itself.
                header("User-Agent", "KwepaJua")
            }.body()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emptyList()
        }
    }
}
