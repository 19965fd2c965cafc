/*
 * Gives integer codes on = 1 and off = 0, using an identity mapping.
 */
package app.util

internal abstract class BinaryState {

    companion object {

        val on: Int = toState(1)

        val off: Int = toState(0)

        private fun toState(codeValue: Int): Int = codeValue
    }
}
