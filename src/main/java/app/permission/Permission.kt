/*
 * Holds one permission's name, its grant result and its rationale flag as a value object;
 * equality, hashing and text form all use these same three fields.
 */
package app.permission

/**
 * Container for a permission request result
 */
class Permission(
    private val name: String,
    private val granted: Boolean,
    private val shouldShowRationale: Boolean
) {
    fun getGranted() = granted

    /**
     * Uses a 31-multiplier fold over name, granted, then rationale, with booleans as 1 or 0, so
     * equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + (if (granted) 1 else 0)
        result = result * 31 + (if (shouldShowRationale) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Requires an exact class match, so an instance of a subclass never equals a Permission.
        if (other == null || Permission::class.java != other.javaClass)
            return false

        val that = other as Permission

        return granted == that.granted &&
                shouldShowRationale == that.shouldShowRationale &&
                name == that.name
    }

    override fun toString(): String {
        return "Permission{" +
                "name='" + name + '\''.toString() +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRationale +
                '}'.toString()
    }
}
