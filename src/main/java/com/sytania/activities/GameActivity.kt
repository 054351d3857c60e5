/*
 * Runs one round of a tap game in which orbs drift across a scrolling space backdrop and tapping
 * them scores points. Each repeating behaviour is a Runnable on the shared main-thread handler
 * that reposts itself: the backdrop scroll, the spawn loop, the shooting-star loop and the
 * inactivity loop. The last three start only when the countdown ends. They share score, level,
 * combo, inactivity and the isPaused and isGameOver flags. A tap feeds score into checkLevel,
 * which swaps backgrounds and music, while idle time drains score until endGame hands it to the
 * game-over screen, and onDestroy clears the handler.
 */
package com.sytania.activities

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sytania.R
import com.sytania.databinding.ActivityGameBinding
import com.sytania.engine.ShootingStarView
import com.sytania.managers.SaveManager
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.random.Random

class GameActivity : AppCompatActivity() {

    lateinit var binding: ActivityGameBinding

    private lateinit var tapSound: MediaPlayer
    private lateinit var gameOverSound: MediaPlayer
    private lateinit var levelUpSound: MediaPlayer

    private var bgMusic: MediaPlayer? = null

    /**
     * This main-looper handler is shared by every loop and every delayed removal here, so all view
     * changes run on the UI thread and one removeCallbacksAndMessages(null) call in onDestroy
     * cancels them all.
     */
    val handler = Handler(Looper.getMainLooper())

    private var score = 0
    var level = 1
    private var combo = 0
    /**
     * Counts inactivity-loop ticks, about 2 s each, since the last tap or resume; it drives both
     * the score drain and the end of the game.
     */
    private var inactivity = 0

    private var isGameStarted = false
    private var isGameOver = false

    var isPaused = false

    private lateinit var saveManager: SaveManager

    /**
     * Starts at zero, so the first spawn tick always passes the 30 s test and shows a planet at
     * once.
     */
    private var lastPlanetTime = 0L

    /**
     * Holds the planet image handed out last, checked on each bag refill; it is null before the
     * first planet, so the first refill never swaps.
     */
    private var lastPlanetDrawable: Int? = null

    private val backgrounds = listOf(
        R.drawable.space_1,
        R.drawable.space_2,
        R.drawable.space_3,
        R.drawable.space_4,
        R.drawable.space_5,
        R.drawable.space_6,
        R.drawable.space_7,
        R.drawable.space_8,
        R.drawable.space_9,
        R.drawable.space_10
    )

    private val musics = listOf(
        R.raw.music_1,
        R.raw.music_2,
        R.raw.music_3,
        R.raw.music_4,
        R.raw.music_5,
        R.raw.music_6,
        R.raw.music_7,
        R.raw.music_8,
        R.raw.music_9,
        R.raw.music_10,
        R.raw.music_11,
        R.raw.music_12,
        R.raw.music_13,
        R.raw.music_14,
        R.raw.music_15
    )

    private val orbDrawables = listOf(
        R.drawable.cosmic_orb,
        R.drawable.green_orb,
        R.drawable.purple_orb,
        R.drawable.gold_orb,
        R.drawable.red_orb,
        R.drawable.green_blue_orb,
        R.drawable.pink_cyan_orb,
        R.drawable.lava_orb,
        R.drawable.red_gold_orb,
        R.drawable.cyan_purple_orb
    )

    private val planets = listOf(
        R.drawable.planet_1,
        R.drawable.planet_2,
        R.drawable.planet_3,
        R.drawable.planet_4,
        R.drawable.planet_5,
        R.drawable.planet_6,
        R.drawable.planet_7,
        R.drawable.planet_8,
        R.drawable.planet_9,
        R.drawable.planet_10,
        R.drawable.planet_11
    )

    private val meteors = listOf(
        R.drawable.meteor_1,
        R.drawable.meteor_2,
        R.drawable.meteor_3
    )

    private val stars = listOf(
        R.drawable.star_1,
        R.drawable.star_2,
        R.drawable.star_3
    )

