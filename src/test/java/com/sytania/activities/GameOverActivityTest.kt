/*
 * Tests the game-over screen built from an intent with a score extra: score, record and new-record
 * texts, the local ranking before the cloud answers, the name field hidden for a negative score,
 * saving first locally and then to the cloud, and the restart and menu buttons. gameOver builds
 * the activity and optionally drives it to visible, and binding reads its private view binding by
 * reflection.
 */
package com.sytania.activities

import android.content.Intent
import android.view.View
import com.sytania.MainActivity
import com.sytania.advance
import com.sytania.managers.SaveManager
import com.sytania.prepareHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameOverActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val saveManager = SaveManager(context)

    @Before
    fun setUp() = prepareHost()

    /**
     * With shown false only create runs, so a test reads the screen as it stands before the cloud
     * ranking answers.
     */
    private fun gameOver(score: Int, shown: Boolean = true): GameOverActivity {
        val intent = Intent(context, GameOverActivity::class.java).putExtra("score", score)
        val controller = Robolectric.buildActivity(GameOverActivity::class.java, intent).create()
        if (shown) controller.start().resume().visible()
        return controller.get()
    }

    private val GameOverActivity.binding
        get() = GameOverActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }
            .get(this) as com.sytania.databinding.ActivityGameOverBinding

    @Test
    fun showsScoreRecordAndANewRecordOnlyWhenTheStoredOneIsBeaten() {
        // The stored record becomes 100; 150 beats it, so the new-record text shows and the record
        // reads 150, while the ranking still shows only ANA because nothing is saved yet.
        saveManager.saveTopScore("ANA", 100)
        // Before the cloud ranking answers.
        val beaten = gameOver(150, shown = false).binding
        assertEquals(View.VISIBLE, beaten.newRecordText.visibility)
        assertEquals("PONTUAÇÃO: 150", beaten.scoreText.text.toString())
        assertEquals("RECORDE: 150", beaten.recordText.text.toString())
        assertEquals("1. ANA — 100", beaten.rankingText.text.toString())
        // The name field is visible for a score that can be saved.
        assertEquals(View.VISIBLE, beaten.nameInputLayout.visibility)

        // 100 only ties the record, so the new-record text stays gone.
        val tied = gameOver(100).binding
        assertEquals(View.GONE, tied.newRecordText.visibility)
        assertEquals("RECORDE: 100", tied.recordText.text.toString())
    }

    @Test
    fun aNegativeScoreHidesTheNameFieldAndSaveButton() {
        val screen = gameOver(-10).binding
        // Lets posted work run first, so a later change to the two views would show up in the
        // asserts.
        advance(16)
        assertEquals(View.GONE, screen.nameInputLayout.visibility)
        assertEquals(View.GONE, screen.saveScoreButton.visibility)
    }

    @Test
    fun savingKeepsTheScoreOnTheDeviceAtOnceThenInTheCloud() {
        // High enough to stand in the cloud's top five whatever other tests saved there.
        val score = 5_000_000
        val screen = gameOver(score).binding
        // A blank name is saved as "JOGADOR".
        screen.nameInput.setText("   ")
        screen.saveScoreButton.performClick()
        // The local save happens during the click itself, before any looper time passes.
        assertEquals("JOGADOR", saveManager.getTopScores().single().name)
        // The button stays disabled showing "SALVANDO..." until the cloud save answers.
        assertEquals("SALVANDO...", screen.saveScoreButton.text.toString())
        assertFalse(screen.saveScoreButton.isEnabled)

        // One step of looper time lets the cloud save answer: the button reads "PONTUAÇÃO SALVA",
        // the name field hides and the ranking text shows the new score in first place.
        advance(16)
        assertEquals("PONTUAÇÃO SALVA", screen.saveScoreButton.text.toString())
        assertEquals(View.GONE, screen.nameInputLayout.visibility)
        assertTrue(screen.rankingText.text.lines().contains("1. JOGADOR — $score"))
    }

    @Test
    fun restartOpensANewGameAndMenuTheMenu() {
        // Restart starts GameActivity and finishes this screen; the menu button starts
        // MainActivity.
        val restart = gameOver(0)
        restart.binding.restartButton.performClick()
        assertEquals(GameActivity::class.java.name, shadowOf(restart).nextStartedActivity.component?.className)
        assertTrue(restart.isFinishing)

        val menu = gameOver(0)
        menu.binding.menuButton.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(menu).nextStartedActivity.component?.className)
    }
}
