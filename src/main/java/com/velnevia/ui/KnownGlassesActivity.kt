package com.velnevia.ui

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnevia.R
import com.velnevia.databinding.ActivityKnownGlassesBinding
import com.velnevia.model.BlindSpotDatabase

class KnownGlassesActivity : BaseImmersiveActivity() {

    private lateinit var binding: ActivityKnownGlassesBinding
    private val adapter = KnownGlassesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKnownGlassesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.rvKnownGlasses.layoutManager = LinearLayoutManager(this)
        binding.rvKnownGlasses.adapter = adapter
        adapter.submit(BlindSpotDatabase.signatures)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_known_glasses, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                filter(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                filter(newText)
                return true
            }
        })
        return true
    }

    /** Keeps the signatures whose brand, model or description holds the query; blank shows all. */
    private fun filter(query: String?) {
        val q = query.orEmpty().trim()
        adapter.submit(BlindSpotDatabase.signatures.filter {
            q.isEmpty() || it.brand.contains(q, ignoreCase = true) ||
                it.model.contains(q, ignoreCase = true) || it.description.contains(q, ignoreCase = true)
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
