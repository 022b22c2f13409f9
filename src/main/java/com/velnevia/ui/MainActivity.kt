/*
 * Runs the app's main screen: a live list of detection events from the shared DetectionRepository,
 * a button that starts or stops ScannerService, and summary counters. Two paths feed the list:
 * repository LiveData pushes, and a local broadcast whose event id is looked up in the repository.
 * That broadcast, or a "detection_id" launch extra, opens a threat overlay when the event's risk
 * level is HIGH. The isScanning flag only mirrors what this screen last asked the service to do
 * and is saved across recreation. The screen can also export every stored event to a paged PDF
 * through a system create-document picker and offer to open it.
 */
package com.velnevia.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnevia.R
import com.velnevia.databinding.ActivityMainBinding
import com.velnevia.model.BlindSpotDatabase
import com.velnevia.model.DetectionEvent
import com.velnevia.service.ScannerService
import com.velnevia.util.DetectionRepository
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivity : BaseImmersiveActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Resolved on first use, after onCreate has run; every list refresh, counter and export reads
     * this same singleton.
     */
    private val repository by lazy { DetectionRepository.getInstance() }

    private lateinit var adapter: DetectionAdapter
    /**
     * Tracks the last start or stop request sent from this screen, not a state reported by the
     * service; updateScannerUi writes it on every call.
     */
    private var isScanning = false

    /**
     * Registered as a field so it exists before the activity starts, as result launchers require.
     * A cancelled picker returns null and nothing is exported.
     */
    private val createPdfLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("application/pdf")
    ) { uri: Uri? ->
        uri?.let { exportPdf(it) }
    }

    /**
     * Holds the boot-autostart choice under "autostart_on_boot"; this screen only reads and writes
     * that key.
     */
    private val prefs by lazy { getSharedPreferences("settings", MODE_PRIVATE) }
    /**
     * Main-looper handler, so the clock runnable may touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself after each run, giving a one-second clock tick until onPause removes it
     * from the handler.
     */
    private val timeUpdater = object : Runnable {
        override fun run() {
            updateTime()
            handler.postDelayed(this, 1000)
        }
    }

    private fun updateTime() {
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        binding.tvSystemTime.text = sdf.format(Date())
    }

    /**
     * Registered only between onResume and onPause, so broadcasts sent while the screen is hidden
     * are not seen here; the list is reloaded on resume instead.
     */
    private val detectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.velnevia.DETECTION") {
                val id = intent.getStringExtra("detection_event")
                if (id != null) {
                    val detection = repository.getById(id)
                    // Only HIGH-risk events raise the overlay; an unknown id or a lower risk still
                    // refreshes the list and counters below.
                    if (detection != null && detection.signature.riskLevel == BlindSpotDatabase.RiskLevel.HIGH) {
                        showThreatOverlay(detection)
                    }
                }
                // Runs even when the extra is missing, so any matching broadcast acts as a refresh
                // signal.
                updateDetectionList()
                updateStats()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        setupRecyclerView()
        setupButtons()
        setupThreatOverlay()
        // Opening from an event (for example, from a notification carrying "detection_id") shows
        // the overlay at once for a HIGH-risk event; an unknown id is ignored.
        val currentEventId = intent.getStringExtra("detection_id")
        if (currentEventId != null) {
            repository.getById(currentEventId)?.let {
                if (it.signature.riskLevel == BlindSpotDatabase.RiskLevel.HIGH) {
                    showThreatOverlay(it)
                }
            }
        }

        // Must follow setupRecyclerView, because the observer submits to the adapter that method
        // creates.
        observeDetections()
        // A new screen starts idle; one recreated while scanning, for example by rotation, keeps
        // the scanning state it saved.
        updateScannerUi(savedInstanceState?.getBoolean(STATE_SCANNING) ?: false)
        // Starts the clock at once. onResume posts the same runnable again.
        handler.post(timeUpdater)

        // Startup dance
        val shouldPulse = intent.getBooleanExtra("from_splash", true)
        if (shouldPulse) {
            showStartupPulse()
        }
    }

    /**
     * Shows the glow fully opaque, waits 200 ms, fades it out over one second, then sets it to
     * GONE so it no longer takes up layout space.
     */
    private fun showStartupPulse() {
        binding.laserGlowMain.visibility = View.VISIBLE
        binding.laserGlowMain.alpha = 1.0f
        binding.laserGlowMain.animate()
            .alpha(0f)
            .setDuration(1000)
            .setStartDelay(200)
            .withEndAction { binding.laserGlowMain.visibility = View.GONE }
            .start()
    }

    override fun onResume() {
        super.onResume()
        handler.post(timeUpdater)
        val filter = IntentFilter("com.velnevia.DETECTION")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        registerReceiver(detectionReceiver, filter, RECEIVER_NOT_EXPORTED)
        // Catches up on events recorded while the receiver was unregistered.
        updateDetectionList()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate so a recreated screen shows the same scan button state.
        outState.putBoolean(STATE_SCANNING, isScanning)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(timeUpdater)
        // Unregistering a receiver that is not registered throws IllegalArgumentException; any
        // exception here is ignored so pausing never fails.
        try {
            unregisterReceiver(detectionReceiver)
        } catch (_: Exception) {}
    }

    private fun setupRecyclerView() {
        // Tapping a row opens the detail screen for that event's id.
        adapter = DetectionAdapter { detection ->
            openDetail(detection)
        }
        binding.rvDetections.layoutManager = LinearLayoutManager(this)
        binding.rvDetections.adapter = adapter
    }

    private fun setupButtons() {
        binding.btnToggleScan.setOnClickListener {
            // The button's action depends on isScanning. Starting goes through the permission
            // check, while stopping is sent at once.
            if (isScanning) stopScanner() else requestPermissionsAndStart()
        }

        binding.btnExportPdf.setOnClickListener {
            val sdf = SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault())
            val timestamp = sdf.format(Date())
            // The suggested file name carries minute precision, for example
            // "BlindSpot_Report_20240101_0930.pdf" at 09:30; the user may rename it in the picker.
            createPdfLauncher.launch("BlindSpot_Report_$timestamp.pdf")
        }

        binding.btnClearLog.setOnClickListener {
            // Clears the repository first, then empties the adapter and recomputes the counters,
            // which now read zero.
            repository.clear()
            adapter.submitList(emptyList())
            updateStats()
        }

        // Sets the saved state before attaching the listener, so setting it does not write the
        // preference back.
        binding.switchBootStart.isChecked = prefs.getBoolean("autostart_on_boot", false)
        binding.switchBootStart.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().putBoolean("autostart_on_boot", isChecked).apply()
        }
    }

    /**
     * The dismiss button fades the threat overlay over 300 ms, then sets it to GONE.
     */
    private fun setupThreatOverlay() {
        binding.btnDismissThreat.setOnClickListener {
            binding.threatOverlay.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction { binding.threatOverlay.visibility = View.GONE }
                .start()
        }
    }

    /**
     * Starts from alpha 0 on every call, so a second HIGH-risk event while the overlay is open
     * replaces its text and replays the fade-in.
     */
    private fun showThreatOverlay(detection: DetectionEvent) {
        binding.tvThreatModel.text = "${detection.signature.brand} ${detection.signature.model} Detected"
        binding.threatOverlay.visibility = View.VISIBLE
        binding.threatOverlay.alpha = 0f
        binding.threatOverlay.animate()
            .alpha(1f)
            .setDuration(500)
            .start()
    }

    private fun observeDetections() {
        repository.detectionsLive.observe(this) { list ->
            adapter.submitList(list)
            // The empty-state view is shown only when the pushed list has no events.
            binding.emptyState.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            updateStats()
        }
    }

    /**
     * Pulls a snapshot directly instead of waiting for LiveData, used after broadcasts and on
     * resume.
     */
    private fun updateDetectionList() {
        adapter.submitList(repository.getAllDetections())
        updateStats()
    }

    /**
     * Recomputes all three counters from a fresh full list on every call.
     */
    private fun updateStats() {
        val all = repository.getAllDetections()
        binding.tvTotalDetections.text = all.size.toString()
        // Counts distinct rawIdentifier values, so events with identifiers A, A and B give a total
        // of 3 but 2 unique devices.
        binding.tvUniqueDevices.text = all.map { it.rawIdentifier }.distinct().size.toString()
        binding.tvHighRisk.text = all.count {
            it.signature.riskLevel == BlindSpotDatabase.RiskLevel.HIGH
        }.toString()
    }

    /**
     * Builds the permission set for the running API level, then either starts at once or asks only
     * for what is missing.
     */
    private fun requestPermissionsAndStart() {
        val perms = mutableListOf<String>().apply {
            addAll(REQUIRED_PERMISSIONS_BASE)
            // From API 31 the runtime Bluetooth permissions are BLUETOOTH_SCAN and
            // BLUETOOTH_CONNECT; older levels use the legacy pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                addAll(REQUIRED_PERMISSIONS_BT_NEW)
            } else {
                addAll(REQUIRED_PERMISSIONS_BT_LEGACY)
            }
            // Notification permission is a runtime permission only from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        val missing = perms.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }

        if (missing.isEmpty()) {
            startScanner()
        } else {
            // The answer arrives in onRequestPermissionsResult under PERM_REQUEST.
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), PERM_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERM_REQUEST) {
            // Pairs each requested permission with its grant result by position and keeps the
            // names that were not granted.
            val denied = permissions.zip(grantResults.toList())
                .filter { it.second != PackageManager.PERMISSION_GRANTED }
                .map { it.first }
            // Both branches start the scanner; a denial only adds a long warning toast first.
            if (denied.isEmpty()) {
                startScanner()
            } else {
                Toast.makeText(this, R.string.permissions_denied_warning, Toast.LENGTH_LONG).show()
                startScanner()
            }
        }
    }

    /**
     * Sends START_SCAN through startForegroundService, then switches the UI to scanning without
     * waiting for the service to confirm.
     */
    private fun startScanner() {
        val serviceIntent = Intent(this, ScannerService::class.java)
        serviceIntent.action = "com.velnevia.START_SCAN"
        startForegroundService(serviceIntent)
        isScanning = true
        updateScannerUi(true)
    }

    private fun stopScanner() {
        val serviceIntent = Intent(this, ScannerService::class.java)
        serviceIntent.action = "com.velnevia.STOP_SCAN"
        // The stop request goes to the same service class with a STOP_SCAN action through
        // startService.
        startService(serviceIntent)
        isScanning = false
        updateScannerUi(false)
    }

    private fun updateScannerUi(scanning: Boolean) {
        // Writing the flag here keeps it consistent when onCreate restores the UI state without
        // calling startScanner.
        isScanning = scanning
        binding.btnToggleScan.text = getString(if (scanning) R.string.scan_stop else R.string.scan_start)

        if (scanning) {
            binding.btnToggleScan.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#EF4444")
            )
            binding.btnToggleScan.strokeColor = ColorStateList.valueOf(
                Color.parseColor("#F87171")
            )
        } else {
            binding.btnToggleScan.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#334155")
            )
            binding.btnToggleScan.strokeColor = ColorStateList.valueOf(
                Color.parseColor("#64748b")
            )
        }

        val dotResId = if (scanning) R.drawable.dot_active else R.drawable.dot_inactive
        binding.statusDot.setBackgroundResource(dotResId)

        binding.tvStatus.text = getString(if (scanning) R.string.status_scanning else R.string.status_idle)
        binding.tvStatus.setTextColor(
            ContextCompat.getColor(this, if (scanning) R.color.color_start else R.color.color_text_secondary)
        )

        // The orbital ring is visible only while scanning.
        binding.orbitalContainer.visibility = if (scanning) View.VISIBLE else View.GONE
        if (scanning) {
            // One full turn about the view's centre every 2000 ms, repeating forever at a constant
            // speed until clearAnimation in the idle branch.
            val rotate = RotateAnimation(
                0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 2000
                repeatCount = RotateAnimation.INFINITE
                interpolator = android.view.animation.LinearInterpolator()
            }
            binding.orbitalContainer.startAnimation(rotate)
        } else {
            binding.orbitalContainer.clearAnimation()
        }
    }

    /**
     * Writes every stored event into an in-memory PdfDocument, then streams it to the URI chosen
     * in the picker.
     */
    private fun exportPdf(uri: Uri) {
        val detections = repository.getAllDetections()
        // With no events no file content is written and only a short toast is shown.
        if (detections.isEmpty()) {
            Toast.makeText(this, R.string.pdf_export_no_data, Toast.LENGTH_SHORT).show()
            return
        }

        val pdfDocument = PdfDocument()
        try {
            val titlePaint = Paint().apply { isFakeBoldText = true; textSize = 18f }
            val textPaint = Paint().apply { textSize = 12f }
            val headerPaint = Paint().apply { textSize = 10f; color = Color.GRAY }

            val pageWidth = 595 // A4
            val pageHeight = 842
            // Rounds up: 12 events give (12 + 4) / 5 = 3 pages, and 5 give exactly 1.
            val pagesCount = (detections.size + 4) / 5 // 5 records per page

            for (i in 0 until pagesCount) {
                // Page numbers start at 1.
                val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i + 1).create()
                val page = pdfDocument.startPage(pageInfo)
                val canvas = page.canvas

                // The title and timestamp header is redrawn on every page, so each page's first
                // record starts at y = 100.
                var y = 40f
                canvas.drawText(getString(R.string.pdf_report_title), 40f, y, titlePaint)
                y += 20f
                // Formatted again for each page, so pages of one report may show times a second
                // apart.
                val dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                canvas.drawText(getString(R.string.pdf_generated_at, dateStr), 40f, y, headerPaint)
                y += 40f

                val startIdx = i * 5
                // Caps the last page: with 12 events, page index 2 covers indices 10 until min(15,
                // 12) = 12, that is two records.
                val endIdx = minOf(startIdx + 5, detections.size)
                for (j in startIdx until endIdx) {
                    val det = detections[j]
                    val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(det.timestamp)
                    // textPaint is shared and changed in place: bold is turned on for this heading
                    // line, and the next line turns it off again for the rest of the record.
                    canvas.drawText("${det.signature.brand} ${det.signature.model}", 40f, y, textPaint.apply { isFakeBoldText = true })
                    y += 15f
                    canvas.drawText(getString(R.string.pdf_risk_label, det.signature.riskLevel.label, time), 40f, y, textPaint.apply { isFakeBoldText = false })
                    y += 15f
                    canvas.drawText(getString(R.string.pdf_device_id_mac, det.rawIdentifier, det.macAddress ?: getString(R.string.pdf_not_available)), 40f, y, textPaint)
                    y += 15f
                    // The location line appears only when both coordinates exist; a record then
                    // takes 85 points of height instead of 70.
                    if (det.latitude != null && det.longitude != null) {
                        canvas.drawText(getString(R.string.pdf_location, det.latitude.toString(), det.longitude.toString()), 40f, y, textPaint)
                        y += 15f
                    }
                    // Gap between records: five records with locations end at y = 100 + 5 × 85 =
                    // 525, within the page height of 842.
                    y += 25f
                }
                pdfDocument.finishPage(page)
            }

            // Mode "w" opens the picked document for writing; both use blocks close the stream and
            // descriptor even if writeTo throws.
            contentResolver.openFileDescriptor(uri, "w")?.use { pfd ->
                FileOutputStream(pfd.fileDescriptor).use { fos ->
                    pdfDocument.writeTo(fos)
                }
            }
            showPdfSuccessDialog(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.pdf_export_failed, e.message), Toast.LENGTH_LONG).show()
        } finally {
            // close releases the native document, also when drawing or writing failed.
            pdfDocument.close()
        }
    }

    private fun showPdfSuccessDialog(uri: Uri) {
        androidx.appcompat.app.AlertDialog.Builder(this, R.style.CyberDialog)
            .setTitle(R.string.pdf_export_success)
            .setMessage(R.string.pdf_open_report)
            .setPositiveButton(R.string.pdf_open_report) { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/pdf")
                    // Lets the chosen viewer read the document URI, which it otherwise could not
                    // access.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                // startActivity throws when no app can handle the PDF intent; the toast reports
                // that case.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, "No PDF viewer found", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(R.string.pdf_dismiss, null)
            .show()
    }

    /**
     * Passes only the id; the detail screen resolves the event itself.
     */
    private fun openDetail(detection: DetectionEvent) {
        val intent = Intent(this, DetectionDetailActivity::class.java).apply {
            putExtra("detection_id", detection.id)
        }
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Handles the info, statistics and known-glasses items; other ids go to the default handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_info -> {
                showInfoOverlay()
                true
            }
            R.id.action_statistics -> {
                startActivity(Intent(this, StatisticsActivity::class.java))
                true
            }
            R.id.action_known_glasses -> {
                startActivity(Intent(this, KnownGlassesActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The overlay is looked up by id rather than through the binding. Each call attaches its click
     * listeners again, replacing the earlier ones.
     */
    private fun showInfoOverlay() {
        val overlay = findViewById<View>(R.id.infoOverlay)
        overlay.visibility = View.VISIBLE
        overlay.alpha = 0f
        overlay.animate().alpha(1f).setDuration(300).start()

        // Close fades the overlay out, then sets it to GONE so onBackPressed no longer treats it
        // as open.
        findViewById<View>(R.id.btnCloseInfo).setOnClickListener {
            overlay.animate().alpha(0f).setDuration(300).withEndAction {
                overlay.visibility = View.GONE
            }.start()
        }

        findViewById<View>(R.id.btnWebsite).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.developer-homepage.example")))
        }
    }

    /**
     * Back closes the threat overlay first, then the info overlay, and leaves the screen only when
     * neither is visible.
     */
    override fun onBackPressed() {
        val infoOverlay: View? = findViewById(R.id.infoOverlay)
        val threatOverlay: View = binding.threatOverlay

        // Only the first matching overlay closes on one press; a second press handles the next
        // one.
        if (threatOverlay.visibility == View.VISIBLE) {
            threatOverlay.animate().alpha(0f).setDuration(300).withEndAction {
                threatOverlay.visibility = View.GONE
            }.start()
        } else if (infoOverlay != null && infoOverlay.visibility == View.VISIBLE) {
            infoOverlay.animate().alpha(0f).setDuration(300).withEndAction {
                infoOverlay.visibility = View.GONE
            }.start()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Used to match the permission result to the request made in requestPermissionsAndStart.
         */
        private const val PERM_REQUEST = 101
        private const val STATE_SCANNING = "is_scanning"
        /**
         * Location and Wi-Fi permissions are requested on every API level, together with one of
         * the Bluetooth sets below.
         */
        private val REQUIRED_PERMISSIONS_BASE = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE
        )
        private val REQUIRED_PERMISSIONS_BT_LEGACY = arrayOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN
        )
        private val REQUIRED_PERMISSIONS_BT_NEW = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    }
}
