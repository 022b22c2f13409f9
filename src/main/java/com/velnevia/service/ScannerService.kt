package com.velnevia.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import com.velnevia.R
import com.velnevia.detector.AlertManager
import com.velnevia.model.BlindSpotDatabase
import com.velnevia.model.BlindSpotSignature
import com.velnevia.model.DetectionEvent
import com.velnevia.model.DetectionEvent.DetectionMethod
import com.velnevia.ui.MainActivity
import com.velnevia.util.DetectionRepository
import java.io.IOException
import java.util.Date

/**
 * Foreground service that scans Bluetooth Classic, BLE and WiFi while it runs, matches what it
 * sees against BlindSpotDatabase, logs each match in DetectionRepository and announces it with the
 * app-only DETECTION broadcast. A device seen again by the same method updates its event.
 */
class ScannerService : Service() {

    private val repository by lazy { DetectionRepository.getInstance() }
    private val alertManager by lazy { AlertManager(this) }
    private val notificationManager by lazy { getSystemService(NotificationManager::class.java) }
    private val bluetoothAdapter by lazy { getSystemService(BluetoothManager::class.java)?.adapter }
    private val wifiManager by lazy { applicationContext.getSystemService(WifiManager::class.java) }
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var geocoder: Geocoder
    private var scanning = false

