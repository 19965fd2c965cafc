package analytics

/** Firebase Analytics keeps at most 100 characters of a string parameter value. */
private const val MAX_PARAM_LENGTH = 100

/** The value cut to the length an analytics parameter keeps; null becomes "". */
fun sanitize(value: String?): String = value.orEmpty().take(MAX_PARAM_LENGTH)

/** The throwable's full stack trace as text; null gives "". */
fun stackTrace(e: Throwable?): String = e?.stackTraceToString().orEmpty()
