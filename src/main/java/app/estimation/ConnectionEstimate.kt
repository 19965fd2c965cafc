package app.estimation

/** How well the device can send data right now: Ok, or a Warning / Critical with the reason. */
sealed class ConnectionEstimate {
    object Ok : ConnectionEstimate() {
        override fun toString(): String = "Ok"
    }

    data class Warning(val message: String) : ConnectionEstimate()

    data class Critical(val message: String) : ConnectionEstimate()
}
