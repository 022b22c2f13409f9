/*
 * Records one detection: the matched entry, how it was found, the raw identifier, and optional
 * fields that default to null. id and timestamp default to a fresh random UUID and the creation
 * time; copy() keeps both unless overridden.
 */
package com.velnevia.model

import java.util.Date
import java.util.UUID

// ─────────────────────────────────────────────────────────────
//  DETECTION EVENTS
// ─────────────────────────────────────────────────────────────

data class DetectionEvent(
    val id: String = UUID.randomUUID().toString(),
    val timestamp: Date = Date(),
    val signature: BlindSpotSignature,
    val detectionMethod: DetectionMethod,
    val rawIdentifier: String,
    val signalStrength: Int? = null,
    val macAddress: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address: String? = null
) {
    enum class DetectionMethod(val label: String, val icon: String) {
        BLUETOOTH_CLASSIC("Bluetooth Classic", "📶"),
        BLUETOOTH_LE("Bluetooth LE", "🔵"),
        WIFI_SSID("WiFi SSID", "📡"),
        BLE_SERVICE_UUID("BLE Service UUID", "🔑"),
        OUI_MATCH("MAC OUI Match", "🔍")
    }

    /**
     * Thresholds are checked top to bottom with inclusive bounds: -50 gives 'Excellent', -60 fails
     * -50 but meets -65 for 'Good', and -86 falls to 'Very Weak'.
     */
    val signalQuality: String get() = when {
        signalStrength == null -> "Unknown"
        signalStrength >= -50 -> "Excellent"
        signalStrength >= -65 -> "Good"
        signalStrength >= -75 -> "Fair"
        signalStrength >= -85 -> "Weak"
        else -> "Very Weak"
    }
}
