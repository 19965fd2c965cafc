/*
 * Wraps a string label in an inline value class; the private constructor is called only for enter
 * and exit.
 */
package transition

@JvmInline
value class TransitionType private constructor(val value: String) {

    override fun toString(): String = value

    companion object {
        val enter: TransitionType = TransitionType("Enter")
        val exit: TransitionType = TransitionType("Exit")
    }
}
