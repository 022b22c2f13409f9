package com.velnevia.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Starts the scanner after a reboot when the main screen's "start on boot" switch is on. */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        if (prefs.getBoolean("autostart_on_boot", false)) {
            val start = Intent(context, ScannerService::class.java).setAction(ScannerService.ACTION_START_SCAN)
            context.startForegroundService(start)
        }
    }
}
