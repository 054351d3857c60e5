/*
 * Tests SaveManager's stored data: order, cut-off and name handling of the top five, rejection of
 * negative scores, fallback on unreadable stored text, and that high score, sound flags, tutorial
 * flag and level survive a new SaveManager on the same context and return to defaults after
 * resetData.
 */
package com.sytania.managers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SaveManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val saveManager = SaveManager(context)

    @Test
    fun topFiveKeepsTheBestFiveInOrderAndATieWithLastPlaceStaysOut() {
        listOf(50, 10, 40, 20, 30).forEach { saveManager.saveTopScore("P$it", it) }
        // 10 only ties the last place, so it does not qualify.
        assertFalse(saveManager.qualifiesForTopFive(10))
        // TIE leaves the list as it was; 35 enters and pushes 10 out, giving 50, 40, 35, 30, 20.
        saveManager.saveTopScore("TIE", 10)
        saveManager.saveTopScore("NEW", 35)
        assertEquals(listOf(50, 40, 35, 30, 20), saveManager.getTopScores().map { it.score })
        // getHighScore gives 50 although only saveTopScore was called here.
        assertEquals(50, saveManager.getHighScore())
        assertEquals("1. P50 — 50", saveManager.formatTopScores().lines().first())
    }

    @Test
    fun negativeScoresNeverEnter() {
        // A negative score leaves the list empty and the text at its placeholder.
        saveManager.saveTopScore("NEG", -10)
        assertTrue(saveManager.getTopScores().isEmpty())
        assertEquals("Nenhuma pontuação salva", saveManager.formatTopScores())
    }

    @Test
    fun namesAreTrimmedCutTo16AndABlankOneIsJogador() {
        saveManager.saveTopScore("  Ana  ", 30)
        // The 21-letter name keeps its first 16 letters.
        saveManager.saveTopScore("ABCDEFGHIJKLMNOPQRSTU", 20)
        saveManager.saveTopScore("   ", 10)
        assertEquals(listOf("Ana", "ABCDEFGHIJKLMNOP", "JOGADOR"), saveManager.getTopScores().map { it.name })
    }

    @Test
    fun unreadableTopScoresReadAsEmpty() {
        // Writes broken JSON straight into the "neuro_loop_save" preferences under "top_scores";
        // reading must give an empty list instead of throwing.
        context.getSharedPreferences("neuro_loop_save", 0).edit().putString("top_scores", "{not json").commit()
        assertTrue(saveManager.getTopScores().isEmpty())
    }

    @Test
    fun highScoreFlagsAndLevelAreKeptUntilReset() {
        saveManager.saveHighScore(70)
        // A lower second high score leaves 70 stored.
        saveManager.saveHighScore(40)
        saveManager.saveTopScore("ANA", 20)
        saveManager.setMusicEnabled(false)
        saveManager.setEffectsEnabled(false)
        saveManager.markTutorialSeen()
        saveManager.saveLevel(3)
        // A fresh instance on the same context reads everything back from storage.
        val reread = SaveManager(context)
        assertEquals(70, reread.getHighScore())
        assertFalse(reread.isMusicEnabled() || reread.areEffectsEnabled())
        assertTrue(reread.hasSeenTutorial())
        assertEquals(3, reread.getLevel())

        // Defaults after reset: high score 0, music and effects on, tutorial unseen, level 1.
        reread.resetData()
        assertEquals(0, reread.getHighScore())
        assertTrue(reread.isMusicEnabled() && reread.areEffectsEnabled())
        assertFalse(reread.hasSeenTutorial())
        assertEquals(1, reread.getLevel())
    }
}
