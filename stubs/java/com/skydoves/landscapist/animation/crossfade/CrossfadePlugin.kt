// Stand-in for Landscapist animation (com.skydoves:landscapist-animation): not served by the registry; fades a loaded image in.
package com.skydoves.landscapist.animation.crossfade

import com.skydoves.landscapist.components.ImagePlugin

/** duration is the fade-in time in milliseconds. */
data class CrossfadePlugin(val duration: Int = 250) : ImagePlugin
