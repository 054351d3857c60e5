/*
 * Shows the main menu. The ranking text is first filled from locally saved top scores, then
 * replaced by the live top five from RankingRepository whenever it updates, and falls back to the
 * local list on error. The listener registered in onCreate is removed in onDestroy. Play opens
 * GameActivity, and settings opens a dialog that edits the music and sound-effect flags kept by
 * SaveManager.
 */
package com.sytania

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.firestore.ListenerRegistration
import com.sytania.activities.GameActivity
import com.sytania.databinding.ActivityMenuBinding
import com.sytania.managers.RankingRepository
import com.sytania.managers.SaveManager

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMenuBinding
    private var rankingListener: ListenerRegistration? = null
    private val rankingRepository = RankingRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val saveManager = SaveManager(this)
        // Local scores fill the text first, so the ranking is not blank while the remote listener
        // has not yet reported.
        binding.rankingText.text = saveManager.formatTopScores()
        rankingListener = rankingRepository.listenTopFive(
            onUpdate = { scores -> binding.rankingText.text = RankingRepository.format(scores) },
            onError = { binding.rankingText.text = saveManager.formatTopScores() }
        )
        binding.playButton.setOnClickListener { startActivity(Intent(this, GameActivity::class.java)) }
        binding.settingsButton.setOnClickListener { showSettings() }
    }

    /**
     * Removing the registration stops ranking callbacks from writing to the binding after the
     * activity is destroyed.
     */
    override fun onDestroy() { rankingListener?.remove(); super.onDestroy() }

    private fun showSettings() {
        val saveManager = SaveManager(this)
        // The dialog changes this array in place, and SaveManager receives the values only on
        // Save, so Cancel leaves the stored flags as they were. Index 0 is music and index 1 is
        // effects, matching the item order.
        val options = booleanArrayOf(saveManager.isMusicEnabled(), saveManager.areEffectsEnabled())
        AlertDialog.Builder(this).setTitle(R.string.settings)
            .setMultiChoiceItems(arrayOf(getString(R.string.music), getString(R.string.sound_effects)), options) { _, i, c -> options[i] = c }
            .setPositiveButton(R.string.save) { _, _ -> saveManager.setMusicEnabled(options[0]); saveManager.setEffectsEnabled(options[1]) }
            .setNegativeButton(R.string.cancel, null).show()
    }
}
