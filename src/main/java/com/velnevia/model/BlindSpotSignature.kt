/*
 * Describes one catalogue entry: descriptive text, a risk level, and four identifier lists that
 * default to empty, so an entry lists only what it has. brand simply returns vendor.
 */
package com.velnevia.model

data class BlindSpotSignature(
    val id: String,
    val vendor: String,
    val model: String,
    val description: String,
    val riskLevel: BlindSpotDatabase.RiskLevel,
    val btNames: List<String> = emptyList(),
    val bleServiceUuids: List<String> = emptyList(),
    val macPrefixes: List<String> = emptyList(),
    val wifiSsids: List<String> = emptyList(),
    val notes: String = ""
) {
    val brand: String get() = vendor
}
