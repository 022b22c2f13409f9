/*
 * Checks the order and update rules of DetectionRepository: the newest event comes first, and an
 * update replaces the stored event with the same id.
 */
package com.velnevia.util

import com.velnevia.model.BlindSpotDatabase
import com.velnevia.model.DetectionEvent
import com.velnevia.model.DetectionEvent.DetectionMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetectionRepositoryTest {

    @Test
    fun newestComesFirstAndAnUpdateKeepsItsPlaceWhileUnknownIdsAreIgnored() {
        val repository = DetectionRepository.getInstance()
        repository.clear()
        fun event(raw: String) = DetectionEvent(
            signature = BlindSpotDatabase.signatures.first(), detectionMethod = DetectionMethod.BLUETOOTH_LE, rawIdentifier = raw
        )
        val older = event("a").also { repository.addDetection(it) }
        val newer = event("b").also { repository.addDetection(it) }
        assertEquals(listOf(newer.id, older.id), repository.getAllDetections().map { it.id })

        // copy keeps the id, so the older event is replaced at index 1 and does not move to the
        // front.
        repository.updateDetection(older.copy(signalStrength = -40))
        // This new event's id was never added, so the update changes nothing.
        repository.updateDetection(event("c"))
        assertEquals(listOf(newer, older.copy(signalStrength = -40)), repository.getAllDetections())
        assertEquals(-40, repository.getById(older.id)!!.signalStrength)
        assertNull(repository.getById("missing"))
    }
}
