/*
 * Base runtime exception for Google auth errors, with an optional cause.
 */
package classifieds.yalla.features.auth.social.google

open class GoogleAuthException(
    message: String,
    private val throwable: Throwable? = null,
) : RuntimeException(message, throwable)
