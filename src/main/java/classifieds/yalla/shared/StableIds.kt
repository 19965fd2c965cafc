package classifieds.yalla.shared

/**
 * Ids and hash codes that stay the same across runs: list items with String ids get a Long id from here.
 */
object StableIds {

    fun hash(vararg values: Any?): Int = hashValues(*values)

    fun hashOf(id: Long): Int = id.hashCode()

    fun stableId(value: String): Int = value.hashCode()

    /** A numeric id is used as it is; any other String gets its 64-bit FNV-1a hash. */
    fun fromString(value: String): Long {
        value.toLongOrNull()?.let { return it }
        var hash = -0x340d631b7bdddcdbL
        for (c in value) {
            hash = (hash xor c.code.toLong()) * 0x100000001b3L
        }
        return hash
    }
}
