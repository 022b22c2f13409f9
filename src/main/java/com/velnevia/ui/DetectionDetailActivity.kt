/*
 * Shows one detection event in full, looked up by the id passed in the launching intent, and keeps
 * it current while visible. refreshData reads the event from DetectionRepository and fills the
 * brand, risk chip, info rows, notes and a rough distance estimate. It runs once in onCreate and
 * again whenever a matching broadcast arrives. Between onResume and onPause the activity also
 * listens to the accelerometer and magnetometer, and combines the latest reading of each into a
 * compass heading that rotates ivCompass.
 */
package com.velnevia.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.velnevia.R
import com.velnevia.util.DetectionRepository
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.pow

class DetectionDetailActivity : BaseImmersiveActivity(), SensorEventListener {

    /**
     * Set once in onCreate from the detection_id extra; while it is null, refreshData does
     * nothing.
     */
    private var detectionId: String? = null
    /**
     * Last rotation applied to ivCompass, in degrees, used as the start angle of the next
     * animation so the image turns on from where it is.
     */
    private var currentDegree = 0f
    private var sensorManager: SensorManager? = null

    // Sensors
    private var gravity: FloatArray? = null
    /**
     * Along with gravity, holds the latest raw reading of its sensor; a heading is computed only
     * once both are non-null.
     */
    private var geomagnetic: FloatArray? = null
    private var lastRssi: Int? = null

    // UI
    private lateinit var tvDetailBrand: TextView
    private lateinit var tvDetailModel: TextView
    private lateinit var tvDetailDesc: TextView
    private lateinit var tvDetailRisk: TextView
    private lateinit var tvDetailNotes: TextView
    private lateinit var ivCompass: ImageView
    private lateinit var tvDistance: TextView
    private lateinit var tvDistanceSub: TextView

    /**
     * A DETECTION broadcast reloads the screen only when its detection_event extra equals the
     * shown id; all other broadcasts are ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.velnevia.DETECTION") {
                val id = intent.getStringExtra("detection_event")
                if (id == detectionId) {
                    refreshData()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detection_detail)

        detectionId = intent.getStringExtra("detection_id")

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        tvDetailBrand = findViewById(R.id.tvDetailBrand)
        tvDetailModel = findViewById(R.id.tvDetailModel)
        tvDetailDesc = findViewById(R.id.tvDetailDesc)
        tvDetailRisk = findViewById(R.id.tvDetailRisk)
        tvDetailNotes = findViewById(R.id.tvDetailNotes)
        ivCompass = findViewById(R.id.ivCompass)
        tvDistance = findViewById(R.id.tvDistance)
        tvDistanceSub = findViewById(R.id.tvDistanceSub)

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        // Runs after every lateinit view above is bound, because refreshData writes to all of
        // them.
        refreshData()
    }

    private fun refreshData() {
        // A missing id, or an event the repository no longer returns, leaves the views unchanged,
        // which on first load means the layout defaults.
        val id = detectionId ?: return
        val event = DetectionRepository.getInstance().getById(id) ?: return
        val sig = event.signature
        lastRssi = event.signalStrength
        
        // A blank title keeps the toolbar free of text beside the up arrow.
        title = ""

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        tvDetailBrand.text = sig.brand
        tvDetailModel.text = sig.model
        tvDetailDesc.text = sig.description
        tvDetailRisk.text = sig.riskLevel.label
        tvDetailRisk.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(this, sig.riskLevel.colorResId)
            )
        tvDetailRisk.setTextColor(Color.WHITE)

        // Dynamic Rows (Info)
        setupRow(this, R.id.rowTime, "Time Detected", sdf.format(event.timestamp))
        setupRow(this, R.id.rowMethod, "Method", "${event.detectionMethod.icon} ${event.detectionMethod.label}")
        setupRow(this, R.id.rowRaw, "Identifier", event.rawIdentifier)
        setupRow(this, R.id.rowMac, "MAC Address", event.macAddress ?: "N/A")
        setupRow(this, R.id.rowRssi, "Signal", "${event.signalStrength ?: "?"} dBm — ${event.signalQuality}")
        
        // Notes that are empty or only whitespace fall back to the fixed message.
        tvDetailNotes.text = sig.notes.ifBlank { "No additional security notes available for this device." }
        
        // Uses the event's own strength, so a null reading shows Signal Lost.
        updateDistanceDisplay(event.signalStrength)
    }

    private fun updateDistanceDisplay(rssi: Int?) {
        // Returns before the sub-label is set, so tvDistanceSub keeps its previous text in this
        // case.
        if (rssi == null) {
            tvDistance.text = "Signal Lost"
            return
        }
        
        // Log-distance path loss model: distance = 10^((A - RSSI) / (10 * n))
        // A = -60, n = 2
        val d = 10.0.pow((-60 - rssi) / 20.0)
        // Distances under one metre keep one decimal, as in "0.5 m"; from one metre up they are
        // rounded to whole metres, as in "10 m".
        val distText = if (d < 1.0) String.format(Locale.getDefault(), "%.1f m", d) 
                      else String.format(Locale.getDefault(), "%.0f m", d)
        
        tvDistance.text = "~ $distText"
        
        // Update sub-label based on signal quality
        tvDistanceSub.text = when {
            rssi > -60 -> "Extremely close! Check immediate vicinity."
            rssi > -75 -> "Nearby. Signal is strong."
            else -> "Signal weak. Move to update."
        }
    }

    override fun onResume() {
        super.onResume()
        // Android 13 and later accept an export flag; RECEIVER_NOT_EXPORTED stops broadcasts from
        // other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, IntentFilter("com.velnevia.DETECTION"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, IntentFilter("com.velnevia.DETECTION"))
        }
        // Both sensors run at UI rate, and onSensorChanged needs a reading from each before it can
        // turn the compass.
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors the registration in onResume; unregistering a receiver that is not registered
        // throws, so the two calls must stay paired.
        unregisterReceiver(receiver)
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values
        }
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values
        }

        if (gravity != null && geomagnetic != null) {
            val r = FloatArray(9)
            val i = FloatArray(9)
            // getRotationMatrix returns false when it cannot build a matrix, for example in free
            // fall, and that reading is then skipped.
            if (SensorManager.getRotationMatrix(r, i, gravity, geomagnetic)) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(r, orientation)
                // orientation[0] is the azimuth in radians about the vertical axis, so this gives
                // degrees in the range -180 to 180.
                val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
                // Negated so the image turns against the device's rotation: a heading of 90
                // degrees draws the image at -90.
                val newDegree = -azimuth

                // Pivots at the view's centre, at 0.5 of its own width and height. fillAfter holds
                // the end angle after the 210 ms run, which the next animation then starts from.
                val anim = RotateAnimation(currentDegree, newDegree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
                anim.duration = 210
                anim.fillAfter = true
                ivCompass.startAnimation(anim)
                currentDegree = newDegree
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        /**
         * Each row id must name a layout that holds tvRowLabel and tvRowValue; the label and value
         * are written into those two views.
         */
        private fun setupRow(activity: DetectionDetailActivity, rowId: Int, label: String, value: String) {
            val row = activity.findViewById<ViewGroup>(rowId)
            row.findViewById<TextView>(R.id.tvRowLabel).text = label
            row.findViewById<TextView>(R.id.tvRowValue).text = value
        }
    }
}
