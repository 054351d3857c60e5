/*
 * Inflates each generated view binding and checks a known button text on three of them, showing
 * the binding found its views; ActivityMainBinding inflated with attachToParent true must add its
 * own root as the parent's first child.
 */
package com.sytania.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun eachBindingInflatesItsLayoutAndFindsEveryView() {
        assertEquals("JOGAR", ActivityMenuBinding.inflate(inflater).playButton.text.toString())
        assertEquals("ENCERRAR", ActivityGameBinding.inflate(inflater).exitButton.text.toString())
        assertEquals("SALVAR PONTUAÇÃO", ActivityGameOverBinding.inflate(inflater).saveScoreButton.text.toString())
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val main = ActivityMainBinding.inflate(inflater, parent, true)
        assertSame(main.root, parent.getChildAt(0))
    }
}
