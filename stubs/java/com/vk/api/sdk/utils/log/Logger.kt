// Stand-in for the VK SDK (com.vk:android-sdk-core): not served by the registry; VK sign-in is unavailable here.
package com.vk.api.sdk.utils.log

interface Logger {
    val logLevel: Lazy<LogLevel>

    fun log(level: LogLevel, msg: String?, throwable: Throwable?)

    enum class LogLevel {
        VERBOSE,
        DEBUG,
        WARNING,
        ERROR,
        NONE,
    }
}
