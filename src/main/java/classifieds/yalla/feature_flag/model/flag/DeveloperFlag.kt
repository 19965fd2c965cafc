/*
 * Enumerates two Boolean flags, each binding a key to a title and description; both default to
 * false, and only FLIPPER_GLIDE overrides requiresRestart, so LEAK_CANARY keeps the constructor
 * default of true.
 */
package classifieds.yalla.feature_flag.model.flag

import precondition.Precondition

enum class DeveloperFlag(
    override val key: String,
    val title: String,
    val description: String,

    override val defaultValue: Boolean = false,
    val requiresRestart: Boolean = true,

    override val preconditions: Precondition? = null
) : Flag {

    FLIPPER_GLIDE(
        key = "dev.flipper_glide",
        title = "Flipper for Glide",
        description = "Enables network inspections for image loading library via Chrome Dev tools.",
        requiresRestart = false
    ),

    LEAK_CANARY(
        key = "dev.leakcanary",
        title = "LeakCanary",
        description = "Enables LeakCanary library for Android memory leaks inspection."
    )
}
