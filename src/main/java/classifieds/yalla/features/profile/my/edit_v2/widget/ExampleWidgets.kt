/*
 * Draws static Compose previews that explain parts of a profile edit screen. Most public
 * Example…UI functions fill a 260dp white strip through ImageBox, draw a picture in it and overlay
 * an uppercase caption with an arrow drawable aimed at the part being described. The private
 * LabeledArrowTop and LabeledArrowBottom helpers stack arrow and caption in either order. Callers
 * place them with alignment plus fixed dp paddings fitted to each picture. ExampleBlock and
 * ExampleCard give a second framing path, used by ExampleProfileUI: an optional title, a 240dp
 * rounded card and a 56dp gap. No state is kept; every value comes from parameters or resources.
 */
package classifieds.yalla.features.profile.my.edit_v2.widget

import com.lalafo.R.string as StringIds
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import profile2.ContactExampleItem
import classifieds.yalla.features.profile.my.business.edit.data.ui.Day
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws a fixed 93dp coloured square with the "posting your ad" label centred in it. isCropped
 * squares off the bottom corners and pushes the text down.
 */
@Composable
fun AdSquare(
    modifier: Modifier = Modifier,
    isCropped: Boolean = false,
    @ColorRes boxColor: Int,
    @ColorRes textColor: Int,
) {
    // Modifier order matters here. The first padding acts as an outer margin before requiredSize,
    // and clip comes before background so the colour gets the rounded corners. The inner top
    // padding then shrinks the area that wrapContentHeight centres the text in. Cropped example:
    // 93dp minus 12dp leaves 81dp, so the text centre sits 6dp below the square's centre.
    Text(
        modifier = modifier
            .padding(top = 8.dp, start = 8.dp)
            .requiredSize(93.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomEnd = if (isCropped) 0.dp else 12.dp,
                    bottomStart = if (isCropped) 0.dp else 12.dp,
                )
            )
            .background(colorResource(id = boxColor))
            .padding(
                top = if (isCropped) 12.dp else 0.dp,
            )
            .wrapContentHeight(),
        text = stringResource(StringIds.posting_your_ad),
        style = MaterialTheme.typography.body1.copy(
            fontSize = 12.sp,
            lineHeight = 18.sp,
        ),
        color = colorResource(id = textColor),
        textAlign = TextAlign.Center,
    )
}

/**
 * One contact line: a tinted 12dp icon followed by the title in 8sp text, with 6dp below each
 * line.
 */
@Composable
private fun TextWithIcon(@DrawableRes iconResId: Int, title: String, twoLines: Boolean = false) {
    Row(
        modifier = Modifier.padding(bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier
                .padding(end = 6.dp)
                .requiredSize(12.dp),
            painter = painterResource(id = iconResId),
            contentDescription = "",
            tint = colorResource(id = ColorIds.themed_icon_tint)
        )
        Column {
            Text(
                text = title,
                style = MaterialTheme.typography.h6.copy(
                    fontSize = 8.sp,
                    lineHeight = 12.sp
                ),
                color = colorResource(id = ColorIds.dark_indigo),
            )
            // When twoLines is set, the same title string is drawn a second time, 4dp below the
            // first.
            if (twoLines) {
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = title,
                    style = MaterialTheme.typography.h6.copy(
                        fontSize = 8.sp,
                        lineHeight = 12.sp
                    ),
                    color = colorResource(id = ColorIds.dark_indigo),
                )
            }
        }
    }
}

/**
 * Draws one row of the work-hours table. The day name is on the left and the hours, or the closed
 * label, are on the right, both cut to one line.
 */
