/*
 * Holds ready-made composable snippets that draw illustrative example scenes: picture backgrounds
 * overlaid with captioned arrows, a mock weekly schedule, two chat bubbles, and a mock
 * similar-products block. Because each snippet is a `val` on an `object`, its lambda instance is
 * created once and the same reference is reused on every recomposition. Most snippets have a
 * `BoxScope` receiver, so callers must invoke them inside a `Box`, where `align` places the
 * overlays over the background image. The private helpers at the end rename and forward arguments
 * to `LabeledArrowTop`, `LabeledArrowBottom`, `DayHours` and `AdSquare`. `showLabeledArrowTop`
 * folds its padding arguments into the modifier, while `showLabeledArrowBottom` passes them on as
 * separate parameters.
 */
package classifieds.yalla.loyalty_presentation.ui.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources as StringIds
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing

object LoyaltyExamplesSingletons {

    /**
     * A plain `() -> Unit` lambda with no `BoxScope`, so it can be placed in any layout. Its text
     * is resolved from string resources at composition time, so it follows the current locale.
     */
    val bonusTransferLambda: @Composable () -> Unit = {
        Text(stringResource(StringIds.loyalty_bonus_transfer))
    }

    /**
     * Also receiver-less, so it is usable outside a `Box`. The icon has no content description, so
     * accessibility services skip it.
     */
    val consumptionIconLambda: @Composable () -> Unit = {
        Icon(painterResource(DrawableIds.ic_consumption), contentDescription = null)
    }

