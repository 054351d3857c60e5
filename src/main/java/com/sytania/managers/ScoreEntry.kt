/*
 * Holds one ranking row, a player name and its score.
 */
package com.sytania.managers

data class ScoreEntry(val name: String, val score: Int)
