/*
 * Loads three sound samples into a SoundPool set up for game sonification with at most five
 * simultaneous streams. It plays each sample once at full volume and normal rate until release
 * frees the pool.
 */
package com.sytania.managers

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

import com.sytania.R

class SoundManager(context: Context) {
    private val soundPool: SoundPool
    private var clickSound = 0
    private var explosionSound = 0
    private var comboSound = 0

    init {
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        soundPool = SoundPool.Builder()
            .setMaxStreams(5)
            .setAudioAttributes(attrs)
            .build()

        // Each load returns the sample ID that play needs. Loading runs asynchronously, so a play
        // call made before it finishes may give no sound.
        clickSound = soundPool.load(context, R.raw.click, 1)
        explosionSound = soundPool.load(context, R.raw.explosion, 1)
        comboSound = soundPool.load(context, R.raw.combo, 1)
    }

    fun playClick() {
        // Sets left and right volume to 1, priority to 1, loop to 0 so the sound never repeats,
        // and rate to 1.
        soundPool.play(clickSound, 1f, 1f, 1, 0, 1f)
    }

    fun playExplosion() {
        soundPool.play(explosionSound, 1f, 1f, 1, 0, 1f)
    }

    fun playCombo() {
        soundPool.play(comboSound, 1f, 1f, 1, 0, 1f)
    }

    /** Frees the sound pool's streams and samples; the owner calls it when it is done. */
    fun release() {
        soundPool.release()
    }
}
