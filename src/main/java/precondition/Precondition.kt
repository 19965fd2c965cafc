package precondition

/**
 * A condition that must hold before a flag may be on; when it does not, the flag reads as off.
 */
interface Precondition {
    fun isMet(): Boolean
}
