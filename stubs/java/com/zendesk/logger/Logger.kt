// Stand-in for the Zendesk support SDK's logger switch (see zendesk/core/Zendesk.kt).
package com.zendesk.logger

object Logger {
    @JvmStatic
    var isLoggable: Boolean = false
        private set

    @JvmStatic
    fun setLoggable(loggable: Boolean) {
        isLoggable = loggable
    }
}
