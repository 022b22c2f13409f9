package com.velnevia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velnevia.databinding.ItemKnownGlassBinding
import com.velnevia.model.BlindSpotSignature

/** One card per signature of the database, with the signals it is recognised by. */
class KnownGlassesAdapter : RecyclerView.Adapter<KnownGlassesAdapter.ViewHolder>() {

    private var signatures: List<BlindSpotSignature> = emptyList()

    fun submit(list: List<BlindSpotSignature>) {
        signatures = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemKnownGlassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sig = signatures[position]
        holder.binding.tvKBrand.text = sig.brand
        holder.binding.tvKModel.text = sig.model
        holder.binding.tvKDesc.text = sig.description
        holder.binding.tvKRisk.text = sig.riskLevel.label
        holder.binding.tvKRisk.backgroundTintList =
            ContextCompat.getColorStateList(holder.itemView.context, sig.riskLevel.colorResId)
        holder.binding.tvKSignals.text = listOf(
            "Names" to sig.btNames,
            "BLE UUIDs" to sig.bleServiceUuids,
            "MAC prefixes" to sig.macPrefixes,
            "WiFi SSIDs" to sig.wifiSsids
        ).filter { it.second.isNotEmpty() }
            .joinToString("\n") { "${it.first}: ${it.second.joinToString(", ")}" }
    }

    override fun getItemCount() = signatures.size

    class ViewHolder(val binding: ItemKnownGlassBinding) : RecyclerView.ViewHolder(binding.root)
}
