/*
 * Defines the exception thrown for developer mistakes, wrapping a cause.
 */
package classifieds.yalla.shared.core.exception

class DeveloperException(developerMessage: String, cause: Throwable?) : Exception("Developer run into mistake: $developerMessage", cause)
