package estimation

/** How well one factor of the phone (connection, battery, storage) suits an update: Good, or a Warning / Bad with the reason. */
sealed class ConnectionEstimate {
    object Good : ConnectionEstimate() {
        override fun toString(): String = "Good"
    }

    data class Warning(val message: String) : ConnectionEstimate()

    data class Bad(val message: String) : ConnectionEstimate()
}