    /** Classic discovery and WiFi scans end by themselves, so they are started again each cycle. */
    private val scanCycle = object : Runnable {
        override fun run() {
            try {
                bluetoothAdapter?.let { if (!it.isDiscovering) it.startDiscovery() }
            } catch (e: SecurityException) {
                Log.w(TAG, "Bluetooth discovery not permitted", e)
            }
            @Suppress("DEPRECATION")
            wifiManager?.startScan()
            handler.postDelayed(this, SCAN_INTERVAL_MS)
        }
    }

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    val device = IntentCompat.getParcelableExtra(
                        intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java
                    ) ?: return
                    val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)
                        .takeIf { it != Short.MIN_VALUE }?.toInt()
                    match(DetectionMethod.BLUETOOTH_CLASSIC, nameOf(device), rssi, device.address, BlindSpotDatabase::findByBtName)
                    match(DetectionMethod.OUI_MATCH, device.address, rssi, device.address, BlindSpotDatabase::findByOui)
                }
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> matchWifiResults()
            }
        }
    }

    private val bleCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val mac = result.device.address
            val name = result.scanRecord?.deviceName ?: nameOf(result.device)
            match(DetectionMethod.BLUETOOTH_LE, name, result.rssi, mac, BlindSpotDatabase::findByBtName)
            result.scanRecord?.serviceUuids?.forEach {
                match(DetectionMethod.BLE_SERVICE_UUID, it.toString(), result.rssi, mac, BlindSpotDatabase::findByBleServiceUuid)
            }
            match(DetectionMethod.OUI_MATCH, mac, result.rssi, mac, BlindSpotDatabase::findByOui)
        }
    }

    override fun onCreate() {
        super.onCreate()
        geocoder = Geocoder(this)
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_SCANNER, getString(R.string.channel_scanner_name), NotificationManager.IMPORTANCE_LOW)
        )
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ALERT, getString(R.string.channel_alert_name), NotificationManager.IMPORTANCE_HIGH)
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP_SCAN) {
            stopScanning()
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return START_NOT_STICKY
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_SCANNER)
            .setSmallIcon(R.drawable.ic_scanner)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.status_scanning))
            .setOngoing(true)
            .build()
        startForeground(SCANNER_NOTIFICATION_ID, notification)
        startScanning()
        return START_STICKY
    }

    override fun onDestroy() {
        stopScanning()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun startScanning() {
        if (scanning) return
        scanning = true
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND).apply {
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        }
        // Both actions come from system processes, so the receiver has to be exported.
        ContextCompat.registerReceiver(this, scanReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        try {
            bluetoothAdapter?.bluetoothLeScanner?.startScan(bleCallback)
        } catch (e: SecurityException) {
            Log.w(TAG, "BLE scan not permitted", e)
        }
        handler.post(scanCycle)
    }

    private fun stopScanning() {
        if (!scanning) return
        scanning = false
        handler.removeCallbacks(scanCycle)
        unregisterReceiver(scanReceiver)
        try {
            bluetoothAdapter?.bluetoothLeScanner?.stopScan(bleCallback)
            bluetoothAdapter?.cancelDiscovery()
        } catch (e: SecurityException) {
            Log.w(TAG, "Bluetooth stop not permitted", e)
        }
    }

    private fun matchWifiResults() {
        val results = try {
            wifiManager?.scanResults.orEmpty()
        } catch (e: SecurityException) {
            Log.w(TAG, "WiFi results not permitted", e)
            return
        }
        for (result in results) {
            @Suppress("DEPRECATION")
            match(DetectionMethod.WIFI_SSID, result.SSID, result.level, result.BSSID, BlindSpotDatabase::findByWifiSsid)
            match(DetectionMethod.OUI_MATCH, result.BSSID, result.level, result.BSSID, BlindSpotDatabase::findByOui)
        }
    }

    private fun nameOf(device: BluetoothDevice): String? = try {
        device.name
    } catch (e: SecurityException) {
        null
    }

    private fun match(
        method: DetectionMethod,
        raw: String?,
        rssi: Int?,
        mac: String?,
        find: (String) -> List<BlindSpotSignature>
    ) {
        if (raw.isNullOrBlank()) return
        find(raw).forEach { report(it, method, raw, rssi, mac) }
    }

    private fun report(signature: BlindSpotSignature, method: DetectionMethod, raw: String, rssi: Int?, mac: String?) {
        val seen = repository.getAllDetections().find {
            it.signature.id == signature.id && it.detectionMethod == method &&
                it.rawIdentifier == raw && it.macAddress == mac
        }
        val event = if (seen != null) {
            seen.copy(timestamp = Date(), signalStrength = rssi).also { repository.updateDetection(it) }
        } else {
            val location = lastKnownLocation()
            DetectionEvent(
                signature = signature,
                detectionMethod = method,
                rawIdentifier = raw,
                signalStrength = rssi,
                macAddress = mac,
                latitude = location?.latitude,
                longitude = location?.longitude,
                address = location?.let { addressOf(it) }
            ).also {
                repository.addDetection(it)
                alertManager.triggerAlert(it)
                if (signature.riskLevel == BlindSpotDatabase.RiskLevel.HIGH) notifyThreat(it)
            }
        }
        sendBroadcast(Intent(ACTION_DETECTION).setPackage(packageName).putExtra(EXTRA_DETECTION_EVENT, event.id))
    }

    private fun lastKnownLocation(): Location? = try {
        val locationManager = getSystemService(LocationManager::class.java)
        locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    } catch (e: SecurityException) {
        null
    }

    private fun addressOf(location: Location): String? = try {
        @Suppress("DEPRECATION")
        geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.getAddressLine(0)
    } catch (e: IOException) {
        null
    }

    private fun notifyThreat(event: DetectionEvent) {
        val open = Intent(this, MainActivity::class.java)
            .putExtra("detection_id", event.id)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val notification = NotificationCompat.Builder(this, CHANNEL_ALERT)
            .setSmallIcon(R.drawable.ic_glasses_alert)
            .setContentTitle("${event.signature.brand} ${event.signature.model} Detected")
            .setContentText(event.signature.riskLevel.label)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    this, event.id.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()
        notificationManager.notify(event.id.hashCode(), notification)
    }

    companion object {
        const val ACTION_START_SCAN = "com.velnevia.START_SCAN"
        const val ACTION_STOP_SCAN = "com.velnevia.STOP_SCAN"
        const val ACTION_DETECTION = "com.velnevia.DETECTION"
        const val EXTRA_DETECTION_EVENT = "detection_event"
        private const val CHANNEL_SCANNER = "scanner"
        private const val CHANNEL_ALERT = "alerts"
        private const val SCANNER_NOTIFICATION_ID = 1
        private const val SCAN_INTERVAL_MS = 30_000L
        private const val TAG = "ScannerService"
    }
}
