/*
 * Pairs an initial and a target value, both nullable and untyped, with structural equality.
 */
package transition

data class TargetState(
    val initial: Any?,
    val target: Any?
)
