/*
 * Keeps the shared score list in the Firestore collection "ranking": listenTopFive turns each
 * query snapshot into ScoreEntry objects for the caller, saveScore adds one document per save, and
 * format builds the numbered text that both the cloud and local lists display.
 */
package com.sytania.managers

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query

/**
 * The cloud ranking: one Firestore document per saved score, with the fields of the local list
 * (name, score).
 */
class RankingRepository {
    /**
     * Fetched once per repository; every query and write below goes through this one collection
     * reference.
     */
    private val ranking = FirebaseFirestore.getInstance().collection("ranking")

    /**
     * Calls onUpdate with the top five by score now and again after each change, until the
     * returned registration is removed.
     */
    fun listenTopFive(onUpdate: (List<ScoreEntry>) -> Unit, onError: (Exception) -> Unit): ListenerRegistration =
        ranking.orderBy("score", Query.Direction.DESCENDING)
            .limit(SaveManager.MAX_TOP_SCORES.toLong())
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    // On an error onUpdate is not called, so whatever list the caller last showed
                    // stays.
                    onError(error)
                } else if (snapshot != null) {
                    onUpdate(snapshot.documents.map {
                        // A document without a name falls back to "JOGADOR" and one without a
                        // score to 0, so a malformed entry still appears instead of breaking the
                        // update; the stored Long is narrowed to Int.
                        ScoreEntry(it.getString("name") ?: "JOGADOR", it.getLong("score")?.toInt() ?: 0)
                    })
                }
            }

    fun saveScore(name: String, score: Int, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        // The name passes through SaveManager.safeName before storing; onSuccess or onError runs
        // once the returned Task completes.
        ranking.add(mapOf("name" to SaveManager.safeName(name), "score" to score))
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    companion object {
        /** The ranking text, for the cloud list and the local one (SaveManager.formatTopScores). */
        fun format(scores: List<ScoreEntry>): String {
            if (scores.isEmpty()) return "Nenhuma pontuação salva"
            // Entries are numbered from 1 in the order given, so callers must pass them already
            // sorted: [ANA 30, BIA 20] gives "1. ANA — 30" and "2. BIA — 20" on separate lines.
            return scores.mapIndexed { index, entry -> "${index + 1}. ${entry.name} — ${entry.score}" }
                .joinToString("\n")
        }
    }
}
