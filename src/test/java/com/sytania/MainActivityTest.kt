/*
 * Tests the menu activity. The ranking text first shows the locally saved list and is replaced by
 * the cloud list once posted snapshots run. The settings dialog stores its two ticks only on the
 * positive button, and the play button starts GameActivity. Each test calls prepareHost before
 * building the activity.
 */
package com.sytania

import android.app.AlertDialog
import android.widget.Button
import android.widget.TextView
import com.sytania.activities.GameActivity
import com.sytania.managers.RankingRepository
import com.sytania.managers.SaveManager
import com.sytania.managers.ScoreEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Built on the Robolectric application, so the test can seed saved scores and read back stored
     * settings.
     */
    private val saveManager = SaveManager(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = prepareHost()

    @Test
    fun menuShowsTheLocalTopFiveAtOnceThenTheCloudOne() {
        // Saved before create so the menu has a local entry to show.
        saveManager.saveTopScore("LOCAL", 50)
        var cloud: List<ScoreEntry> = emptyList()
        // Registered before the activity; once the looper runs it holds the cloud list, and
        // format(cloud) gives the text the menu is expected to show.
        RankingRepository().listenTopFive({ cloud = it }, {})
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val menu = controller.get()
        // Read right after create, before any main-looper time passes, so only the local list can
        // be there yet.
        assertEquals("1. LOCAL — 50", menu.findViewById<TextView>(R.id.rankingText)!!.text.toString())
        controller.start().resume().visible()
        // Running the looper delivers the posted snapshots, after which the local text is expected
        // to be gone.
        advance(16)
        assertEquals(RankingRepository.format(cloud), menu.findViewById<TextView>(R.id.rankingText)!!.text.toString())
    }

    @Test
    fun settingsSaveStoresBothTicksAndCancelStoresNothing() {
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun untickBothAnd(button: Int) {
            menu.findViewById<Button>(R.id.settingsButton)!!.performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // Runs pending main-looper work so the dialog is fully shown before its rows are
            // clicked.
            advance(16)
            // Clicking rows 0 and 1 toggles both ticks; since both settings start enabled, this
            // unticks them.
            dialog.listView.performItemClick(null, 0, 0)
            dialog.listView.performItemClick(null, 1, 1)
            dialog.getButton(button).performClick()
            advance(16)
        }
        // Cancel comes first: both settings must stay enabled; only the later positive button
        // turns both off.
        untickBothAnd(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(saveManager.isMusicEnabled() && saveManager.areEffectsEnabled())
        untickBothAnd(AlertDialog.BUTTON_POSITIVE)
        assertFalse(saveManager.isMusicEnabled() || saveManager.areEffectsEnabled())
    }

    @Test
    fun playOpensTheGame() {
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        menu.findViewById<Button>(R.id.playButton)!!.performClick()
        // nextStartedActivity returns the intent the menu fired, whose component names the
        // activity to open.
        assertEquals(GameActivity::class.java.name, shadowOf(menu).nextStartedActivity.component?.className)
    }
}
