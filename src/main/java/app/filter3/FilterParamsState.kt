package app.filter3

/**
 * One step of the location radius slider: the radius value it selects and its position on the
 * slider, between 0 and 1.
 */
data class FilterParamsState(val radius: Int, val progress: Float)
