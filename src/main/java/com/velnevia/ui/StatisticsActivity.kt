package com.velnevia.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnevia.databinding.ActivityStatisticsBinding
import com.velnevia.model.BlindSpotDatabase
import com.velnevia.util.DetectionRepository

class StatisticsActivity : BaseImmersiveActivity() {

    private lateinit var binding: ActivityStatisticsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStatisticsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val detections = DetectionRepository.getInstance().getAllDetections()
        binding.tvTotalCount.text = detections.size.toString()
        binding.tvHighRiskCount.text = detections.count {
            it.signature.riskLevel == BlindSpotDatabase.RiskLevel.HIGH
        }.toString()
        binding.rvStats.layoutManager = LinearLayoutManager(this)
        binding.rvStats.adapter = DetectionStatAdapter(detections)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
