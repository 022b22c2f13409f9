package com.velnevia.ui

import android.content.Intent
import android.os.Bundle
import com.velnevia.databinding.ActivitySplashBinding

/**
 * The launcher screen: the two lenses slide together, the focus ring opens and the logo fades in,
 * then the main screen takes over.
 */
class SplashActivity : BaseImmersiveActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        playAnimation()
    }

    private fun playAnimation() {
        val offset = 60 * resources.displayMetrics.density
        binding.leftCircle.translationX = -offset
        binding.rightCircle.translationX = offset
        binding.focusRing.scaleX = 0f
        binding.focusRing.scaleY = 0f
        binding.logo.alpha = 0f

        binding.leftCircle.animate().translationX(0f).setDuration(600).start()
        binding.rightCircle.animate().translationX(0f).setDuration(600).start()
        binding.focusRing.animate().scaleX(1f).scaleY(1f).setStartDelay(400).setDuration(400).start()
        binding.logo.animate().alpha(1f).setStartDelay(800).setDuration(400)
            .withEndAction { openMain() }
            .start()
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java).putExtra("from_splash", true))
        finish()
    }
}
