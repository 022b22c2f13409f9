/*
 * Robolectric tests for the statistics and known-devices screens, both reached from MainActivity's
 * options menu. openFromMainMenu selects a menu item, takes the intent the main screen tried to
 * start and builds whichever activity that intent names, so each test follows the menu's real
 * target. rows lays a list out so that its rows get view holders, and text then reads a field from
 * a row.
 */
package com.velnevia.ui

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.velnevia.R
import com.velnevia.model.BlindSpotDatabase
import com.velnevia.model.DetectionEvent
import com.velnevia.model.DetectionEvent.DetectionMethod
import com.velnevia.util.DetectionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class StatisticsAndKnownDevicesTest {

    private val repository = DetectionRepository.getInstance()
    private fun sig(id: String) = BlindSpotDatabase.signatures.first { it.id == id }

    @Before
    fun clearLog() {
        // Keeps counts from earlier tests out of the totals checked here.
        repository.clear()
    }

    private fun openFromMainMenu(itemId: Int): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.onOptionsItemSelected(RoboMenuItem(itemId)))
        val intent = shadowOf(main).nextStartedActivity
        // The class name comes from the captured intent, so the cast cannot be checked at compile
        // time.
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * The very tall layout lets every row be bound, and it has to be repeated after the data
     * changes, as the search test does.
     */
    private fun rows(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).apply {
        measure(0, 0)
        layout(0, 0, 1080, 20000)
    }

    private fun text(row: RecyclerView, position: Int, id: Int) =
        row.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun statisticsShowTheCountsAndOneRowPerDetection() {
        val empty = openFromMainMenu(R.id.action_statistics)
        assertEquals(StatisticsActivity::class.java, empty.javaClass)
        assertEquals("0", empty.findViewById<TextView>(R.id.tvTotalCount).text.toString())
        assertEquals(0, rows(empty, R.id.rvStats).adapter!!.itemCount)

        repository.addDetection(
            DetectionEvent(signature = sig("rayban_stories"), detectionMethod = DetectionMethod.BLUETOOTH_CLASSIC, rawIdentifier = "Ray-Ban Meta", address = "Alexanderplatz 1")
        )
        repository.addDetection(DetectionEvent(signature = sig("vstarcam"), detectionMethod = DetectionMethod.WIFI_SSID, rawIdentifier = "VStarcam-1"))
        // A new screen is opened after logging, so the counts need not refresh on the screen
        // already open.
        val stats = openFromMainMenu(R.id.action_statistics)
        assertEquals("2", stats.findViewById<TextView>(R.id.tvTotalCount).text.toString())
        assertEquals("1", stats.findViewById<TextView>(R.id.tvHighRiskCount).text.toString())
        val list = rows(stats, R.id.rvStats)
        assertEquals(2, list.adapter!!.itemCount)
        // Row 0 is the vstarcam event, logged last, because the newest detection comes first; it
        // has no address and so shows "Location Unknown".
        assertEquals("VStarcam C-Series", text(list, 0, R.id.tvModelName))
        assertEquals("Location Unknown", text(list, 0, R.id.tvLocation))
        assertEquals("MODERATE", text(list, 0, R.id.tvRiskBadge))
        assertEquals("Alexanderplatz 1", text(list, 1, R.id.tvLocation))
    }

    @Test
    fun knownDevicesListEverySignatureAndTheSearchNarrowsThem() {
        val known = openFromMainMenu(R.id.action_known_glasses)
        val list = rows(known, R.id.rvKnownGlasses)
        assertEquals(BlindSpotDatabase.signatures.size, list.adapter!!.itemCount)

        val search = known.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        // Passing false filters without submitting; the lowercase query still finds "Ray-Ban", so
        // the match ignores case.
        search.setQuery("ray-ban", false)
        // Lays the list out again so that the filtered row has a view holder to read.
        rows(known, R.id.rvKnownGlasses)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Ray-Ban", text(list, 0, R.id.tvKBrand))
        assertEquals("Stories / Meta", text(list, 0, R.id.tvKModel))
        assertEquals(BlindSpotDatabase.RiskLevel.HIGH.label, text(list, 0, R.id.tvKRisk))
        val signals = text(list, 0, R.id.tvKSignals)
        assertTrue(signals.contains("Names: Ray-Ban Stories, Ray-Ban Wayfarer, Ray-Ban Meta"))
        assertTrue(signals.contains("MAC prefixes: 44:61:32, 00:21:40"))

        // An empty query restores the full list; itemCount is read without a new layout because
        // counting needs no view holders.
        search.setQuery("", false)
        assertEquals(BlindSpotDatabase.signatures.size, list.adapter!!.itemCount)
    }
}
