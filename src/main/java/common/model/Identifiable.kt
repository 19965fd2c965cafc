package common.model

/**
 * A list item with a stable id, used by adapters and diffing to tell items apart.
 */
interface Identifiable {
    fun id(): Long
}
