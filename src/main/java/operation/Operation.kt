package operation

/**
 * Marker for classes that carry out data operations for the presentation layer.
 */
interface Operation
