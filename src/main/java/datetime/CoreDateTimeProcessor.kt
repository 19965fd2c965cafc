package datetime

/** The platform-independent side of the date formatter; no caller needs members of its own. */
interface CoreDateTimeProcessor
