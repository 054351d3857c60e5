/*
 * Shows the result of a finished run. The score comes from the "score" intent extra, or 0 if it is
 * absent, and is compared against SaveManager's high score for the record banner and record line.
 * The ranking text starts from local scores and follows the live top five while the activity
 * lives. Saving a name stores the score on the device first, then tries the cloud through
 * RankingRepository, and the button text reports which of the two completed. Restart and menu each
 * start their activity and finish this one.
 */
package com.sytania.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.firestore.ListenerRegistration
import com.sytania.MainActivity
import com.sytania.R
import com.sytania.databinding.ActivityGameOverBinding
import com.sytania.managers.RankingRepository
import com.sytania.managers.SaveManager

class GameOverActivity : AppCompatActivity() {
    private lateinit var binding: ActivityGameOverBinding
    private var rankingListener: ListenerRegistration? = null
    private val rankingRepository = RankingRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameOverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val score = intent.getIntExtra("score", 0)
        val saveManager = SaveManager(this)

        // Parabéns apenas para novo recorde real.
        val newRecord = score > saveManager.getHighScore()
        // This flag controls whether the name field and save button are shown, both here and in
        // every ranking update.
        val eligible = score >= 0

        binding.newRecordText.visibility = if (newRecord) View.VISIBLE else View.GONE
        binding.scoreText.text = getString(R.string.score_value, score)
        // maxOf shows the new score as the record before anything is saved. For example, a score
        // of 120 with a stored high of 100 shows 120.
        binding.recordText.text = getString(R.string.record_value, maxOf(score, saveManager.getHighScore()))
        binding.rankingText.text = saveManager.formatTopScores()

        // Each ranking update sets the name field and button visibility again from eligible; the
        // name field stays hidden once the save button has been tapped.
        rankingListener = rankingRepository.listenTopFive(
            onUpdate = { scores ->
                binding.rankingText.text = RankingRepository.format(scores)
                binding.nameInputLayout.visibility =
                    if (eligible && binding.saveScoreButton.isEnabled) View.VISIBLE else View.GONE
                binding.saveScoreButton.visibility = if (eligible) View.VISIBLE else View.GONE
            },
            onError = { binding.rankingText.text = saveManager.formatTopScores() }
        )
        // These are set here as well, so visibility is correct before the first ranking update
        // arrives.
        binding.nameInputLayout.visibility = if (eligible) View.VISIBLE else View.GONE
        binding.saveScoreButton.visibility = if (eligible) View.VISIBLE else View.GONE

        binding.saveScoreButton.setOnClickListener {
            val name = binding.nameInput.text?.toString().orEmpty()
            saveManager.saveTopScore(name, score) // salvo imediatamente no aparelho; em seguida tenta a nuvem

            // Disabling the button blocks a second tap while the cloud save is pending. onUpdate
            // also reads this flag when deciding whether to show the name field.
            binding.saveScoreButton.isEnabled = false
            binding.saveScoreButton.text = "SALVANDO..."
            rankingRepository.saveScore(
                name = name,
                score = score,
                onSuccess = {
                    binding.saveScoreButton.text = "PONTUAÇÃO SALVA"
                    binding.nameInputLayout.visibility = View.GONE
                },
                onError = {
                    // Mostra o que já foi salvo localmente.
                    binding.rankingText.text = saveManager.formatTopScores()
                    binding.saveScoreButton.text = "SALVO NESTE APARELHO"
                    binding.nameInputLayout.visibility = View.GONE
                }
            )
            // This runs as soon as saveScore returns, not inside its callbacks, so the record line
            // shows the high score as stored locally by saveTopScore.
            binding.recordText.text = getString(R.string.record_value, saveManager.getHighScore())
        }

        binding.restartButton.setOnClickListener { startActivity(Intent(this, GameActivity::class.java)); finish() }
        binding.menuButton.setOnClickListener { startActivity(Intent(this, MainActivity::class.java)); finish() }
    }

    /**
     * Removing the registration stops ranking callbacks from touching the binding after the
     * activity is destroyed.
     */
    override fun onDestroy() { rankingListener?.remove(); super.onDestroy() }
}
