package app.devtools

/** A development tool the component applies once it is built, when dev tools are enabled. */
interface DevTool {
    fun apply()
}