    /**
     * The image is centred. The caption sits at the bottom centre, and
     * `Alignment.CenterHorizontally` is passed through to `LabeledArrowTop`. `showLabeledArrowTop`
     * adds `arrowTop` to `top`, so the caption's modifier gets 0 + 40 = 40dp top padding and 48dp
     * bottom padding, with the default 180dp width cap.
     */
    val uniqueLinkLambda:  @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(DrawableIds.img_unique_link),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center))
        showLabeledArrowTop(
            Modifier.align(Alignment.BottomCenter),
            stringResource(StringIds.unique_name_on_lalafo),
            DrawableIds.arrow_top_right,
            Alignment.CenterHorizontally,
            bottom = 48.dp,
            arrowTop = 40.dp
        )
    }


    /**
     * The background image takes the `Box`'s default placement. The caption is pinned top-end,
     * kept 92dp from the end edge, and capped at 116dp wide, so longer translations wrap rather
     * than run over the picture.
     */
    val socialsLambda:  @Composable BoxScope.() -> Unit = {
        Image(painter = painterResource(DrawableIds.img_socials), contentDescription = null)
        showLabeledArrowTop(
            Modifier.align(Alignment.TopEnd),
            stringResource(StringIds.edit_profile_users_networks),
            DrawableIds.arrow_top_right,
            Alignment.End,
            width = 116.dp,
            end = 92.dp
        )
    }

    /**
     * Unlike the other snippets, this one builds its caption inline from two arrow images and a
     * text rather than going through a helper. The column is pinned top-end, inset 80dp from the
     * top and 82dp from the end, and at most 160dp wide. `Alignment.End` right-aligns all three
     * children.
     */
    val brandingLambda:  @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(DrawableIds.img_branding),
            contentDescription = null
        )
        Column(
            Modifier
                .padding(top = 80.dp, end = 82.dp)
                .widthIn(max = 160.dp)
                .align(Alignment.TopEnd),
            horizontalAlignment = Alignment.End,
        ) {
            // The 30dp end padding shifts this arrow leftward relative to the right-aligned text
            // below it.
            Image(
                painter = painterResource(DrawableIds.arrow_top_right),
                contentDescription = null,
                modifier =  Modifier.padding(end = 30.dp, bottom = 4.dp))

            // The label is upper-cased in code, so the resource itself can stay in normal case. At
            // most two lines are shown, with an ellipsis once the 160dp column width is exceeded.
            Text(
                text = stringResource(StringIds.edit_profile_branding).uppercase(),
                modifier = Modifier.padding(end = 20.dp, bottom = 4.dp),
                style = AppTheme.typography.title,
                color = AppTheme.colors.accent,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                textAlign = TextAlign.End
                )
            // A second arrow under the text, with no padding, so it sits flush against the
            // column's end edge.
            Image(
                painter = painterResource(DrawableIds.arrow_right_down),
                contentDescription = null
            )
        }
    }

    /**
     * The caption is pinned top-centre. `arrowStart` 32dp and `arrowEnd` 8dp are forwarded to
     * `LabeledArrowBottom` as `iconStart`/`iconEnd`, and `top` 26dp as `paddingTop`. The other
     * paddings stay 0.
     */
    val galleryLambda:  @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(DrawableIds.img_gallery),
            contentDescription = null,
        )
        showLabeledArrowBottom(
            Modifier.align(Alignment.TopCenter),
            stringResource(StringIds.gallery),
            DrawableIds.arrow_down_left,
            arrowStart = 32.dp,
            top = 26.dp,
            arrowEnd = 8.dp
        )
    }

    /**
     * Same layout as the socials example, but with a 110dp width cap and only 48dp end inset.
     */
    val bannerLambda:  @Composable BoxScope.() -> Unit = {
        Image(painter = painterResource(DrawableIds.img_banner), contentDescription = null )
            showLabeledArrowTop(
                Modifier.align(Alignment.TopEnd),
                stringResource(StringIds.edit_profile_banner),
                DrawableIds.arrow_top_right,
                Alignment.End,
                width = 110.dp,
                end = 48.dp,
            )
        }

    /**
     * Two overlays on the image: a one-line headline placed by padding alone (80dp start, 96dp
     * top), and a captioned arrow. Neither calls `align`, so both take the enclosing `Box`'s
     * default content alignment. The caption's top padding comes out as 116 + 0 = 116dp, because
     * `arrowTop` is left at 0.
     */
    val examplePromoLambda:  @Composable BoxScope.() -> Unit = {
        Image(painter = painterResource(DrawableIds.img_example_pro), contentDescription = null )
        Text(stringResource(StringIds.all_business),
            Modifier.padding(start = 80.dp, top = 96.dp),
            style = AppTheme.typography.headline,
            color = AppTheme.colors.accent,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        showLabeledArrowTop(
            text = stringResource(StringIds.loyalty_business_and_pro),
            arrowRes = DrawableIds.arrow_top_left,
            width = 120.dp,
            top =  116.dp,
            start=  32.dp
        )
    }
    /**
     * The caption is pinned bottom-start with all four paddings set. The mock schedule row is
     * placed purely by its 148dp start and 100dp top padding.
     */
    val workHoursLambda:  @Composable BoxScope.() -> Unit = {
        Image(painter = painterResource(DrawableIds.img_work_hours), contentDescription = null)
        showLabeledArrowBottom(
            Modifier.align(Alignment.BottomStart),
            stringResource(StringIds.edit_profile_work_hours),
            DrawableIds.arrow_right_down,
            top =  20.dp,
            end=  72.dp,
            bottom= 56.dp,
            start = 88.dp
        )
        Row(
            Modifier.padding(start = 148.dp, top = 100.dp)
        ) {
            // The clock icon is tinted with the secondary text colour so it matches the schedule
            // rows. Its empty content description still exposes an empty label to accessibility.
            Icon(
                painterResource(DrawableIds.ic_clock),
                contentDescription = "",
                modifier = Modifier.size(SizeTokens.size12),
                tint = AppTheme.colors.text.secondary
            )
            // The fixed 116×120dp box means all seven day rows must fit in 120dp. Anything beyond
            // that size is clipped or overlaps rather than growing the row.
            Column(
                Modifier
                    .padding(horizontal = Spacing.xSmall)
                    .size( 116.dp, 120.dp)
            ) {
                // The index passed alongside each localized day name runs 1 to 7, Monday through
                // Sunday. `DayHours` receives it unchanged.
                showDayHours(stringResource(StringIds.day_monday_f), 1)
                showDayHours(stringResource(StringIds.day_tuesday_f), 2)
                showDayHours(stringResource(StringIds.day_wednesday_f), 3)
                showDayHours(stringResource(StringIds.day_thursday_f), 4)
                showDayHours(stringResource(StringIds.day_Friday_f), 5)
                showDayHours(stringResource(StringIds.day_saturday_f), 6)
                showDayHours(stringResource(StringIds.day_sunday_f), 7)

            }
            // A trailing arrow icon after the schedule column, styled the same as the clock icon.
            Icon(
                painterResource(DrawableIds.ic_arrow_up),
                contentDescription = "",
                modifier = Modifier.size(SizeTokens.size12),
                tint = AppTheme.colors.text.secondary
            )
        }
    }
    /**
     * Draws an incoming bubble with a captioned arrow beside it, then an outgoing bubble decorated
     * with stars and a seen mark. The two blocks are stacked in a `Column` with 8dp padding all
     * round.
     */
    val autoReplyLambda: @Composable  BoxScope.() -> Unit = {
        Column(
            Modifier.padding(8.dp)
        ) {
            Row {
                // Modifier order matters here. The first padding is an outer margin, then the
                // shape is clipped, then the background is painted. The last padding is inner
                // space between the bubble edge and its text, so reordering would paint the
                // background into the margin.
                Column(
                    Modifier
                        .widthIn(max = 164.dp)
                        .padding(start = Spacing.medium, top = Spacing.medium)
                        .clip(AppTheme.shapes.medium)
                        .background(AppTheme.colors.highlight.container)
                        .padding(horizontal = Spacing.large, vertical = Spacing.medium)
                ) {
                    // The text colour is a fixed ARGB literal instead of a theme colour, so it
                    // does not change with the theme.
                    Text(
                        stringResource(StringIds.edit_profile_example_autoreply1),
                        color = Color(0xFF0A1331),
                        style = AppTheme.typography.body1,
                    )
                    // The time is a fixed literal rather than a formatted clock value. It is
                    // right-aligned inside the bubble by `align(Alignment.End)` from
                    // `ColumnScope`.
                    Text(
                        "06:31",
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(top = Spacing.xxSmall),
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption,
                    )
                }
                // `Alignment.Bottom` lines the caption up with the bubble's bottom edge within the
                // `Row`. `bottom` 24dp and `start` 120dp become `paddingBottom` and
                // `paddingStart`.
                showLabeledArrowBottom(
                    Modifier.align(Alignment.Bottom),
                    stringResource(StringIds.edit_profile_auto_reply_messages),
                    DrawableIds.arrow_down_left,
                    arrowStart = 8.dp,
                    top = 24.dp,
                    bottom = 24.dp,
                    start = 120.dp
                )
            }
            // The `Box` is aligned to the end of the outer `Column`, giving the outgoing-bubble
            // look. The 70dp start padding keeps it from reaching the left edge. Being a `Box`, it
            // lets the stars below overlap the bubble.
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(start = 70.dp)
            ){
                // Same margin, clip, background, then inner padding sequence as the first bubble.
                // Here the 36dp end margin leaves room for the stars at the top-end, and the width
                // is capped at 220dp.
                Column(
                    modifier = Modifier
                        .padding(start = Spacing.small, top = Spacing.medium, end = 36.dp, bottom = Spacing.large)
                        .widthIn(max = 220.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppTheme.colors.surfaces.card)
                        .padding(horizontal = Spacing.large, vertical = Spacing.medium)
                ) {
                    // Uses the primary text colour on the card surface, unlike the first bubble's
                    // fixed colour.
                    Text(
                        stringResource(StringIds.edit_profile_example_autoreply2),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.body1,
                    )
                    // This caption uses `Spacing.xSmall` top padding, where the first bubble uses
                    // `xxSmall`.
                    Text("06:31",
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(top = Spacing.xSmall),
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption,
                    )
                }
                // Decorative star at the bottom-start corner. Its `Spacing.large` bottom padding
                // matches the bubble's bottom margin, so the star lines up with the card edge.
                Image(
                    painterResource(DrawableIds.ic_star_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(bottom = Spacing.large)
                        .size(SizeTokens.size24)
                )
                // A smaller 16dp star near the top-end, inset 42dp from the end.
                Image(
                    painterResource(DrawableIds.ic_star_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 42.dp)
                        .size(SizeTokens.size16)
                )
                // A 24dp star 20dp below the top, inside the 36dp end margin left by the bubble.
                Image(
                    painterResource(DrawableIds.ic_star_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 20.dp, end = Spacing.small)
                        .size(SizeTokens.size24)
                )
                // The seen mark sits bottom-end, 14dp from the end inside the same 36dp margin,
                // and shares the bubble's bottom padding.
                Image(
                    painterResource(DrawableIds.ic_chat_msg_seen),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 14.dp, bottom = Spacing.large)
                        .size(SizeTokens.size16)
                )
            }
        }

    }
    /**
     * A mock listing header, a title and a 2×2 grid of ad squares sit in a top-centred `Box` with
     * stars overlaid. A captioned arrow is then pinned bottom-start of the outer `Box`, 196dp
     * down.
     */
    val similarProductsLambda:  @Composable BoxScope.() -> Unit = {
        Box(Modifier.align(Alignment.TopCenter)) {
            // The `Spacing.xLarge` end padding reserves a strip on the right that the stars
            // overlap.
            Column(
                Modifier
                    .padding(end = Spacing.xLarge)
                    .wrapContentHeight()
            ) {
                // The theme colour is read here, in composable scope, because `onDraw` runs in a
                // `DrawScope`, where composable theme accessors cannot be called. The value is
                // captured by the draw lambda.
                Box(Modifier.padding(start = Spacing.medium, top = Spacing.large)) {
                    val couldBuyColor = AppTheme.colors.brand.main
                    // Three rounded text-line placeholders next to a round avatar placeholder
                    Canvas(
                        modifier = Modifier.size(178.dp, 46.dp),
                        onDraw = {
                            val cornerRadius = 12.dp.toPx()
                            drawRoundRect(
                                color = couldBuyColor,
                                topLeft = Offset(60.dp.toPx(), 0f),
                                size = Size(113.dp.toPx(), 15.dp.toPx()),
                                cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                            )
                            drawRoundRect(
                                color = couldBuyColor,
                                topLeft = Offset(60.dp.toPx(), 21.dp.toPx()),
                                size = Size(119.dp.toPx(), 7.dp.toPx()),
                                cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                            )
                            drawRoundRect(
                                color = couldBuyColor,
                                topLeft = Offset(60.dp.toPx(), 34.dp.toPx()),
                                size = Size(39.dp.toPx(), 9.dp.toPx()),
                                cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                            )
                            drawCircle(
                                color = couldBuyColor,
                                center = Offset(23.dp.toPx(), 23.dp.toPx())
                            )

                        }
                    )
                }
                // The section title is limited to one line with an ellipsis.
                Text(
                    stringResource(StringIds.ad_page_similar_products),
                    Modifier.padding(start = Spacing.medium, top = Spacing.tiny),
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.subtitle
                )
                // Top row of the grid, drawn with `lifted` false, the default. Each call's
                // `colorId` becomes `AdSquare`'s `backgroundColor`, and `starIconId` becomes its
                // `textColor`.
                Row {
                    adSquare(colorId = ColorIds.placeholder_1, starIconId = ColorIds.purple)
                    adSquare(colorId = ColorIds.themed_yellow_info_banner, starIconId = ColorIds.yellow)
                }
                // Bottom row of the grid, drawn with `lifted = true`, which `adSquare` forwards as
                // `selected = true`.
                Row {
                    adSquare(lifted = true, colorId = ColorIds.orange_2, starIconId = ColorIds.orange)
                    adSquare(lifted = true, colorId = ColorIds.green_light_2, starIconId = ColorIds.green)
                }
            }
            // Without `align`, this star takes the `Box`'s default placement, 106dp down,
            // overlapping the grid.
            Image(
                painterResource(DrawableIds.ic_star_blue),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 106.dp)
                    .size(SizeTokens.size24)
            )
            // Both lower stars are placed from the bottom-start corner by padding: 104dp/27dp
            // here, and 196dp/58dp for the next one.
            Image(
                painterResource(DrawableIds.ic_star_blue),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 104.dp, bottom = 27.dp)
                    .size(18.dp)
            )
            Image(
                painterResource(DrawableIds.ic_star_blue),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 196.dp, bottom = 58.dp)
                    .size(SizeTokens.size14)
            )
        }
        showLabeledArrowBottom(
            Modifier.align(Alignment.BottomStart),
            stringResource(StringIds.edit_profile_no_competitors),
            DrawableIds.arrow_down_left,
            top = 196.dp,
            end =  148.dp,
            bottom = 24.dp,
            start = 140.dp
        )
    }


}

