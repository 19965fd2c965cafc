package classifieds.yalla.feature_flag.model.flag

import precondition.Precondition

/**
 * A flag is looked up by its key; its default value and preconditions travel with it.
 */
interface Flag {
    val key: String
    val defaultValue: Boolean
    val preconditions: Precondition?
}
