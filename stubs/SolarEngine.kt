/*
 * Stand-in for the backend API's solar engine (test code: it does not ship in the app). It works
 * out a recommendation from the request alone: the sun's position from commons-suncalc, the route
 * as a straight line between its two ends.
 */
package africa.kwepajua.stubs

import africa.kwepajua.shared.model.Bilingual
import africa.kwepajua.shared.model.Confidence
import africa.kwepajua.shared.model.Coordinates
import africa.kwepajua.shared.model.GoldenVector
import africa.kwepajua.shared.model.RecommendationRequest
import africa.kwepajua.shared.model.RecommendationResponse
import africa.kwepajua.shared.model.RecommendedSide
import africa.kwepajua.shared.model.SunPos
import africa.kwepajua.shared.model.VehicleType
import org.shredzone.commons.suncalc.SunPosition
import java.time.OffsetDateTime
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object SolarEngine {
    const val NAME = "commons-suncalc (straight line)"
    private const val EARTH_RADIUS_KM = 6371.0

    /** Below this, the sun stands nearly ahead or behind: both sides get about the same. */
    private const val MIN_SIDE_ANGLE = 20.0

    /** Above this elevation the sun is nearly overhead and shines on the roof. */
    private const val MAX_SIDE_ELEVATION = 75.0

    /** Average speeds in town, km/h. */
    private fun speedKmh(vehicle: VehicleType) = when (vehicle) {
        VehicleType.daladala -> 18.0
        VehicleType.matatu -> 22.0
        VehicleType.bus -> 35.0
        VehicleType.train -> 45.0
        VehicleType.ferry -> 15.0
    }

    fun sunAt(place: Coordinates, time: OffsetDateTime): SunPos {
        val sun = SunPosition.compute().on(time.toInstant()).at(place.lat, place.lon).execute()
        return SunPos(azimuth = sun.azimuth, elevation = sun.altitude)
    }

    fun distanceKm(a: Coordinates, b: Coordinates): Double {
        val dLat = Math.toRadians(b.lat - a.lat)
        val dLon = Math.toRadians(b.lon - a.lon)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.lat)) * cos(Math.toRadians(b.lat)) * sin(dLon / 2).pow(2)
        return 2 * EARTH_RADIUS_KM * asin(sqrt(h))
    }

    /** Initial great-circle bearing from a to b, degrees clockwise from north. */
    fun bearing(a: Coordinates, b: Coordinates): Double {
        val lat1 = Math.toRadians(a.lat)
        val lat2 = Math.toRadians(b.lat)
        val dLon = Math.toRadians(b.lon - a.lon)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        return (Math.toDegrees(atan2(y, x)) + 360) % 360
    }

    private class Side(val side: RecommendedSide, val score: Double, val reason: Bilingual)

    /**
     * The side away from the sun for a vehicle heading on bearing. The score is how much of the sun
     * comes in through a side window: the sine of its angle off the heading times the cosine of
     * its height.
     */
    private fun sideFor(sun: SunPos, bearing: Double): Side {
        val relative = ((sun.azimuth - bearing) % 360 + 360) % 360
        val sideAngle = Math.toDegrees(asin(abs(sin(Math.toRadians(relative)))))
        return when {
            sun.elevation <= 0 -> Side(RecommendedSide.EITHER, 0.0,
                Bilingual("jua liko chini ya upeo wa macho", "the sun is below the horizon"))
            sun.elevation >= MAX_SIDE_ELEVATION -> Side(RecommendedSide.EITHER, score(sideAngle, sun.elevation),
                Bilingual("jua liko karibu juu ya kichwa", "the sun is nearly overhead"))
            sideAngle < MIN_SIDE_ANGLE -> Side(RecommendedSide.EITHER, score(sideAngle, sun.elevation),
                Bilingual("jua liko karibu mbele au nyuma ya gari", "the sun is nearly ahead of or behind the vehicle"))
            relative < 180 -> Side(RecommendedSide.LEFT, score(sideAngle, sun.elevation),
                Bilingual("jua liko upande wa kulia wa gari", "the sun is on the right of the vehicle"))
            else -> Side(RecommendedSide.RIGHT, score(sideAngle, sun.elevation),
                Bilingual("jua liko upande wa kushoto wa gari", "the sun is on the left of the vehicle"))
        }
    }

    private fun score(sideAngle: Double, elevation: Double) =
        sin(Math.toRadians(sideAngle)) * cos(Math.toRadians(elevation))

    private fun confidence(score: Double) = when {
        score >= 0.6 -> Confidence.STRONG
        score >= 0.35 -> Confidence.MODERATE
        score >= 0.15 -> Confidence.MILD
        else -> Confidence.NEGLIGIBLE
    }

    fun recommend(request: RecommendationRequest): RecommendationResponse {
        val started = System.nanoTime()
        val start = request.route.start
        val end = request.route.end
        val departure = OffsetDateTime.parse(request.departureTime)
        val distance = distanceKm(start, end)
        val duration = request.durationMinutes?.toDouble() ?: (distance / speedKmh(request.vehicleType) * 60)
        val heading = bearing(start, end)
        val departureSun = sunAt(start, departure)
        val arrivalSun = sunAt(end, departure.plusSeconds((duration * 60).toLong()))
        val atDeparture = sideFor(departureSun, heading)
        val atArrival = sideFor(arrivalSun, heading)
        val sideSwitch = atDeparture.side != atArrival.side
        val sideName = when (atDeparture.side) {
            RecommendedSide.LEFT -> Bilingual("Kaa upande wa kushoto", "Sit on the left side")
            RecommendedSide.RIGHT -> Bilingual("Kaa upande wa kulia", "Sit on the right side")
            RecommendedSide.EITHER -> Bilingual("Upande wowote ni sawa", "Either side is fine")
        }
        val notes = buildList {
            add("Route taken as a straight line of %.1f km heading %.0f°".format(distance, heading))
            if (sideSwitch) add("At arrival ${atArrival.reason.en}")
        }
        return RecommendationResponse(
            recommendedSide = atDeparture.side,
            confidence = confidence(atDeparture.score),
            score = atDeparture.score,
            sunAzimuth = departureSun.azimuth,
            sunElevation = departureSun.elevation,
            routeBearing = heading,
            distanceKm = distance,
            durationMinutes = duration,
            routeSource = "straight_line",
            sideSwitch = sideSwitch,
            notes = notes,
            departureSun = departureSun,
            arrivalSun = arrivalSun,
            explanation = Bilingual(
                "${sideName.sw}: ${atDeparture.reason.sw} (azimuth %.0f°, nyuzi %.0f juu).".format(departureSun.azimuth, departureSun.elevation),
                "${sideName.en}: ${atDeparture.reason.en} (azimuth %.0f°, %.0f° high).".format(departureSun.azimuth, departureSun.elevation),
            ),
            processingMs = (System.nanoTime() - started) / 1e6,
        )
    }

    /** The sun over Dar es Salaam at noon of the March equinox, 2025: the engine's check value. */
    fun goldenVector(): GoldenVector {
        val place = Coordinates(-6.7924, 39.2083)
        val sun = sunAt(place, OffsetDateTime.parse("2025-03-20T12:00:00+03:00"))
        return GoldenVector(place.lat, place.lon, sun.azimuth, sun.elevation)
    }
}
