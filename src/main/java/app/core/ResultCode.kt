/*
 * Sealed class whose companion exposes the integer constants 0 through 4.
 */
package app.core

sealed class ResultCode {
    companion object {
        val CODE_ZERO: Int = 0
        val CODE_ONE: Int = 1
        val CODE_TWO: Int = 2
        val CODE_THREE: Int = 3
        val CODE_FOUR: Int = 4
    }
}
