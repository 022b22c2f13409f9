/*
 * Shows detection events as a list of cards, one card per event, giving brand, model, detection
 * method, time, signal reading and a risk chip tinted by risk level. ListAdapter feeds the list,
 * so callers submit whole lists and DIFF_CALLBACK works out which rows were added, moved or
 * changed. Tapping a card passes that row's event back through the onItemClick callback given at
 * construction.
 */
package com.velnevia.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velnevia.R
import com.velnevia.model.DetectionEvent
import java.text.SimpleDateFormat
import java.util.Locale

class DetectionAdapter(
    private val onItemClick: (DetectionEvent) -> Unit
) : ListAdapter<DetectionEvent, DetectionAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by id, so an event that keeps its id but changes fields is rebound in
         * place rather than removed and reinserted. Contents are compared with ==, so any
         * difference seen by equals triggers a rebind.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DetectionEvent>() {
            override fun areItemsTheSame(a: DetectionEvent, b: DetectionEvent) = a.id == b.id
            override fun areContentsTheSame(a: DetectionEvent, b: DetectionEvent) = a == b
        }
    }

    /**
     * One formatter per adapter, shared by every bind; it shows only the time of day, with no
     * date.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_detection, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = getItem(position)
        val sig   = event.signature

        holder.tvBrand.text  = sig.brand
        holder.tvModel.text  = sig.model
        holder.tvMethod.text = "${event.detectionMethod.icon} ${event.detectionMethod.label}"
        holder.tvTime.text   = timeFormat.format(event.timestamp)
        // A null signal strength prints as a question mark, giving "? dBm · " followed by the
        // quality text.
        holder.tvRssi.text   = "${event.signalStrength ?: "?"} dBm · ${event.signalQuality}"

        // Risk chip
        holder.tvRisk.text = sig.riskLevel.label
        val chipColor = ContextCompat.getColor(holder.itemView.context, sig.riskLevel.colorResId)
        holder.tvRisk.backgroundTintList =
            ColorStateList.valueOf(chipColor)

        // The listener is set anew on each bind and captures this position's event, so a recycled
        // card never reports the event it showed before.
        holder.card.setOnClickListener { onItemClick(event) }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: CardView = view.findViewById(R.id.card)
        val tvBrand: TextView = view.findViewById(R.id.tvBrand)
        val tvModel: TextView = view.findViewById(R.id.tvModel)
        val tvMethod: TextView = view.findViewById(R.id.tvMethod)
        val tvTime: TextView = view.findViewById(R.id.tvTime)
        val tvRisk: TextView = view.findViewById(R.id.tvRisk)
        val tvRssi: TextView = view.findViewById(R.id.tvRssi)
    }
}
