package com.velnevia.util

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velnevia.model.DetectionEvent

/**
 * The detection log, kept in memory for the life of the process, newest event first. The scanner
 * service writes it; the screens read it and observe detectionsLive.
 */
class DetectionRepository private constructor() {

    private val detections = mutableListOf<DetectionEvent>()
    private val live = MutableLiveData<List<DetectionEvent>>(emptyList())

    val detectionsLive: LiveData<List<DetectionEvent>> get() = live

    @Synchronized
    fun getAllDetections(): List<DetectionEvent> = detections.toList()

    @Synchronized
    fun getById(id: String): DetectionEvent? = detections.find { it.id == id }

    @Synchronized
    fun addDetection(event: DetectionEvent) {
        detections.add(0, event)
        publish()
    }

    /** Replaces the stored event that has the same id, keeping its place in the log. */
    @Synchronized
    fun updateDetection(event: DetectionEvent) {
        val index = detections.indexOfFirst { it.id == event.id }
        if (index >= 0) {
            detections[index] = event
            publish()
        }
    }

    @Synchronized
    fun clear() {
        detections.clear()
        publish()
    }

    /** Observers hear of the change at once on the main thread, and from any other through it. */
    private fun publish() {
        if (Looper.myLooper() == Looper.getMainLooper()) live.value = detections.toList()
        else live.postValue(detections.toList())
    }

    companion object {
        private val shared = DetectionRepository()

        fun getInstance(): DetectionRepository = shared
    }
}
