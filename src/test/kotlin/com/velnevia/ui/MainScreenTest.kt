/*
 * Robolectric tests that drive MainActivity and DetectionDetailActivity through the
 * DetectionRepository the screens read from. Each test first empties that repository and then logs
 * events directly; detect also sends the com.velnevia.DETECTION broadcast the screens react to,
 * and idles the main looper so the receivers and UI updates run before any assertion. Activities
 * started by a screen are captured from its shadow, not launched, and the detail screen is then
 * built from the captured intent. The export tests check the markers that
 * ShadowPdfDocument.writeTo emits, such as "/Type /Page " and the "(" that opens each text run.
 */
package com.velnevia.ui

import android.app.Activity
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velnevia.R
import com.velnevia.model.BlindSpotDatabase
import com.velnevia.model.DetectionEvent
import com.velnevia.model.DetectionEvent.DetectionMethod
import com.velnevia.util.DetectionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Gives each test fresh files that are deleted afterwards; the export tests hand out file URIs
     * from here as the chosen save location.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The same repository the activities display, so events added here show up on screen without
     * going through any scanner.
     */
    private val repository = DetectionRepository.getInstance()
    /**
     * Uses first, so a mistyped signature id throws NoSuchElementException instead of yielding
     * null.
     */
    private fun sig(id: String) = BlindSpotDatabase.signatures.first { it.id == id }

    @Before
    fun clearLog() {
        // Without this, events logged by an earlier test would inflate the counters and hide the
        // empty state that the first test expects.
        repository.clear()
    }

    /** Logs an event and announces it the way ScannerService does. */
    private fun detect(event: DetectionEvent): DetectionEvent {
        // The broadcast carries only the event's id, so the event is logged before it is
        // announced.
        repository.addDetection(event)
        val app = RuntimeEnvironment.getApplication()
        // The extra key is detection_event here, while screens opened for a specific event take
        // the id under detection_id.
        app.sendBroadcast(Intent("com.velnevia.DETECTION").setPackage(app.packageName).putExtra("detection_event", event.id))
        // Robolectric queues broadcast delivery on the paused main looper, so nothing reacts until
        // it is idled.
        idle()
        return event
    }

    /**
     * Advances the looper clock by one second and runs every task due by then, including delayed
     * posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * setup() takes the activity through create, start and resume; a null intent makes Robolectric
     * supply a default one.
     */
    private fun mainScreen(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun visibility(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility

    @Test
    fun listEmptyStateAndCountersFollowTheLog() {
        // Two vstarcam sightings plus one vuzix_blade give 3 events, 2 distinct devices and 1
        // high-risk entry, the vuzix_blade one, which also raises the threat overlay in the next
        // test.
        val main = mainScreen()
        assertEquals(View.VISIBLE, visibility(main, R.id.emptyState))

        detect(DetectionEvent(signature = sig("vstarcam"), detectionMethod = DetectionMethod.WIFI_SSID, rawIdentifier = "VStarcam-1"))
        detect(DetectionEvent(signature = sig("vstarcam"), detectionMethod = DetectionMethod.OUI_MATCH, rawIdentifier = "VStarcam-1"))
        detect(DetectionEvent(signature = sig("vuzix_blade"), detectionMethod = DetectionMethod.BLUETOOTH_LE, rawIdentifier = "Vuzix Blade"))

        assertEquals(View.GONE, visibility(main, R.id.emptyState))
        // The list holds one row per event, so the two vstarcam sightings are not merged here.
        assertEquals(3, main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDetections).adapter!!.itemCount)
        assertEquals("3", text(main, R.id.tvTotalDetections))
        assertEquals("2", text(main, R.id.tvUniqueDevices))
        assertEquals("1", text(main, R.id.tvHighRisk))

        // The button empties the repository itself, not only the list, as the next assertion
        // checks.
        main.findViewById<View>(R.id.btnClearLog).performClick()
        idle()
        assertTrue(repository.getAllDetections().isEmpty())
        assertEquals(0, main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDetections).adapter!!.itemCount)
        assertEquals(View.VISIBLE, visibility(main, R.id.emptyState))
        assertEquals("0", text(main, R.id.tvTotalDetections))
    }

    @Test
    fun highRiskDetectionRaisesTheThreatOverlayAndBackClosesOverlaysInTurn() {
        val main = mainScreen()
        // A Bose Frames sighting leaves the overlay hidden, so the overlay depends on the
        // signature's risk and not on every detection.
        detect(DetectionEvent(signature = sig("bose_frames"), detectionMethod = DetectionMethod.BLUETOOTH_CLASSIC, rawIdentifier = "Bose Frames"))
        assertEquals(View.GONE, visibility(main, R.id.threatOverlay))

        detect(DetectionEvent(signature = sig("rayban_stories"), detectionMethod = DetectionMethod.BLUETOOTH_CLASSIC, rawIdentifier = "Ray-Ban Meta"))
        assertEquals(View.VISIBLE, visibility(main, R.id.threatOverlay))
        // The overlay title is the signature's display name followed by " Detected".
        assertEquals("Ray-Ban Stories / Meta Detected", text(main, R.id.tvThreatModel))
        main.findViewById<View>(R.id.btnDismissThreat).performClick()
        idle()
        assertEquals(View.GONE, visibility(main, R.id.threatOverlay))

        detect(DetectionEvent(signature = sig("vuzix_blade"), detectionMethod = DetectionMethod.BLUETOOTH_LE, rawIdentifier = "Vuzix Blade"))
        // Opens the info overlay while the threat overlay raised by the Vuzix sighting is still
        // showing.
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_info))
        idle()
        // Back closes one layer per press: first the threat overlay, then the info overlay, and
        // only a third press finishes the activity.
        main.onBackPressed()
        idle()
        assertEquals(View.GONE, visibility(main, R.id.threatOverlay))
        assertEquals(View.VISIBLE, visibility(main, R.id.infoOverlay))
        main.onBackPressed()
        idle()
        assertEquals(View.GONE, visibility(main, R.id.infoOverlay))
        assertTrue(!main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun openingWithTheIdOfAHighRiskDetectionShowsIt() {
        // Logged before the screen exists and never broadcast, so only the detection_id launch
        // extra can bring up the overlay.
        val event = DetectionEvent(signature = sig("google_glass_ee"), detectionMethod = DetectionMethod.BLE_SERVICE_UUID, rawIdentifier = "0000fee3-0000-1000-8000-00805f9b34fb")
        repository.addDetection(event)
        val main = mainScreen(Intent().putExtra("detection_id", event.id))
        assertEquals(View.VISIBLE, visibility(main, R.id.threatOverlay))
        assertEquals("Google Glass Enterprise Edition Detected", text(main, R.id.tvThreatModel))
    }

    @Test
    fun infoOverlayClosesAndOpensTheWebsite() {
        val main = mainScreen()
        assertEquals(View.GONE, visibility(main, R.id.infoOverlay))
        // True means the menu item was handled.
        assertTrue(main.onOptionsItemSelected(RoboMenuItem(R.id.action_info)))
        idle()
        assertEquals(View.VISIBLE, visibility(main, R.id.infoOverlay))

        main.findViewById<View>(R.id.btnWebsite).performClick()
        // nextStartedActivity removes the intent it returns, so each call yields the next one
        // started.
        val web = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        // Only the scheme is checked, not the address.
        assertEquals("https", web.data!!.scheme)

        main.findViewById<View>(R.id.btnCloseInfo).performClick()
        idle()
        assertEquals(View.GONE, visibility(main, R.id.infoOverlay))
    }

    @Test
    fun rowTapOpensDetailThatShowsTheEventAndRefreshesOnItsBroadcast() {
        val main = mainScreen()
        val event = detect(
            DetectionEvent(
                signature = sig("rayban_stories"), detectionMethod = DetectionMethod.OUI_MATCH,
                rawIdentifier = "44:61:32:AB:CD:EF", signalStrength = -60, macAddress = "44:61:32:AB:CD:EF"
            )
        )
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDetections)
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(DetectionDetailActivity::class.java.name, open.component!!.className)
        assertEquals(event.id, open.getStringExtra("detection_id"))

        // Built from the captured intent so the screen receives the detection_id extra that the
        // row tap added.
        val detail = Robolectric.buildActivity(DetectionDetailActivity::class.java, open).setup().get()
        // The signature's name is split into a brand and a model field.
        assertEquals("Ray-Ban", text(detail, R.id.tvDetailBrand))
        assertEquals("Stories / Meta", text(detail, R.id.tvDetailModel))
        assertEquals(event.signature.description, text(detail, R.id.tvDetailDesc))
        assertEquals(BlindSpotDatabase.RiskLevel.HIGH.label, text(detail, R.id.tvDetailRisk))
        assertEquals(event.signature.notes, text(detail, R.id.tvDetailNotes))
        // Each detail row is its own view with a tvRowValue inside, so the lookup starts from the
        // row's id.
        fun row(id: Int) = detail.findViewById<View>(id).findViewById<TextView>(R.id.tvRowValue).text.toString()
        assertEquals("🔍 MAC OUI Match", row(R.id.rowMethod))
        assertEquals("44:61:32:AB:CD:EF", row(R.id.rowRaw))
        assertEquals("44:61:32:AB:CD:EF", row(R.id.rowMac))
        // The distance label comes from the RSSI: -60 dBm reads as Good and about 1 m, while -80
        // dBm later reads as Weak and about 10 m.
        assertEquals("-60 dBm — Good", row(R.id.rowRssi))
        assertTrue(row(R.id.rowTime).isNotEmpty())
        assertEquals("~ 1 m", text(detail, R.id.tvDistance))

        // A newer sighting of the same event is broadcast under the same id.
        repository.updateDetection(event.copy(signalStrength = -80))
        detail.sendBroadcast(Intent("com.velnevia.DETECTION").setPackage(detail.packageName).putExtra("detection_event", event.id))
        idle()
        assertEquals("-80 dBm — Weak", row(R.id.rowRssi))
        assertEquals("~ 10 m", text(detail, R.id.tvDistance))
        assertEquals("Signal weak. Move to update.", text(detail, R.id.tvDistanceSub))
    }

    @Test
    fun compassTurnsWithTheSensors() {
        // The sensors are registered before the screen is built, so they exist when it starts
        // listening.
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        shadowOf(sensors).addSensor(accelerometer)
        shadowOf(sensors).addSensor(magnetometer)
        val detail = Robolectric.buildActivity(DetectionDetailActivity::class.java).setup().get()
        val compass = detail.findViewById<View>(R.id.ivCompass)

        // A heading needs both gravity and magnetic readings, so the accelerometer event alone
        // starts no rotation.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f)).build())
        assertNull(compass.animation)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, floatArrayOf(0f, 30f, -40f)).build())
        assertNotNull(compass.animation)
    }

    @Test
    fun exportWritesFiveRecordsAPageAndOffersToOpenTheReport() {
        val main = mainScreen()
        // Twelve records at five per page give pages of 5, 5 and 2, so three pages; only record 0
        // has coordinates, hence one Location line.
        repeat(12) { i ->
            repository.addDetection(
                DetectionEvent(
                    signature = sig("vstarcam"), detectionMethod = DetectionMethod.WIFI_SSID, rawIdentifier = "VStarcam-$i",
                    latitude = if (i == 0) 48.85 else null, longitude = if (i == 0) 2.35 else null
                )
            )
        }
        val file = folder.newFile("report.pdf")

        main.findViewById<View>(R.id.btnExportPdf).performClick()
        // The save location comes back through the activity result, so receiveResult plays the
        // document picker's part.
        val request = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.action)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()

        // ISO-8859-1 maps each byte to exactly one char, so any byte in the file survives the
        // regex search.
        val pdf = file.readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        // The trailing space excludes the "/Type /Pages" node, leaving one match per page object.
        assertEquals(3, Regex("/Type /Page ").findAll(pdf).count())
        assertEquals(12, Regex("\\(Identifier: VStarcam-").findAll(pdf).count())
        assertEquals(1, Regex("\\(Location: 48.85, 2.35\\)").findAll(pdf).count())
        // Only a successful write opens this dialog; its positive button opens the written file as
        // application/pdf.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.fromFile(file), view.data)
        assertEquals("application/pdf", view.type)
    }

    @Test
    fun exportWithoutDetectionsSaysThereIsNoData() {
        val main = mainScreen()
        val file = folder.newFile("empty.pdf")
        main.findViewById<View>(R.id.btnExportPdf).performClick()
        val request = shadowOf(main).nextStartedActivity
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        // With an empty log nothing is written, so the empty file from newFile stays at zero
        // bytes.
        assertEquals(main.getString(R.string.pdf_export_no_data), ShadowToast.getTextOfLatestToast())
        assertEquals(0L, file.length())
    }

    @Test
    fun exportToAPlaceThatCannotBeWrittenReportsTheFailure() {
        val main = mainScreen()
        repository.addDetection(DetectionEvent(signature = sig("vstarcam"), detectionMethod = DetectionMethod.WIFI_SSID, rawIdentifier = "VStarcam-1"))
        main.findViewById<View>(R.id.btnExportPdf).performClick()
        val request = shadowOf(main).nextStartedActivity
        // The parent folder "missing" does not exist, so opening the output fails and only a toast
        // follows, with no dialog.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(folder.root, "missing/report.pdf"))))
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("PDF export failed: "))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
