/*
 * Holds a lower and an upper bound of any type; either may be null.
 */
package app.bounds

internal data class ApproximationBounds(
  val lower: Any?,
  val upper: Any?,
)
