/*
 * Open base exception that passes its message and optional cause to Exception.
 */
package classifieds.yalla.features.auth.oauth

open class GoogleServicesException(
    message: String,
    private val throwable: Throwable? = null
) : Exception(message, throwable)
