/*
 * Keeps game progress and settings in one private SharedPreferences file: a best score, up to five
 * named scores as a JSON array string, a level, and flags for music, effects and tutorial. A
 * high-score read takes the larger of the stored key and the first top-list entry. Each top-five
 * save also raises that key, so the two stay in step. Every write uses apply(), which commits
 * asynchronously.
 */
package com.sytania.managers

import android.content.Context
import android.content.SharedPreferences

import org.json.JSONArray
import org.json.JSONObject

class SaveManager(context: Context) {
    companion object {
        const val MAX_TOP_SCORES = 5
        const val MAX_NAME_LENGTH = 16

        /**
         * Trims, cuts to sixteen characters and falls back to "JOGADOR" when blank, so "  ab  "
         * becomes "ab" and "   " becomes "JOGADOR".
         */
        fun safeName(name: String) = name.trim().take(MAX_NAME_LENGTH).ifBlank { "JOGADOR" }
    }

    private val prefs = context.getSharedPreferences("neuro_loop_save", Context.MODE_PRIVATE)
    private val HIGH_SCORE_KEY = "high_score"
    private val LEVEL_KEY = "player_level"
    private val TOP_SCORES_KEY = "top_scores"
    private val MUSIC_ENABLED_KEY = "music_enabled"
    private val EFFECTS_ENABLED_KEY = "effects_enabled"
    private val TUTORIAL_SEEN_KEY = "tutorial_seen"

    fun saveHighScore(score: Int) {
        // Compares against the combined high score, so it writes only when the score beats both
        // the key and the top list.
        if (score > getHighScore()) {
            prefs.edit().putInt(HIGH_SCORE_KEY, score).apply()
        }
    }

    fun getHighScore(): Int {
        val stored = prefs.getInt(HIGH_SCORE_KEY, 0)
        val top = getTopScores().firstOrNull()?.score ?: 0
        return maxOf(stored, top)
    }

    fun qualifiesForTopFive(score: Int): Boolean {
        val top = getTopScores()
        // With five entries whose lowest is 300, a score of 300 fails because ties do not
        // displace, 301 qualifies, and a negative score never does.
        return score >= 0 && (top.size < MAX_TOP_SCORES || score > top.last().score)
    }

    fun saveTopScore(name: String, score: Int): List<ScoreEntry> {
        if (!qualifiesForTopFive(score)) return getTopScores()

        // Appends the new entry, sorts by score in descending order and keeps five, so the former
        // fifth place drops out when the list is full.
        val scores = (getTopScores() + ScoreEntry(safeName(name), score))
            .sortedByDescending { it.score }
            .take(MAX_TOP_SCORES)

        val array = JSONArray()
        scores.forEach { entry ->
            array.put(JSONObject().put("name", entry.name).put("score", entry.score))
        }

        // The list and the high-score key are written in one edit, so both keys change together.
        // The key keeps a higher record from saveHighScore.
        prefs.edit()
            .putString(TOP_SCORES_KEY, array.toString())
            .putInt(HIGH_SCORE_KEY, maxOf(prefs.getInt(HIGH_SCORE_KEY, 0), scores.firstOrNull()?.score ?: 0))
            .apply()
        return scores
    }

    fun getTopScores(): List<ScoreEntry> {
        val raw = prefs.getString(TOP_SCORES_KEY, null) ?: return emptyList()
        // Any JSON error empties the whole list rather than returning the entries read so far.
        return try {
            val array = JSONArray(raw)
            // Missing fields get defaults. Negative scores are then dropped, and the list is
            // re-sorted and capped, so stored data meets the same rules as fresh saves.
            buildList {
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    add(
                        ScoreEntry(
                            name = item.optString("name", "JOGADOR"),
                            score = item.optInt("score", 0)
                        )
                    )
                }
            }
                .filter { it.score >= 0 }
                .sortedByDescending { it.score }
                .take(MAX_TOP_SCORES)
        } catch (_: Exception) {
            emptyList()
        }
    }

    fun formatTopScores(): String = RankingRepository.format(getTopScores())

    fun isMusicEnabled(): Boolean = prefs.getBoolean(MUSIC_ENABLED_KEY, true)

    fun setMusicEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(MUSIC_ENABLED_KEY, enabled).apply()
    }

    fun areEffectsEnabled(): Boolean = prefs.getBoolean(EFFECTS_ENABLED_KEY, true)

    fun setEffectsEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(EFFECTS_ENABLED_KEY, enabled).apply()
    }

    fun hasSeenTutorial(): Boolean = prefs.getBoolean(TUTORIAL_SEEN_KEY, false)

    fun markTutorialSeen() {
        prefs.edit().putBoolean(TUTORIAL_SEEN_KEY, true).apply()
    }

    fun saveLevel(level: Int) {
        prefs.edit().putInt(LEVEL_KEY, level).apply()
    }

    fun getLevel(): Int {
        // An unsaved level reads as 1.
        return prefs.getInt(LEVEL_KEY, 1)
    }

    fun resetData() {
        // Removes every key, so music and effects read as on again, the tutorial as unseen, and
        // the level as 1.
        prefs.edit().clear().apply()
    }
}
