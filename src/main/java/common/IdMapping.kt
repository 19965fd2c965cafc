package common

/** Server ids pass through as they are; a missing id stays null. */
fun toId(id: Long?): Long? = id
