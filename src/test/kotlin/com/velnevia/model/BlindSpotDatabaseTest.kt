package com.velnevia.model

import com.velnevia.model.DetectionEvent.DetectionMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BlindSpotDatabaseTest {

    private fun ids(list: List<BlindSpotSignature>) = list.map { it.id }

    @Test
    fun namesAndSsidsMatchWhereTheStoredFragmentStandsInsideIgnoringCase() {
        assertEquals(listOf("rayban_stories"), ids(BlindSpotDatabase.findByBtName("my RAY-BAN META 1234")))
        assertEquals(listOf("vstarcam"), ids(BlindSpotDatabase.findByWifiSsid("home-vstarcam-77")))
        assertTrue(BlindSpotDatabase.findByBtName("Pixel Buds").isEmpty())
    }

    @Test
    fun serviceUuidsMatchWholeAndInAnyCaseAndMayNameSeveralDevices() {
        assertEquals(listOf("google_glass_ee"), ids(BlindSpotDatabase.findByBleServiceUuid("0000FEE3-0000-1000-8000-00805F9B34FB")))
        assertEquals(
            listOf("rayban_stories", "meta_quest_pro"),
            ids(BlindSpotDatabase.findByBleServiceUuid("0000fe03-0000-1000-8000-00805f9b34fb"))
        )
        assertTrue(BlindSpotDatabase.findByBleServiceUuid("fe03").isEmpty())
    }

    @Test
    fun macPrefixesMatchWithOrWithoutColonsInAnyCaseButNotWithDashes() {
        assertEquals(listOf("meta_quest_pro"), ids(BlindSpotDatabase.findByOui("2c:26:17:aa:bb:cc")))
        assertEquals(listOf("meta_quest_pro"), ids(BlindSpotDatabase.findByOui("2C2617AABBCC")))
        assertTrue(BlindSpotDatabase.findByOui("2C-26-17-AA-BB-CC").isEmpty())
    }

    @Test
    fun signalQualityBandsAreInclusiveAtTheirLowerBound() {
        fun quality(rssi: Int?) = DetectionEvent(
            signature = BlindSpotDatabase.signatures.first(), detectionMethod = DetectionMethod.BLUETOOTH_LE,
            rawIdentifier = "x", signalStrength = rssi
        ).signalQuality
        assertEquals(
            listOf("Unknown", "Excellent", "Good", "Good", "Fair", "Weak", "Very Weak"),
            listOf(null, -50, -51, -65, -66, -85, -86).map { quality(it) }
        )
    }
}
