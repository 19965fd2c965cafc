package classifieds.yalla.shared

/**
 * An exception that indicates developer made a mistake during code
 */

@Suppress("ktlint:standard:class-naming")
class DeveloperException(developerMessage: String, cause: Throwable? = null) : Exception(
    "Developer run into mistake: $developerMessage",
    cause,
)