    /**
     * Shuffle bag of planet images drawn from its end, so every planet appears once before any
     * repeats.
     */
    private val planetBag = ArrayList<Int>()

    /**
     * Top margin of the last planet; -1000 is so far from any possible pick (at least 50) that the
     * first planet's spacing test always passes.
     */
    private var lastY = -1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        saveManager = SaveManager(this)

        setupAudio()
        setupBackground()
        startBackgroundScroll()
        setupControls()
        updateUI()

        // Play begins only through startCountdown, either directly or from the tutorial dialog's
        // button; until then isGameStarted stays false and pauseGame ignores requests.
        showTutorialOrStart()
    }

    private fun setupControls() {
        binding.pauseButton.setOnClickListener {
            pauseGame()
        }

        binding.exitButton.setOnClickListener {
            endGame()
        }

        binding.resumeButton.setOnClickListener {
            resumeGame()
        }

        binding.quitToMenuButton.setOnClickListener {
            // Clears the overlay and paused flag first because endGame touches neither, and the
            // loops must keep running during its 3 s delay.
            binding.pauseOverlay.visibility = View.GONE
            isPaused = false
            endGame()
        }
    }

    private fun showTutorialOrStart() {
        if (saveManager.hasSeenTutorial()) {
            startCountdown()
            return
        }

        AlertDialog.Builder(this)
            .setTitle(R.string.tutorial_title)
            .setMessage(R.string.tutorial_message)
            .setCancelable(false)
            .setPositiveButton(R.string.start) { _, _ ->
                saveManager.markTutorialSeen()
                startCountdown()
            }
            .show()
    }

    private fun startCountdown() {
        binding.countdownText.visibility = View.VISIBLE

        val steps = listOf("3", "2", "1", "VAI!")

        // Each step is posted at index × 700 ms, so the four texts show at 0, 700, 1400 and 2100
        // ms; the last one schedules the start 500 ms later, so play begins at 2600 ms.
        steps.forEachIndexed { index, value ->
            handler.postDelayed({
                binding.countdownText.text = value

                if (index == steps.lastIndex) {
                    handler.postDelayed({
                        binding.countdownText.visibility = View.GONE
                        isGameStarted = true

                        startGame()
                        startMeteorTrails()
                        startInactivitySystem()
                    }, 500)
                }
            }, index * 700L)
        }
    }

    private fun pauseGame() {
        // Ignores requests before the countdown ends, after game over, or while already paused, so
        // onPause and the pause button can both call it without stacking.
        if (!isGameStarted || isGameOver || isPaused) return

        isPaused = true
        binding.pauseOverlay.visibility = View.VISIBLE

        if (bgMusic?.isPlaying == true) {
            bgMusic?.pause()
        }
    }

    private fun resumeGame() {
        if (!isPaused) return

        isPaused = false
        // Resetting here means idle time from before the pause never counts toward the drain or
        // the game-over threshold.
        inactivity = 0

        binding.pauseOverlay.visibility = View.GONE

        // Only restarts the existing player; if music was off when playMusicForLevel last ran,
        // bgMusic is null and nothing plays.
        if (saveManager.isMusicEnabled()) {
            bgMusic?.start()
        }
    }

    private fun setupAudio() {
        tapSound = MediaPlayer.create(this, R.raw.tap)
        gameOverSound = MediaPlayer.create(this, R.raw.game_over)
        levelUpSound = MediaPlayer.create(this, R.raw.level_up)

        playMusicForLevel()
    }

    private fun playMusicForLevel() {
        try {
            // Stops and releases the previous track before a new one is created; exceptions from a
            // player in a bad state are ignored so the level change still goes on.
            bgMusic?.stop()
            bgMusic?.release()
        } catch (e: Exception) {
        }

        if (!saveManager.isMusicEnabled()) {
            bgMusic = null
            return
        }

        // Tracks cycle by level: level 1 uses the first, level 15 the last, and level 16 wraps
        // back to index 0.
        val musicIndex = (level - 1) % musics.size

        bgMusic = MediaPlayer.create(this, musics[musicIndex])

        bgMusic?.isLooping = true
        bgMusic?.setVolume(0.7f, 0.7f)

        // On a playback error the failing player is reset and released; returning false leaves the
        // error reported as not handled.
        bgMusic?.setOnErrorListener { mp, _, _ ->
            try {
                mp.reset()
                mp.release()
            } catch (e: Exception) {
            }
            false
        }

        bgMusic?.start()
    }

    private fun setupBackground() {
        binding.background1.setImageResource(backgrounds[0])
        binding.background2.setImageResource(backgrounds[0])
    }

    private fun startBackgroundScroll() {
        // Posting to the view defers setup until after layout, when width holds the measured size
        // instead of 0.
        binding.background1.post {
            val width = binding.background1.width.toFloat()

            // The two copies sit side by side, the second one a full width to the right, and
            // leapfrog so the screen is always covered.
            binding.background1.translationX = 0f
            binding.background2.translationX = width

            handler.post(object : Runnable {
                override fun run() {
                    if (isPaused) {
                        handler.postDelayed(this, 100)
                        return
                    }

                    // Pixels moved per frame of about 16 ms: 4.65 at level 1, plus 0.65 for each
                    // further level.
                    val speed = 4f + (level * 0.65f)

                    binding.background1.translationX -= speed
                    binding.background2.translationX -= speed

                    // Once an image has moved a full width past the left edge, it is placed just
                    // right of the other one, keeping the strip seamless.
                    if (binding.background1.translationX <= -width) {
                        binding.background1.translationX =
                            binding.background2.translationX + width
                    }

                    if (binding.background2.translationX <= -width) {
                        binding.background2.translationX =
                            binding.background1.translationX + width
                    }

                    handler.postDelayed(this, 16)
                }
            })
        }
    }

    private fun startGame() {
        handler.post(object : Runnable {
            override fun run() {
                if (isPaused) {
                    handler.postDelayed(this, 200)
                    return
                }

                spawnOrb()
                spawnStars()
                spawnMeteor()

                val now = System.currentTimeMillis()

                // Planets appear at most once per 30 s of wall-clock time, and only on spawn
                // ticks.
                if (now - lastPlanetTime > 30000) {
                    spawnPlanet()
                    lastPlanetTime = now
                }

                // The time until the next spawn tick shrinks from 1300 ms at level 1 to 560 ms
                // from level 10 on; each tick adds one orb, six stars and four meteors.
                val delay = when (level) {
                    1 -> 1300L
                    2 -> 1200L
                    3 -> 1100L
                    4 -> 1000L
                    5 -> 900L
                    6 -> 820L
                    7 -> 740L
                    8 -> 680L
                    9 -> 620L
                    else -> 560L
                }

                handler.postDelayed(this, delay)
            }
        })
    }

    private fun spawnOrb() {
        val orb = ImageView(this)

        // Orb colour changes with each level and repeats every ten levels.
        val orbIndex = (level - 1) % orbDrawables.size
        orb.setImageResource(orbDrawables[orbIndex])

        // Orbs shrink 4 px per level, from 216 at level 1 to the floor of 100 reached at level 30.
        val size = (220 - (level * 4)).coerceAtLeast(100)

        val params = FrameLayout.LayoutParams(size, size)

        // The orb starts just off the left edge and travels right to 700 px past the right edge.
        params.leftMargin = -size
        // The top margin runs from 250 up to, but not including, height minus size, so the orb is
        // never cut off at the bottom; this needs a screen taller than 250 plus the orb size.
        params.topMargin =
            Random.nextInt(250, resources.displayMetrics.heightPixels - size)

        orb.layoutParams = params

        orb.alpha = 0f
        orb.scaleX = 0.5f
        orb.scaleY = 0.5f

        binding.gameArea.addView(orb)

        orb.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .rotationBy(180f)
            .setDuration(300)
            .start()

        val endX = resources.displayMetrics.widthPixels + 700f

        // Crossing time falls 180 ms per level, from 4020 ms at level 1 to the 1100 ms floor first
        // hit at level 18; the same value times the miss check below.
        val duration = (4200 - (level * 180)).coerceAtLeast(1100)

        orb.animate()
            .translationX(endX)
            .rotationBy(720f)
            .setDuration(duration.toLong())
            .start()

        orb.setOnClickListener {
            if (isPaused || isGameOver) return@setOnClickListener

            try {
                if (saveManager.areEffectsEnabled()) {
                    // Rewinds the single shared tap player so each tap replays the sound from its
                    // start.
                    tapSound.seekTo(0)
                    tapSound.start()
                }
            } catch (e: Exception) {
            }

            // Reads the orb's current on-screen position before the orb is removed below.
            createExplosion(orb.x, orb.y)

            score += 10
            combo++
            inactivity = 0

            checkLevel()
            updateUI()
            binding.gameArea.removeView(orb)
        }

        // An orb that leaves the screen untouched breaks the combo
        handler.postDelayed({
            // A tapped orb has already been removed and has no parent, so only missed orbs reset
            // the combo here.
            if (orb.parent != null) {
                binding.gameArea.removeView(orb)
                combo = 0
                updateUI()
            }
        }, duration.toLong())
    }

    private fun createExplosion(x: Float, y: Float) {
        val explosion = ImageView(this)

        explosion.setImageResource(R.drawable.explosion)

        // A 260 px square is shifted 90 px up and left of the orb's corner; the 500 ms removal
        // below matches the fade-out.
        val size = 260

        explosion.layoutParams = FrameLayout.LayoutParams(size, size)
        explosion.x = x - 90f
        explosion.y = y - 90f

        binding.gameArea.addView(explosion)

        explosion.animate()
            .alpha(0f)
            .scaleX(2.5f)
            .scaleY(2.5f)
            .rotationBy(180f)
            .setDuration(500)
            .start()

        handler.postDelayed({
            binding.gameArea.removeView(explosion)
        }, 500)
    }

    private fun spawnPlanet() {
        val planet = ImageView(this)

        planet.setImageResource(nextPlanetDrawable())

        // Size is 220 to 359 px and alpha 0.60 to 0.99, since nextInt excludes its upper bound.
        val size = Random.nextInt(220, 360)

        val params = FrameLayout.LayoutParams(size, size)

        // Planets start 1200 px past the right edge; moving by width plus 3200 leaves them 2000 px
        // off the left edge when they are removed.
        params.leftMargin = resources.displayMetrics.widthPixels + 1200

        var y: Int

        // Keep consecutive planets vertically apart, by at most half the range on a short screen
        do {
            // On a 1920 px screen the picks run from 50 to 1519 and must lie at least 500 from the
            // previous one; on a 1000 px screen the gap drops to 275.
            y = Random.nextInt(50, resources.displayMetrics.heightPixels - 400)
        } while (abs(y - lastY) < minOf(500, (resources.displayMetrics.heightPixels - 450) / 2))

        lastY = y
        params.topMargin = y

        planet.layoutParams = params
        planet.alpha = Random.nextInt(60, 100) / 100f

        binding.gameArea.addView(planet)

        val endX = -(resources.displayMetrics.widthPixels + 3200f)

        // Planet crossing time falls 250 ms per level from 21750 ms and stays at 10000 ms from
        // level 48 on.
        val duration = (22000 - (level * 250)).coerceAtLeast(10000)

        planet.animate()
            .translationX(endX)
            .setDuration(duration.toLong())
            .withEndAction {
                binding.gameArea.removeView(planet)
            }
            .start()
    }

    private fun spawnMeteor() {
        // Each spawn tick adds four meteors. Each flies 2600 px left from 300 px past the right
        // edge, drifts up to 700 px up or down, spins up to three turns either way, and removes
        // itself when done.
        repeat(4) {
            val meteor = ImageView(this)

            meteor.setImageResource(meteors.random())

            val size = Random.nextInt(50, 140)

            val params = FrameLayout.LayoutParams(size, size)

            params.leftMargin =
                resources.displayMetrics.widthPixels + 300

            params.topMargin =
                Random.nextInt(0, resources.displayMetrics.heightPixels - 200)

            meteor.layoutParams = params
            meteor.alpha = Random.nextInt(60, 100) / 100f

            binding.gameArea.addView(meteor)

            meteor.animate()
                .translationX(-2600f)
                .translationYBy(Random.nextInt(-700, 700).toFloat())
                .rotationBy(Random.nextInt(-1080, 1080).toFloat())
                .setDuration(Random.nextLong(900, 2200))
                .withEndAction {
                    binding.gameArea.removeView(meteor)
                }
                .start()
        }
    }

    private fun spawnStars() {
        // Each spawn tick adds six small stars, 16 to 49 px with alpha 0.30 to 0.99, which are
        // removed when their 1 to 2.4 s flight ends.
        repeat(6) {
            val star = ImageView(this)

            star.setImageResource(stars.random())

            val size = Random.nextInt(16, 50)

            val params = FrameLayout.LayoutParams(size, size)

            params.leftMargin =
                resources.displayMetrics.widthPixels + 200

            params.topMargin =
                Random.nextInt(0, resources.displayMetrics.heightPixels)

            star.layoutParams = params
            star.alpha = Random.nextInt(30, 100) / 100f

            binding.gameArea.addView(star)

            star.animate()
                .translationX(-2600f)
                .setDuration(Random.nextLong(1000, 2400))
                .withEndAction {
                    binding.gameArea.removeView(star)
                }
                .start()
        }
    }

    private fun startMeteorTrails() {

        handler.post(object : Runnable {

            override fun run() {

                // Unlike the other loops, this one keeps its random 2.4 to 5.2 s rhythm while
                // paused and only skips creating a trail.
                if (!isPaused) {
                    createMeteorTrail()
                }

                handler.postDelayed(
                    this,
                    Random.nextLong(2400, 5200)
                )
            }
        })
    }

    private fun createMeteorTrail() {

        val trail = ShootingStarView(this)

        val width = Random.nextInt(180, 340)
        val height = Random.nextInt(24, 42)

        val params = FrameLayout.LayoutParams(width, height)

        params.leftMargin = Random.nextInt(resources.displayMetrics.widthPixels)
        params.topMargin = Random.nextInt(resources.displayMetrics.heightPixels)

        trail.layoutParams = params

        // Trails always move left and down; with x = -1000 and y = 500 the angle works out to
        // about 153°.
        val xDirection = Random.nextInt(-1500, -850)
        val yDirection = Random.nextInt(180, 720)

        // Point the trail along its direction of travel
        val angle = Math.toDegrees(
            atan2(
                yDirection.toDouble(),
                xDirection.toDouble()
            )
        ).toFloat()

        trail.rotation = angle
        trail.alpha = 0f

        binding.gameArea.addView(trail)

        // A 90 ms fade-in runs first, and only when it ends does the flight start, moving by the
        // chosen offsets while fading out over 700 to 1050 ms.
        trail.animate()
            .alpha(1f)
            .setDuration(90)
            .withEndAction {

                trail.animate()
                    .translationXBy(xDirection.toFloat())
                    .translationYBy(yDirection.toFloat())
                    .alpha(0f)
                    .setDuration(Random.nextLong(700, 1050))
                    .withEndAction {
                        binding.gameArea.removeView(trail)
                    }
                    .start()
            }
            .start()
    }

    private fun checkLevel() {
        // Level follows score in 700-point steps: 0 to 690 is level 1 and 700 is level 2. It is
        // checked only after a tap, so a score drained below a step changes the level only on the
        // next tap, which can move it down.
        val newLevel = (score / 700) + 1

        // Any change, up or down, swaps both background copies, plays the level-up sound, restarts
        // music for the new level and shows the banner.
        if (newLevel != level) {
            level = newLevel

            val bgIndex = (level - 1) % backgrounds.size

            binding.background1.setImageResource(backgrounds[bgIndex])
            binding.background2.setImageResource(backgrounds[bgIndex])

            if (saveManager.areEffectsEnabled()) {
                levelUpSound.start()
            }

            playMusicForLevel()
            showLevelMessage()
        }
    }

    private fun showLevelMessage() {
        val txt = TextView(this)

        txt.text = "FASE $level"
        txt.textSize = 36f
        txt.gravity = Gravity.CENTER

        txt.setTextColor(Color.WHITE)
        txt.setShadowLayer(18f, 0f, 0f, Color.CYAN)

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        params.topMargin = 320

        txt.layoutParams = params

        binding.gameArea.addView(txt)

        // The banner sits 320 px below the top of the play area, fades in over 700 ms and back out
        // over 700 ms, and is removed at 2200 ms.
        val anim = AlphaAnimation(0f, 1f)

        anim.duration = 700
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = 1

        txt.startAnimation(anim)

        handler.postDelayed({
            binding.gameArea.removeView(txt)
        }, 2200)
    }

    private fun updateUI() {
        binding.scoreText.text = "SCORE: $score"
        binding.comboText.text = "COMBO: $combo"
        binding.phaseText.text = "FASE: $level"
    }

    private fun startInactivitySystem() {
        handler.post(object : Runnable {
            override fun run() {
                if (isPaused) {
                    handler.postDelayed(this, 500)
                    return
                }

                // Ticks every 2 s, the first as soon as the loop starts; from the third tick
                // without a tap on, each tick takes 10 points, never going below 0.
                inactivity++

                if (inactivity >= 3) {
                    score -= 10

                    if (score < 0) {
                        score = 0
                    }

                    updateUI()
                }

                // The game ends on a tick once score is 0 and eight ticks have passed without a
                // tap, about 14 to 16 s after the last tap; the loop then stops reposting.
                if (score <= 0 && inactivity >= 8) {
                    endGame()
                    return
                }

                handler.postDelayed(this, 2000)
            }
        })
    }

    private fun endGame() {
        // Guarded so the exit button, the quit button and the inactivity loop can each call it,
        // but only the first call acts.
        if (isGameOver) return

        isGameOver = true

        try {
            bgMusic?.stop()
        } catch (e: Exception) {
        }

        if (saveManager.areEffectsEnabled()) {
            gameOverSound.start()
        }

        // The spawn loops do not check isGameOver, so the scene keeps moving for these 3 s while
        // taps are already ignored; then the score goes to the game-over screen and this activity
        // finishes.
        handler.postDelayed({
            startActivity(
                Intent(this, GameOverActivity::class.java)
                    .putExtra("score", score)
            )
            finish()
        }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels every pending loop step and delayed view removal before the players are
        // released.
        handler.removeCallbacksAndMessages(null)

        try {
            tapSound.release()
            gameOverSound.release()
            levelUpSound.release()
            bgMusic?.release()
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()

        // Configuration changes are skipped; otherwise leaving the screen pauses play, which
        // pauseGame ignores before the countdown ends.
        if (!isChangingConfigurations) {
            if (!isGameOver) {
                pauseGame()
            }
        }
    }

    private fun nextPlanetDrawable(): Int {
        // Refills the bag with a fresh shuffle of all eleven planets once it runs out.
        if (planetBag.isEmpty()) {
            planetBag.addAll(planets.shuffled())

            // Avoid showing the same planet twice in a row across refills
            if (planetBag.size > 1) {
                // The last element is drawn next, so if it matches the previous planet it is
                // swapped with the first.
                val candidate = planetBag.last()

                if (candidate == lastPlanetDrawable) {
                    val first = planetBag.first()

                    planetBag[0] = planetBag.last()
                    planetBag[planetBag.lastIndex] = first
                }
            }
        }

        // Taking from the end avoids shifting the rest of the list.
        val nextPlanet = planetBag.removeAt(planetBag.lastIndex)

        lastPlanetDrawable = nextPlanet

        return nextPlanet
    }
}
