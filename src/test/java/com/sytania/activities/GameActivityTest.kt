/*
 * Tests one round of GameActivity: tutorial and countdown, scoring taps and combo resets,
 * shooting-star trails, planets on a short screen, level-ups, pause, score decay and the end of a
 * round. startRound marks the tutorial seen and advances past the countdown so one orb is on
 * screen. The private helpers read media players by reflection, pick out orbs as the game area's
 * clickable children, join the three HUD texts and read the score passed to GameOverActivity.
 */
package com.sytania.activities

import android.app.AlertDialog
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sytania.children
import com.sytania.R
import com.sytania.advance
import com.sytania.engine.ShootingStarView
import com.sytania.managers.SaveManager
import com.sytania.prepareHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    private val saveManager = SaveManager(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = prepareHost()

    private fun startRound(controller: ActivityController<GameActivity> = Robolectric.buildActivity(GameActivity::class.java)): GameActivity {
        // Marked before setup, so the round starts its countdown at once with no tutorial dialog.
        saveManager.markTutorialSeen()
        val game = controller.setup().get()
        // 2700 ms covers the countdown: the first test sees "3", "2", "1", "VAI!" at 350, 1050,
        // 1750 and 2450 ms and the text gone 250 ms later, with one orb.
        advance(2700)
        return game
    }

    private fun GameActivity.player(name: String) =
        GameActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as MediaPlayer

    /**
     * Orbs are told apart from other images in the area only by having a click listener.
     */
    private fun GameActivity.orbs() = binding.gameArea.children.filter { it.hasOnClickListeners() }

    private fun GameActivity.hud() =
        listOf(binding.scoreText, binding.comboText, binding.phaseText).joinToString(" ") { it.text }

    private fun GameActivity.endedWithScore(): Int? =
        shadowOf(this).nextStartedActivity?.takeIf { it.component?.className == GameOverActivity::class.java.name }
            ?.getIntExtra("score", -1)

    @Test
    fun firstRunShowsTheTutorialThenCountsDownAndLaterRunsSkipIt() {
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        val tutorial = ShadowAlertDialog.getLatestAlertDialog()
        assertFalse(shadowOf(tutorial).isCancelable)
        // Five seconds with the tutorial still open must spawn no orb: the round waits for its
        // button.
        advance(5000)
        assertTrue(game.orbs().isEmpty())

        tutorial.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Frames hold the main looper's tasks back by up to 16 ms, as on a device.
        val steps = listOf(350L, 700L, 700L, 700L).map { advance(it); game.binding.countdownText.text.toString() }
        assertTrue(saveManager.hasSeenTutorial())
        assertEquals(listOf("3", "2", "1", "VAI!"), steps)
        advance(250)
        assertEquals(View.GONE, game.binding.countdownText.visibility)
        assertEquals(1, game.orbs().size)

        // With the tutorial now seen, a second activity counts down at once, and the latest dialog
        // is still the first one, so no new tutorial appeared.
        val later = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        advance(16)
        assertEquals("3", later.binding.countdownText.text.toString())
        assertEquals(tutorial, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun tappingOrbsScoresAndAMissedOrbResetsTheCombo() {
        val game = startRound()
        val area = game.binding.gameArea
        // Besides the orb, at least 11 non-clickable ImageViews are in the area at round start;
        // the orb filter must not count them.
        assertTrue(area.children.count { it is ImageView && !it.hasOnClickListeners() } >= 11)
        assertEquals("SCORE: 0 COMBO: 0 FASE: 1", game.hud())

        val orb = game.orbs().single()
        // One tap gives 10 points and combo 1, plays the tap sound, removes the orb at once and
        // adds an explosion image.
        orb.performClick()
        assertEquals("SCORE: 10 COMBO: 1 FASE: 1", game.hud())
        assertTrue(game.player("tapSound").isPlaying)
        assertNull(orb.parent)
        assertTrue(area.children.any { it is ImageView && shadowOf(it.drawable).createdFromResId == R.drawable.explosion })

        // 5470 ms with no tap: the combo falls back to 0 while the score keeps its 10.
        advance(1300 + 4020 + 150)
        assertEquals("SCORE: 10 COMBO: 0 FASE: 1", game.hud())
    }

    @Test
    fun shootingStarTrailsAreAddedAndRemovedByTheGameLoop() {
        val game = startRound()
        // Exactly one trail is present when the round starts.
        val trail = game.binding.gameArea.children.filterIsInstance<ShootingStarView>().single()
        val added = mutableListOf<View>()
        val removed = mutableListOf<View>()
        // Replaces any hierarchy listener already set on the area, since a ViewGroup holds only
        // one.
        game.binding.gameArea.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { if (child is ShootingStarView) added += child }
            override fun onChildViewRemoved(parent: View, child: View) { if (child is ShootingStarView) removed += child }
        })
        advance(1300)
        // The starting trail is removed within 1300 ms.
        assertEquals(listOf(trail), removed)
        advance(15000)
        assertTrue(added.size >= 3)
        // Over 15 s at least three new trails arrive, and all but the newest are already gone; the
        // newest may still be showing.
        assertTrue(removed.containsAll(added.dropLast(1)))
    }

    // 900 px high; instrumenting the game lets its wall clock follow the test clock.
    @Test
    @Config(qualifiers = "w360dp-h600dp-hdpi", instrumentedPackages = ["com.sytania.activities"])
    fun onAShortScreenTheNextPlanetStillComes() {
        val game = startRound()
        // Planets are recognised by a left margin of screen width plus 1200 px; at 360 dp and hdpi
        // the width is 540 px, so the margin is 1740.
        val planetLeft = game.resources.displayMetrics.widthPixels + 1200
        val planets = mutableListOf<View>()
        game.binding.gameArea.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                // Every child added to the area must carry MarginLayoutParams, or this cast
                // throws.
                if ((child.layoutParams as ViewGroup.MarginLayoutParams).leftMargin == planetLeft) planets += child
            }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        // At most one planet every 30 s, paused time included.
        repeat(2) {
            // Each cycle pauses 30 s, resumes and allows 1300 ms; two cycles must bring exactly
            // two planets.
            game.binding.pauseButton.performClick()
            advance(30000)
            game.binding.resumeButton.performClick()
            advance(1300)
        }
        assertEquals(2, planets.size)
    }

    @Test
    fun every700PointsALevelUpChangesTheBackgroundAndShowsTheLevel() {
        val game = startRound()
        // Taps every orb each 100 ms until the level changes; exactly 700 points from combo 70
        // means each tap counted 10 and the level rose at 700.
        while (game.level == 1) {
            game.orbs().forEach { it.performClick() }
            advance(100)
        }
        assertEquals("SCORE: 700 COMBO: 70 FASE: 2", game.hud())
        assertEquals(R.drawable.space_2, shadowOf(game.binding.background1.drawable).createdFromResId)
        assertTrue(game.binding.gameArea.children.any { it is TextView && it.text == "FASE 2" })
        assertTrue(game.player("levelUpSound").isPlaying)
        // The music player is expected to switch to the new level's track, addressed by its
        // android.resource URI with the raw id.
        val track = DataSource.toDataSource("android.resource://com.sytania/${R.raw.music_2}")
        assertEquals(track, shadowOf(game.player("bgMusic")).dataSource)
    }

    @Test
    fun pauseStopsLoopsAndTapsUntilResume() {
        // The controller is kept so a lifecycle pause can be driven at the end.
        val controller = Robolectric.buildActivity(GameActivity::class.java)
        val game = startRound(controller)
        val orb = game.orbs().single()
        game.binding.pauseButton.performClick()
        assertEquals(View.VISIBLE, game.binding.pauseOverlay.visibility)
        assertFalse(game.player("bgMusic").isPlaying)
        // A tap while paused must change neither score nor combo.
        orb.performClick()
        assertEquals("SCORE: 0 COMBO: 0 FASE: 1", game.hud())
        // 20 s paused leaves no orb and does not end the round.
        advance(20000)
        assertTrue(game.orbs().isEmpty())
        assertNull(game.endedWithScore())

        game.binding.resumeButton.performClick()
        assertEquals(View.GONE, game.binding.pauseOverlay.visibility)
        assertTrue(game.player("bgMusic").isPlaying)
        // 300 ms after resuming, a new orb is on screen.
        advance(300)
        assertEquals(1, game.orbs().size)

        // A lifecycle pause must enter the same state as the pause button and show the overlay.
        controller.pause()
        assertTrue(game.isPaused)
        assertEquals(View.VISIBLE, game.binding.pauseOverlay.visibility)
    }

    @Test
    fun withoutTapsTheScoreDropsFromTheThirdTickAndTheRoundEndsAtZero() {
        val game = startRound()
        // After one tap (score 10) the score is still 10 at 5500 ms, 0 by 6400 ms, the round is
        // not over at 18700 ms and has ended with 0 by 19400 ms.
        game.orbs().single().performClick()
        advance(5500)
        assertTrue(game.hud().startsWith("SCORE: 10 "))
        advance(900)
        assertTrue(game.hud().startsWith("SCORE: 0 "))
        advance(18700 - 6400)
        assertNull(game.endedWithScore())
        advance(700)
        assertEquals(0, game.endedWithScore())
    }

    @Test
    fun exitAndQuitToMenuEndTheRoundWithTheScore() {
        val game = startRound()
        game.orbs().single().performClick()
        // Exit plays the game-over sound and starts GameOverActivity between 2900 and 3100 ms
        // later with score 10, finishing this activity.
        game.binding.exitButton.performClick()
        assertTrue(game.player("gameOverSound").isPlaying)
        advance(2900)
        assertNull(game.endedWithScore())
        advance(200)
        assertEquals(10, game.endedWithScore())
        assertTrue(game.isFinishing)

        // A second round in the same test: quitting from the pause overlay hides it and ends the
        // round within 3100 ms.
        val other = startRound()
        other.binding.pauseButton.performClick()
        other.binding.quitToMenuButton.performClick()
        assertEquals(View.GONE, other.binding.pauseOverlay.visibility)
        advance(3100)
        assertNotNull(other.endedWithScore())
    }
}
