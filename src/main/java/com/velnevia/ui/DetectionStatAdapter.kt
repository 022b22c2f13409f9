/*
 * Lists a fixed set of detection events, each row showing brand and model, the recorded address,
 * when the event was seen and a short risk badge. The list is taken once at construction and no
 * diffing is done, so the rows reflect only that list.
 */
package com.velnevia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velnevia.databinding.ItemDetectionStatBinding
import com.velnevia.model.DetectionEvent
import java.text.SimpleDateFormat
import java.util.Locale

class DetectionStatAdapter(
    private val detections: List<DetectionEvent>
) : RecyclerView.Adapter<DetectionStatAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDetectionStatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = detections[position]
        val context = holder.itemView.context
        
        holder.binding.tvModelName.text = "${event.signature.brand} ${event.signature.model}"
        // A null address shows Location Unknown.
        holder.binding.tvLocation.text = event.address ?: "Location Unknown"
        
        // The month is abbreviated, giving a value like "Mar 5, 14:07" with no year shown.
        val sdf = SimpleDateFormat("MMM d, HH:mm", Locale.getDefault())
        holder.binding.tvTimestamp.text = sdf.format(event.timestamp)
        
        // Keeps only the label's first word, so a two-word label such as "High Risk" becomes
        // "High"; the colour still comes from the risk level's resource.
        holder.binding.tvRiskBadge.text = event.signature.riskLevel.label.split(" ").first()
        holder.binding.tvRiskBadge.backgroundTintList =
            ContextCompat.getColorStateList(context, event.signature.riskLevel.colorResId)
    }

    override fun getItemCount() = detections.size

    class ViewHolder(val binding: ItemDetectionStatBinding) : RecyclerView.ViewHolder(binding.root)
}