/**
 * The examples' labelled arrows, day rows and ad squares under the names and argument names used
 * above; LoyaltyCaptionsKt draws them. top/start/end/bottom pad the whole label outside its width
 * cap; arrowTop/arrowStart/arrowEnd pad the arrow only.
 */
@Composable
private fun showLabeledArrowTop(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes arrowRes: Int,
    alignment: Alignment.Horizontal = Alignment.Start,
    top: Dp = 0.dp,
    start: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp,
    width: Dp = 180.dp,
    arrowTop: Dp = 0.dp
) = LabeledArrowTop(
    modifier.padding(start = start, top = top + arrowTop, end = end, bottom = bottom).widthIn(max = width),
    text,
    arrowRes,
    alignment
)

/**
 * A pure rename: the short argument names used by the snippets map one-to-one onto
 * `LabeledArrowBottom`'s `padding*` and `icon*` parameters. The modifier is passed through
 * untouched, unlike `showLabeledArrowTop`, which applies padding and a width cap to the modifier
 * itself.
 */
@Composable
private fun showLabeledArrowBottom(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes arrowRes: Int,
    top: Dp = 0.dp,
    start: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp,
    arrowStart: Dp = 0.dp,
    arrowEnd: Dp = 0.dp
) = LabeledArrowBottom(
    modifier,
    text,
    arrowRes,
    paddingTop = top,
    paddingStart = start,
    paddingEnd = end,
    paddingBottom = bottom,
    iconStart = arrowStart,
    iconEnd = arrowEnd
)

/**
 * Forwards the day label and its position unchanged.
 */
@Composable
private fun showDayHours(text: String, index: Int) = DayHours(text, index)

/**
 * Maps `lifted` to `selected`, `colorId` to `backgroundColor`, and `starIconId` to `textColor`.
 * The grid rows above pass colour resource ids for both colour arguments.
 */
@Composable
private fun adSquare(lifted: Boolean = false, colorId: Int, starIconId: Int) =
    AdSquare(selected = lifted, backgroundColor = colorId, textColor = starIconId)
