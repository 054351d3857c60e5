/*
 * Launches whatever activity the manifest marks as launcher, runs 100 ms of looper time and passes
 * when some visible text ends with ": JOGAR", printing every collected text to the test output.
 */
package com.sytania

import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The program's start: the manifest's launcher activity, started in Robolectric on a phone-sized
 * screen, printing what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherActivityShowsTheMenu() {
        prepareHost()
        val context = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the package declares no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        advance(100)
        val screen = screenText(activity)
        screen.forEach(::println)
        // endsWith is used because screenText prefixes each text with its view's class name.
        assertTrue(screen.any { it.endsWith(": JOGAR") })
    }
}
