/*
 * Shared setup for the Robolectric tests: prepareHost configures media and frame timing and must
 * run before an activity is built, advance moves the main looper's clock in frame steps wherever
 * posted work must run, screenText collects what the screen shows, and children lists a
 * ViewGroup's direct children.
 */
package com.sytania

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * Sets up the host. Robolectric's media player plays a raw resource only when told that the media
 * exists; each is said to last an hour, since the shadow floods the main looper once a looping
 * track passes its end. Frames come only as the clock is advanced, not each one advancing the
 * clock itself, which would let the game's loops run without end.
 */
fun prepareHost() {
    // The second argument, 0, makes preparation finish with no delay.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }
    ShadowChoreographer.setPaused(true)
}

/**
 * Moves the main looper's clock on by millis, a frame (16 ms) at a time, so each task runs near
 * its own time, as on a device. One idleFor would run what is due only at the end, and a task that
 * another one posts would start late.
 */
fun advance(millis: Long) {
    var left = millis
    while (left > 0) {
        // The last step takes the remainder: advance(40) idles 16, 16 and then 8 ms.
        val step = minOf(left, 16L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        left -= step
    }
    // A final idle runs whatever is due at the end time, including tasks the last step posted.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The texts that the activity's screen shows, one a visible view. */
fun screenText(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        // A view that is GONE or INVISIBLE cuts off its whole subtree, since the check comes
        // before descending.
        if (view.visibility != View.VISIBLE) return
        // Each entry reads as the view's simple class name, a colon, then its text, which is why
        // callers match with endsWith.
        if (view is TextView && view.text.isNotEmpty()) texts += "${view.javaClass.simpleName}: ${view.text}"
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return texts
}

/**
 * A snapshot of the direct children only; views added later do not appear in it.
 */
val ViewGroup.children: List<View> get() = (0 until childCount).map { getChildAt(it) }
