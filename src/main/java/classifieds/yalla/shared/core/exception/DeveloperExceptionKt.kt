package classifieds.yalla.shared.core.exception

/**
 * Returns Nothing, so a call can end an expression, such as the right side of ?:.
 */
fun fail(msg: String = "Something went wrong and this is pretty confusing for a developer.", cause: Throwable? = null): Nothing =
    throw (DeveloperException(msg, cause))

/** Ends a screen-result handler that got a result of a type it does not expect. */
fun throwUnexpectedResult(): Nothing = fail("Unexpected result")

fun unexpectedState(): Nothing = fail("Unexpected state")
