/*
 * Turns a detection into haptic feedback: triggerAlert vibrates only when the matched entry's risk
 * level is HIGH. The Vibrator is fetched lazily on first use and plays one fixed two-pulse
 * waveform per alert. Any exception while vibrating is logged, not thrown.
 */
package com.velnevia.detector

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import com.velnevia.model.BlindSpotDatabase
import com.velnevia.model.DetectionEvent

class AlertManager(private val context: Context) {

    /**
     * Resolved on the first vibrate() call. From API 31 (S) it goes through VibratorManager's
     * default vibrator, and below that through the older single-vibrator service.
     */
    private val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vm = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vm.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    companion object {
        private const val TAG = "AlertManager"
    }

    fun triggerAlert(event: DetectionEvent) {
        if (event.signature.riskLevel == BlindSpotDatabase.RiskLevel.HIGH) {
            vibrate()
        }
    }

    private fun vibrate() {
        try {
            // Timings are in milliseconds: wait 0, buzz 150, pause 150, buzz 150, giving two
            // pulses over 450 ms.
            val pattern = longArrayOf(0, 150, 150, 150)
            // Amplitudes pair with timings one for one; MAX_AMPLITUDE is full strength, 0 keeps
            // the off segments silent.
            val amplitudes = intArrayOf(0, VibrationEffect.MAX_AMPLITUDE, 0, VibrationEffect.MAX_AMPLITUDE)
            // A repeat index of -1 plays the waveform once without looping.
            val effect = VibrationEffect.createWaveform(pattern, amplitudes, -1)
            vibrator.vibrate(effect)
        } catch (e: Exception) {
            Log.e(TAG, "Vibration failed", e)
        }
    }

    fun release() {}
}
