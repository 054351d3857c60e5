/*
 * Declares five orb kinds as a fixed set of constants.
 */
package com.sytania.model

enum class OrbType { NORMAL, BONUS, SLOW, DANGER, MEGA }