@Composable
private fun DayHours(day: String, index: Int, hours: String) {
    Row {
        // weight(1f) makes the day name take only the width left after the hours text is measured.
        // A long day name is therefore ellipsized before the hours are. Example: a value of 6
        // shows the closed label, while 0 to 5 show hours.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 4.dp),
            text = day,
            style = MaterialTheme.typography.h6.copy(
                fontSize = 8.sp,
                lineHeight = 12.sp
            ),
            color = colorResource(id = ColorIds.dark_indigo),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            // Entries past index 5 show the closed label instead of the hours
            text = if (index > 5) stringResource(StringIds.pro_account_ad_details_state_closed) else hours,
            style = MaterialTheme.typography.h6.copy(
                fontSize = 8.sp,
                lineHeight = 12.sp
            ),
            color = colorResource(id = ColorIds.dark_indigo),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Column with the caption above the arrow image. Text is uppercased and limited to two lines, then
 * ellipsized.
 */
@Composable
private fun LabeledArrowBottom(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconResId: Int,
    boxTopPadding: Dp = 0.dp,
    boxLeftPadding: Dp = 0.dp,
    boxEndPadding: Dp = 0.dp,
    boxBottomPadding: Dp = 0.dp,
    textLeftPadding: Dp = 0.dp,
    imgLeftPadding: Dp = 0.dp,
    maxWidth: Dp = 180.dp,
) {
    // Padding comes before widthIn, so maxWidth limits only the inner content. Example: with
    // boxLeftPadding 20dp and maxWidth 88dp, the whole label can be up to 108dp wide.
    Column(
        modifier = modifier
            .padding(
                top = boxTopPadding,
                start = boxLeftPadding,
                end = boxEndPadding,
                bottom = boxBottomPadding,
            )
            .widthIn(max = maxWidth),
        horizontalAlignment = Alignment.Start,
    ) {
        // textAlign End right-aligns wrapped lines inside the width-limited column. The column's
        // horizontalAlignment stays Start.
        Text(
            modifier = Modifier.padding(start = textLeftPadding, bottom = 6.dp),
            text = text.uppercase(),
            style = MaterialTheme.typography.h5,
            color = colorResource(id = ColorIds.themed_link_text_color),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Image(
            modifier = Modifier.padding(start = imgLeftPadding),
            painter = painterResource(id = iconResId),
            contentDescription = null
        )
    }
}

/**
 * Mirror of LabeledArrowBottom with the arrow image above the caption. contentAlignment chooses
 * where both sit horizontally. The width cap is fixed at 180dp, with no maxWidth parameter.
 */
@Composable
private fun LabeledArrowTop(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconResId: Int,
    contentAlignment: Alignment.Horizontal = Alignment.Start,
    boxTopPadding: Dp = 0.dp,
    boxLeftPadding: Dp = 0.dp,
    boxEndPadding: Dp = 0.dp,
    boxBottomPadding: Dp = 0.dp,
    textLeftPadding: Dp = 0.dp,
    imgLeftPadding: Dp = 0.dp,
) {
    Column(
        modifier = modifier
            .padding(
                top = boxTopPadding,
                start = boxLeftPadding,
                end = boxEndPadding,
                bottom = boxBottomPadding,
            )
            .widthIn(max = 180.dp),
        horizontalAlignment = contentAlignment
    ) {
        Image(
            modifier = Modifier.padding(start = imgLeftPadding),
            painter = painterResource(id = iconResId),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(start = textLeftPadding, top = 6.dp),
            text = text.uppercase(),
            style = MaterialTheme.typography.h5,
            color = colorResource(id = ColorIds.themed_link_text_color),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

/**
 * Fixed 260dp tall, full-width white strip that every caller's drawing is placed in.
 */
@Composable
fun ImageBox(content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(260.dp)
            .background(colorResource(id = ColorIds.white)),
    ) {
        // This inner Box has no size modifier, so it takes the size of its largest child, normally
        // the example image. The align calls and paddings in callers are then measured from that
        // image's edges, not from the 260dp strip.
        Box(
            modifier = Modifier.align(Alignment.Center),
        ) {
            content()
        }
    }
}

/**
 * Banner example: the picture with an up-right arrow and caption anchored to its top-right corner,
 * 110dp down and 48dp in.
 */
@Composable
fun ExampleBannerUI(@DrawableRes imgResId: Int) {
    ImageBox {
        Image(
            painter = painterResource(id = imgResId),
            contentDescription = null
        )
        LabeledArrowTop(
            modifier = Modifier.align(Alignment.TopEnd),
            text = stringResource(StringIds.edit_profile_banner),
            iconResId = DrawableIds.arrow_top_right,
            contentAlignment = Alignment.End,
            boxTopPadding = 110.dp,
            boxEndPadding = 48.dp
        )
    }
}

/**
 * Branding example built inline rather than through LabeledArrowTop. It stacks an up-right arrow,
 * the caption and a down-right arrow, all right-aligned within a column capped at 160dp, 80dp down
 * and 82dp in from the top-right corner.
 */
@Composable
fun ExampleBrandingUI(@DrawableRes imgResId: Int) {
    ImageBox {
        Image(
            painter = painterResource(id = imgResId),
            contentDescription = null
        )
        Column(
            modifier = Modifier
                .padding(top = 80.dp, end = 82.dp)
                .widthIn(max = 160.dp)
                .align(Alignment.TopEnd),
            horizontalAlignment = Alignment.End,
        ) {
            // The arrows and caption use different end paddings of 30dp, 20dp and 0dp. This
            // staggers them horizontally inside the right-aligned column.
            Image(
                modifier = Modifier.padding(end = 30.dp, bottom = 4.dp),
                painter = painterResource(id = DrawableIds.arrow_top_right),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(end = 20.dp, bottom = 4.dp),
                text = stringResource(StringIds.edit_profile_branding).uppercase(),
                style = MaterialTheme.typography.h5,
                color = colorResource(id = ColorIds.themed_link_text_color),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Image(
                painter = painterResource(id = DrawableIds.arrow_right_down),
                contentDescription = null
            )
        }
    }
}

/**
 * Contacts example: a fixed contacts picture, a caption pointing up-left, and four sample lines
 * read from the given item's phone, mail, site and location.
 */
@Composable
fun ExampleContactsUI(contact: ContactExampleItem) {
    ImageBox {
        Image(
            painter = painterResource(id = DrawableIds.img_contacts),
            contentDescription = null
        )
        // The label is anchored at TopCenter and then shifted by 48dp start padding and 164dp top
        // padding. The arrow gets a further 16dp so it points back up at the sample lines.
        LabeledArrowTop(
            modifier = Modifier.align(Alignment.TopCenter),
            text = stringResource(StringIds.edit_profile_additional_contacts),
            iconResId = DrawableIds.arrow_top_left,
            boxTopPadding = 164.dp,
            boxLeftPadding = 48.dp,
            imgLeftPadding = 16.dp
        )
        // No align is given, so this column sits at the box's default top-start. It is offset
        // 132dp right and 70dp down to land over the picture's contact area.
        Column(
            modifier = Modifier.padding(start = 132.dp, top = 70.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the phone line uses twoLines, so the phone value appears twice.
            TextWithIcon(iconResId = DrawableIds.ic_phone, title = contact.phone, twoLines = true)
            TextWithIcon(iconResId = DrawableIds.ic_message, title = contact.mail)
            TextWithIcon(iconResId = DrawableIds.ic_web_site, title = contact.site)
            TextWithIcon(iconResId = DrawableIds.ic_tiny_location_pin, title = contact.location)
        }
    }
}

/**
 * Social networks example: the same layout as the banner example, with the label 116dp down and
 * 92dp in from the top-right corner.
 */
@Composable
fun ExampleSocialsUI(@DrawableRes imgResId: Int) {
    ImageBox {
        Image(
            painter = painterResource(id = imgResId),
            contentDescription = null
        )
        LabeledArrowTop(
            modifier = Modifier.align(Alignment.TopEnd),
            contentAlignment = Alignment.End,
            text = stringResource(StringIds.edit_profile_users_networks),
            iconResId = DrawableIds.arrow_top_right,
            boxTopPadding = 116.dp,
            boxEndPadding = 92.dp,
        )
    }
}

/**
 * Work-hours example: a fixed picture, a caption at the bottom-left pointing down-right, and a
 * small table of days. Every day shows the same hours string unless its day value selects the
 * closed label.
 */
@Composable
fun ExampleWorkHoursUI(days: List<Day>, hours: String) {
    ImageBox {
        Image(
            painter = painterResource(id = DrawableIds.img_work_hours),
            contentDescription = null
        )
        // maxWidth 88dp makes the caption wrap into a narrow block, up to two lines, at the left
        // of the picture.
        LabeledArrowBottom(
            modifier = Modifier.align(Alignment.BottomStart),
            text = stringResource(StringIds.edit_profile_work_hours),
            iconResId = DrawableIds.arrow_right_down,
            boxLeftPadding = 20.dp,
            boxBottomPadding = 72.dp,
            imgLeftPadding = 56.dp,
            maxWidth = 88.dp
        )
        // The row is a clock icon, the day table and an up-arrow icon. It is placed 148dp right
        // and 100dp down from the top-left of the picture.
        Row(
            modifier = Modifier.padding(start = 148.dp, top = 100.dp),
        ) {
            Icon(
                modifier = Modifier.requiredSize(10.dp),
                painter = painterResource(id = DrawableIds.ic_clock),
                contentDescription = "",
                tint = colorResource(id = ColorIds.themed_icon_tint)
            )
            // requiredSize fixes the table at 116 by 120dp whatever the number of days. At default
            // font scale a row takes about 16dp (12sp line plus 4dp padding), so seven rows use
            // about 112dp and more rows are clipped or overflow.
            Column(
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .requiredSize(116.dp, 120.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                days.forEach {
                    // The index passed is each Day's own day property, not its position in the
                    // list. The closed label therefore depends on that value, not on list order.
                    DayHours(it.name, it.day, hours)
                }
            }
            Icon(
                modifier = Modifier.requiredSize(10.dp),
                painter = painterResource(id = DrawableIds.ic_arrow_up),
                contentDescription = "",
                tint = colorResource(id = ColorIds.themed_icon_tint)
            )
        }
    }
}

/**
 * Gallery example: the caption sits above a down-left arrow, anchored at the top centre. It is
 * pushed 32dp down and 26dp right, with the text indented a further 8dp.
 */
@Composable
fun ExampleGalleryUI(@DrawableRes imgResId: Int) {
    ImageBox {
        Image(
            painter = painterResource(id = imgResId),
            contentDescription = null
        )
        LabeledArrowBottom(
            modifier = Modifier.align(Alignment.TopCenter),
            text = stringResource(StringIds.gallery),
            iconResId = DrawableIds.arrow_down_left,
            boxTopPadding = 32.dp,
            boxLeftPadding = 26.dp,
            textLeftPadding = 8.dp,
        )
    }
}

/**
 * Unique link example: the picture centred, with the caption and an up-right arrow anchored to its
 * bottom centre and lifted 48dp.
 */
@Composable
fun ExampleUniqueLinkUI(@DrawableRes imgResId: Int) {
    ImageBox {
        Image(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(id = imgResId),
            contentDescription = null,
        )
        LabeledArrowTop(
            modifier = Modifier.align(Alignment.BottomCenter),
            text = stringResource(StringIds.unique_name_on_lalafo),
            iconResId = DrawableIds.arrow_top_right,
            contentAlignment = Alignment.CenterHorizontally,
            boxBottomPadding = 48.dp,
            imgLeftPadding = 40.dp
        )
    }
}

/**
 * Card of fixed 240dp height with 12dp rounded corners. It is white when addWhiteBackground is set
 * and dark grey otherwise. The content lambda runs in the card's BoxScope, so children can use
 * align.
 */
@Composable
fun ExampleCard(
    addWhiteBackground: Boolean = false,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = Modifier
            .requiredHeight(240.dp)
            .clip(shape = RoundedCornerShape(12.dp))
            .background(if (addWhiteBackground) colorResource(id = ColorIds.white) else Color.DarkGray),
        contentAlignment = contentAlignment,
    ) {
        content()
    }
}

/**
 * Wraps ExampleCard in a full-width column on the themed light background, with 16dp side padding
 * and 56dp of empty space below. The title is drawn only when titleResId is non-null; a null id
 * starts the column directly with the card.
 */
@Composable
fun ExampleBlock(
    @StringRes titleResId: Int? = null,
    addWhiteBackground: Boolean = false,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = ColorIds.themed_light_background))
            .padding(start = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        titleResId?.let {
            Text(
                modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                text = stringResource(it),
                style = MaterialTheme.typography.body2,
                color = colorResource(id = ColorIds.secondary_text),
            )
        }
        // Arguments are passed by position, so their order must match ExampleCard's parameters.
        ExampleCard(addWhiteBackground, contentAlignment, content)
        Spacer(Modifier.requiredSize(56.dp))
    }
}

/**
 * Profile example built on ExampleBlock instead of ImageBox. It shows a white card with the
 * company name at the top-left and a registered-mark caption with a verified badge lower down.
 */
@Composable
fun ExampleProfileUI(@StringRes titleResId: Int) {
    ExampleBlock(titleResId = titleResId, addWhiteBackground = true) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            text = stringResource(StringIds.company_name),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
            color = colorResource(id = ColorIds.dark_indigo)
        )
        // These offsets are measured from the card's top-start, because ExampleBlock's
        // contentAlignment is left at its TopStart default.
        Row(
            modifier = Modifier.padding(top = 92.dp, start = 94.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The "® " prefix is joined in front of the localized string at runtime.
            Text(
                modifier = Modifier.padding(end = 2.dp),
                text = "® " + stringResource(id = StringIds.activities_user_items),
                style = MaterialTheme.typography.caption.copy(
                    lineHeight = 24.sp,
                )
            )
            Image(
                painter = painterResource(id = DrawableIds.ic_verified),
                contentDescription = null,
            )
        }
    }
}

/**
 * Auto-reply example: a 120 by 90dp dark rounded rectangle centred in the strip, holding the white
 * auto-reply start text. It has no picture or arrow.
 */
@Composable
fun ExampleAutoReplyUI() {
    ImageBox {
        // The shape is given to background instead of clip, so the rectangle's colour is rounded
        // but its content is not clipped.
        Box(
            modifier = Modifier
                .requiredSize(120.dp, 90.dp)
                .background(colorResource(id = ColorIds.dark_indigo), RoundedCornerShape(4.dp))
                .padding(vertical = 6.dp, horizontal = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(StringIds.auto_reply_start),
                style = MaterialTheme.typography.body1.copy(
                    fontSize = 8.sp,
                    lineHeight = 12.sp
                ),
                textAlign = TextAlign.Center,
                color = colorResource(id = ColorIds.white)
            )
        }
    }
}
