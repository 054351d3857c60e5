/*
 * Runs RankingRepository against the in-process ranking: a listener gets an initial snapshot, then
 * one update per save with the five best in descending order, and nothing after its registration
 * is removed; format is checked on an empty list and on two entries.
 */
package com.sytania.managers

import com.sytania.advance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankingRepositoryTest {
    @Test
    fun listenTopFiveGivesTheFiveBestInOrderOnEachSaveUntilRemoved() {
        val repository = RankingRepository()
        val updates = mutableListOf<List<ScoreEntry>>()
        val registration = repository.listenTopFive({ updates += it }, { throw it })
        // Lets the posted initial snapshot arrive.
        advance(16)
        // The cloud ranking lives as long as the process, so scores of other tests may be there.
        val base = (updates.single().maxOfOrNull { it.score } ?: 0) + 1000
        // With a best of 5000000, base is 5001000 and P1–P6 store 5001001–5001006, so the top five
        // must be P6 down to P2.
        listOf(3, 1, 6, 2, 5, 4).forEach { repository.saveScore("P$it", base + it, {}, { throw it }) }
        advance(16)
        // One initial snapshot plus one per save: 1 + 6 = 7.
        assertEquals(7, updates.size)
        assertEquals((6 downTo 2).map { ScoreEntry("P$it", base + it) }, updates.last())

        registration.remove()
        repository.saveScore("P7", base + 7, {}, { throw it })
        advance(16)
        // After remove, the save at P7 must bring no further update.
        assertEquals(7, updates.size)
    }

    @Test
    fun formatNumbersTheEntriesOrSaysThereAreNone() {
        assertEquals("Nenhuma pontuação salva", RankingRepository.format(emptyList()))
        assertEquals("1. ANA — 30\n2. BIA — 20", RankingRepository.format(listOf(ScoreEntry("ANA", 30), ScoreEntry("BIA", 20))))
    }
}
