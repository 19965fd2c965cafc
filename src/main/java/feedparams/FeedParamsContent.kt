package feedparams

import classifieds.yalla.presentation_base.model.FilterParamModel

/** The row of filter params shown above the feed. */
data class FeedParamsContent(val params: List<FilterParamModel>)
