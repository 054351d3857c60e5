/*
 * Plays the three sounds through SoundManager and checks, on the shadow of its private SoundPool
 * read by reflection, that each raw resource was played.
 */
package com.sytania.managers

import android.media.SoundPool
import com.sytania.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SoundManagerTest {
    @Test
    fun playsTheClickExplosionAndComboSounds() {
        val sounds = SoundManager(RuntimeEnvironment.getApplication())
        sounds.playClick()
        sounds.playExplosion()
        sounds.playCombo()
        // Reads the field named "soundPool" by reflection, so renaming it breaks the test only at
        // run time.
        val pool = SoundManager::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(sounds) as SoundPool
        assertTrue(listOf(R.raw.click, R.raw.explosion, R.raw.combo).all { shadowOf(pool).wasResourcePlayed(it) })
    }
}
