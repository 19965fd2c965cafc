/*
 * Gives each screen the qualified name of its runtime class as its key.
 */
package classifieds.yalla.shared.conductor.screens

import kotlin.reflect.KClass

/**
 * Router's screen.
 *
 */
abstract class Screen {
    val screenKey: String = screenKeyFor(this::class)

    companion object {
        fun screenKeyFor(kClass: KClass<*>): String = kClass.qualifiedName!!
    }
}
