/*
 * Lists developer-only flags with a display title and description. Entries are off by default and
 * need a restart unless they override either setting.
 */
package classifieds.yalla.shared.flags.impl.flags

import classifieds.yalla.shared.flags.Flag
import classifieds.yalla.shared.flags.Preconditions

enum class DeveloperFlag(
    override val key: String,
    val title: String,
    val description: String,
    override val defaultValue: Boolean = false,
    val requiresRestart: Boolean = true,
    override val preconditions: Preconditions? = null,
) : Flag {

    /**
     * Overrides the class default so that toggling it needs no restart.
     */
    FLIPPER_GLIDE(
        key = "dev.flipper_glide",
        title = "Flipper for Glide",
        description = "Enables network inspections for image loading library via Chrome Dev tools.",
        defaultValue = false,
        requiresRestart = false,
    ),
    /**
     * States the class defaults explicitly, so it stays off and a change needs a restart.
     */
    LEAK_CANARY(
        key = "dev.leakcanary",
        title = "LeakCanary",
        description = "Enables LeakCanary library for Android memory leaks inspection.",
        defaultValue = false,
        requiresRestart = true,
    ),
}
