/*
 * Models the options a rating prompt can show as a sealed set of singletons carrying title and
 * button label resources plus enabled and highlighted flags. Most options reuse one of two
 * abstract families whose settings match; the rest set their values directly.
 */
package app.ratingprompt.options

import analytics.events.Strings
import app.resources4.StringResources

sealed class SurveyOption(
    open val titleRes: Int = 0,
    val enabled: Boolean = false,
    val positiveRes: Int = 0,
    val negativeRes: Int = 0,
    val highlighted: Boolean = false
) {

    abstract class CommentOption(override val titleRes: Int) : SurveyOption(
        titleRes = titleRes,
        enabled = true,
        positiveRes = StringResources.all_send,
        negativeRes = StringResources.rate_us_ask_later,
        highlighted = true
    )

    abstract class RatingOption(override val titleRes: Int) : SurveyOption(
        titleRes = titleRes,
        enabled = true,
        positiveRes = StringResources.all_send,
        negativeRes = StringResources.rate_us_ask_later,
        highlighted = true
    )

    object RateOption : RatingOption(StringResources.rate_us_rate_title)

    object FeedbackOption : CommentOption(StringResources.rate_us_feedback_title)

    /**
     * Only the positive label is given, so the title and negative label stay 0 and the option is
     * neither enabled nor highlighted.
     */
    object OkOption : SurveyOption(
        positiveRes = Strings.ok
    )

    object BadRatingOption : CommentOption(StringResources.nps_comment_for_bad_rating_title)

    object NpsRateOption : RatingOption(StringResources.nps_rate_title)
}
