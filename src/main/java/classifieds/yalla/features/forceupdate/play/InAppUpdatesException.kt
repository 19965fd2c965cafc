/*
 * Base exception for in-app update errors, carrying a message and an optional cause.
 */
package classifieds.yalla.features.forceupdate.play

open class InAppUpdatesException(
  name: String,
  parent: Throwable? = null
) : Exception(name, parent)
