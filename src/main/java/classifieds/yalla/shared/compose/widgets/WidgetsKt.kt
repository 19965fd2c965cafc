/*
 * Provides reusable Compose widgets for the app's screens, each colouring itself from colour,
 * drawable and string resources and reporting user input only through caller callbacks: loading
 * dialogs and spinners, selection rows, pager tabs, empty and error states, Glide-backed images,
 * chips, switches, rounded parameter rows and a clickable surface. Several widgets draw their
 * separators through AppDivider, which wraps the Material Divider with the app's grey and 1dp
 * default. CustomSurface builds its look from the private surface modifier and
 * surfaceColorAtElevation and passes content colour and accumulated elevation down to its
 * children. SeekRatingBarWidget wraps a classic SeekBarView: createSeekBarView runs once when the
 * view is created, and bindSeekBarProgress runs on every update. The only state kept between
 * recompositions is local Compose state inside AppSwitcher.
 */
package classifieds.yalla.shared.compose.widgets

import android.content.Context
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.Icon
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import classifieds.yalla.shared.widgets.seek_bar.SeekBarView
import com.bumptech.glide.request.RequestOptions
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.CoroutineScope
import tabs.ComposeTab
import kotlinx.coroutines.launch
import androidx.compose.ui.res.stringResource
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.string as StringResources

/**
 * Shows a modal card with a spinner and an optional one-line label, which defaults to the loading
 * string; passing an empty string leaves only the spinner.
 */
@Composable
fun ProgressDialog(
    onDismiss: () -> Unit = {},
    text: String = stringResource(StringResources.all_loading),
    cancelable: Boolean = false
) {
    // Both back press and outside taps follow cancelable, so with the default false neither
    // gesture calls onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable)
    ) {
        // Padding comes after the rounded background, so the 24dp gap lies inside the
        // surface-coloured card rather than around it.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .shadow(6.dp)
                .background(
                    MaterialTheme.colors.surface,
                    RoundedCornerShape(8.dp)
                )
                .padding(24.dp)
            ,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(44.dp), color = MaterialTheme.colors.primary
            )
            // The spacer sits inside the check, so an empty label leaves no 24dp gap after the
            // spinner.
            if (text.isNotEmpty()) {
                Spacer(Modifier.width(24.dp))
                Text(
                    text = text,
                    color = colorResource(ColorIds.primary_text),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = MaterialTheme.typography.overline
                )
            }
        }
    }
}

/**
 * Draws one 3dp bar per item, each with weight 1f, so bars share the row equally after the 4dp
 * gaps; three items in a 300dp row get (300 - 8) / 3, about 97.3dp each. Each bar checks only its
 * own isSelected flag, so any number of bars can be highlighted at once.
 */
@Composable
fun ProgressTabs(modifier: Modifier, items: List<ProgressTabItem>) {
    Row(modifier = modifier,  horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        items.forEach { item ->
            Spacer(modifier = Modifier.weight(1f).height(3.dp).background(
                if (item.isSelected) MaterialTheme.colors.primary else colorResource(ColorIds.grey_light)
            ))

        }
    }
}

/**
 * Builds a 48dp-minimum row with a label, then either a radio button or a blocked icon, and a
 * divider underneath; enabled turns off the row's click and swaps the radio for the icon.
 */
@Composable
fun RadioButtonUI(modifier: Modifier = Modifier,
                  name: String,
                  selected: Boolean,
                  onClick: (Boolean) -> Unit,
                  enabled: Boolean = true,
                  dividerColor: Color = colorResource(ColorIds.divider_grey),
                  textColor: Color = MaterialTheme.colors.onSurface,) {
    Column(modifier = modifier) {
        // The argument !selected || selected is true for both values of selected, so the row click
        // always passes true to onClick.
        Row(modifier = Modifier
            .heightIn(min = 48.dp)
            .clickable(
                enabled = enabled,
                onClick = {
                    onClick(!selected || selected)
                }
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                name,
                Modifier
                    .padding(16.dp)
                    .weight(1f),
                color = textColor,
                style = MaterialTheme.typography.h6
            )
            // The radio exists only while enabled; a disabled row shows the blocked drawable,
            // tinted Unspecified so the drawable keeps its own colours.
            if (enabled) {
                // The radio's own click sends the same always-true value as the row. Its 56dp box
                // minus 16dp padding on each side leaves 24dp for the control.
                RadioButton(
                    selected = selected,
                    onClick =  {
                        onClick(!selected || selected)
                    },
                    modifier = Modifier
                        .size(56.dp)
                        .padding(16.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(ColorIds.accent),
                        unselectedColor = colorResource(ColorIds.grey_light)
                    )
                )
            } else {
                Icon (painter = painterResource(DrawableIds.ic_blocked), contentDescription = null,
                    modifier = Modifier
                        .padding(16.dp)
                        .size(24.dp), tint = Color.Unspecified)
            }
        }
        // The 16dp indent lines the divider up with the label's 16dp padding.
        AppDivider(modifier = Modifier.fillMaxWidth(), color = dividerColor, indent = 16.dp)
    }

}


/**
 * Binds a TabRow to a PagerState: the selected index is read from currentPage, and the indicator
 * uses pagerTabIndicatorOffset so it follows the pager's scroll position. An empty divider slot
 * removes the default line under the tabs.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppTabWidget(scope: CoroutineScope, pagerState: PagerState, tabItemsData: List<ComposeTab>) {
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth(),
        backgroundColor = Color.Transparent,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                height = 2.dp,
                color = colorResource(ColorIds.accent)
            )
        },
        divider = {}
    ) {
        // Emits one Tab per ComposeTab in list order, so the list index must match the pager page
        // index. Each tab's label is drawn by TabItemContent.
        tabItemsData.forEachIndexed { index, screen ->
            val selected = pagerState.currentPage == index

            Tab(
                selected = selected,
                onClick = {
                    scope.launch { pagerState.scrollToPage(index) }
                },
                text = { TabItemContent(screen) },
                selectedContentColor = colorResource(ColorIds.accent),
                unselectedContentColor = colorResource(ColorIds.secondary_text)
            )
        }
    }
}

/**
 * Fades a 24dp spinner in and out as visible changes; after the exit animation the spinner leaves
 * the composition.
 */
@Composable
fun LoadingUI(visible: Boolean) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
    }
}

/**
 * Shows a grey-tinted search icon and the "nothing found" string in a row at least 58dp tall,
 * followed by an optional indented divider.
 */
@Composable
fun NothingFoundUI(
    modifier: Modifier = Modifier,
    hasDivider: Boolean = true,
    dividerIndent: Dp = 16.dp
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 58.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(DrawableIds.ic_search),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colorResource(ColorIds.steel))
            )
            // Inside the Row this 32dp square acts as the horizontal gap between icon and text,
            // and it stays below the row's 58dp minimum height.
            Spacer(modifier = Modifier.size(32.dp))
            Text(
                text = stringResource(StringResources.filter__nothing_found),
                color = colorResource(ColorIds.secondary_text),
                style = MaterialTheme.typography.h6
            )
        }
        if (hasDivider) {
            AppDivider(
                modifier = Modifier.fillMaxWidth(),
                indent = dividerIndent
            )
        }
    }
}

/**
 * Loads url through Glide at exactly size.width by size.height pixels, centre-cropped, and fades
 * it in with the crossfade plugin. skipMemoryCache(true) keeps the decoded result out of Glide's
 * memory cache, so revisiting a page decodes again.
 */
@Composable
fun PageImageUI(
    modifier: Modifier = Modifier,
    url: String?,
    size: IntSize
) {
    // requestSize in ImageOptions repeats the same size passed to override, so both layers ask for
    // matching dimensions.
    GlideImage(
        imageModel = { url },
        modifier = modifier,
        requestOptions = {
            RequestOptions()
                .override(size.width, size.height)
                .centerCrop()
                .skipMemoryCache(true)
        },
        component = rememberImageComponent { +CrossfadePlugin() },
        imageOptions = ImageOptions(contentScale = ContentScale.Crop, requestSize = size),
        success = { _, painter ->
            Image(painter = painter, contentDescription = null, contentScale = ContentScale.Crop)
        }
    )
}

/**
 * Shows a badge for a zero-based current index against total; current 0 and total 5 read "1 - 5".
 */
@Composable
fun PageIndicatorUI(
    modifier: Modifier = Modifier,
    current: Int,
    total: Int
) {
    Box(
        modifier = modifier
    ) {
        // The background comes before the padding, so the 4dp-rounded badge colour covers the 8dp
        // by 4dp inner padding.
        Text(
            text = "${current + 1} - $total",
            modifier = Modifier
                .background(
                    shape = RoundedCornerShape(4.dp),
                    color = colorResource(ColorIds.status_badge_color)
                )
                .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp),
            color = Color.White,
            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Medium)
        )
    }
}

/**
 * Hosts a SeekBarView in Compose. The factory runs only when the view is created, so later changes
 * to items or onItemSelected are not applied. update runs after creation and on later
 * recompositions, and pushes selected into the view.
 */
@Composable
fun SeekRatingBarWidget(
    modifier: Modifier = Modifier,
    items: List<SeekBarView.ProgressStep>,
    selected: Int?,
    onItemSelected: (Int) -> Unit
) {
    AndroidView(
        factory = { context -> createSeekBarView(items, onItemSelected, context) },
        modifier = modifier,
        update = { view -> bindSeekBarProgress(selected, view) },
    )
}

/**
 * Creates the view, enables setReportChanges, sets the layout size, loads the step list, then
 * registers the delegate that forwards the chosen step.
 */
private fun createSeekBarView(
    list: List<SeekBarView.ProgressStep>,
    listener: (Int) -> Unit,
    context: Context
): SeekBarView {
    val view = SeekBarView(context)
    view.setReportChanges(true)
    // Width matches the parent and height wraps the content, so the Compose modifier decides the
    // outer bounds.
    view.layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    view.setMaxSteps(list)
    // The listener gets a whole step object and passes only its progressValue to the Compose
    // callback.
    view.setDelegate(
        ProgressStepListener { listener(it.progressValue) }
    )
    return view
}

/**
 * A null value leaves the view's current progress as it is; a non-null value is set on every
 * update call.
 */
private fun bindSeekBarProgress(
    integer: Int?,
    view: SeekBarView
) {
    integer?.let {
        view.setProgressValue(it)
    }
}


/**
 * Draws an accent-coloured pill with white text. Selected chips get tighter padding (8 by 2dp) and
 * caption text, unselected ones 12 by 5dp and h6.
 */
@Composable
fun GreenChips(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean
) {
    // Despite its name, this value holds the padding that switches with selected.
    val shape = if (selected) PaddingValues(8.dp, 2.dp) else PaddingValues(12.dp, 5.dp)
    // animateContentSize sits before the background and padding, so when selected flips the pill's
    // outline animates to the new padding and text size.
    Text(
        text = text,
        modifier = modifier
            .animateContentSize()
            .background(colorResource(ColorIds.accent), CircleShape)
            .padding(shape),
        color = colorResource(ColorIds.white),
        style = if (selected) MaterialTheme.typography.caption else MaterialTheme.typography.h6
    )
}

/**
 * Bold primary-coloured h6 title with 16dp horizontal and 12dp vertical padding by default.
 */
@Composable
fun HeaderTitle(text: String, padding: PaddingValues = PaddingValues(16.dp, 12.dp)) {
    Text(
        text = text,
        modifier = Modifier.padding(padding),
        color = colorResource(ColorIds.primary_text),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h6,
    )
}

// Shadow, optional border, background and clip of a surface with the given shape.
private fun Modifier.surface(
    shape: Shape,
    backgroundColor: Color,
    border: BorderStroke?,
    elevation: Dp
) = this.shadow(elevation = elevation, shape = shape, clip = false)
    .then(if (border != null) Modifier.border(border, shape) else Modifier)
    .background(color = backgroundColor, shape = shape)
    .clip(shape)

/**
 * Applies the theme's elevation overlay only when color is exactly the theme surface colour and an
 * overlay is provided; any other colour, or a null overlay, is returned unchanged.
 */
@Composable
private fun surfaceColorAtElevation(
    color: Color,
    elevationOverlay: ElevationOverlay?,
    absoluteElevation: Dp
): Color {
    return if (color == MaterialTheme.colors.surface && elevationOverlay != null) {
        elevationOverlay.apply(color, absoluteElevation)
    } else {
        color
    }
}

/**
 * Forwards by position to Divider as modifier, color, thickness and start indent, with the app's
 * divider grey, 1dp and no indent as defaults.
 */
@Composable
public fun AppDivider(
    modifier: Modifier = Modifier,
    color: Color = colorResource(ColorIds.divider_grey),
    thickness: Dp = 1.dp,
    indent: Dp = 0.dp
) {
    Divider(modifier, color, thickness, indent)
}

/**
 * Draws a switch on a Canvas: a rounded track, its border, then a thumb circle and its border. All
 * geometry comes from the measured size, and the thumb's x position animates with a tween of
 * animationDuration milliseconds.
 */
@Composable
fun AppSwitcher(
    modifier: Modifier,
    checkedTrackColor: Color = colorResource(ColorIds.accent),
    uncheckedTrackColor: Color = colorResource(ColorIds.grey_22),
    checkedBorderColor: Color = Color.Transparent,
    uncheckedBorderColor: Color = colorResource(ColorIds.grey_light),
    checkedThumbColor: Color = Color.White,
    uncheckedThumbColor: Color = Color.White,
    checkedThumbBorderColor: Color = Color.Transparent,
    uncheckedThumbBorderColor: Color = colorResource(ColorIds.grey_light),
    thumbPadding: Dp = 1.dp,
    borderWidth: Dp = 1.dp,
    cornerRadius: CornerRadius = CornerRadius(16f, 16f),
    checked: Boolean = false,
    animationDuration: Int = 200,
    onCheckedChange: (Boolean) -> Unit = {}
) {
        // isChecked is a plain local, not Compose state. A click flips only the copy captured by
        // the click lambda and reports it, while colours and thumb target were already computed
        // from checked. The drawing therefore changes only when the caller recomposes with a new
        // checked value.
        var isChecked = checked
        val density = LocalDensity.current
        // Starts at 0 by 0 and is replaced by onSizeChanged after the first layout; that write
        // causes recomposition, which recomputes the radius and thumb positions.
        var switchSize by remember { mutableStateOf(IntSize(0, 0)) }
        // Corner radius values are given in dp and converted to pixels once.
        val cornerRadiusPx = remember {
            // The float components are read as dp values: the default 16f becomes 16dp, which is
            // 32px at density 2.
            cornerRadius.copy(
                x = with(density) { cornerRadius.x.dp.toPx() },
                y = with(density) { cornerRadius.y.dp.toPx() }
            )
        }
        val trackColor = if (isChecked) checkedTrackColor else uncheckedTrackColor
        val borderColor = if (isChecked) checkedBorderColor else uncheckedBorderColor
        // Like the corner radius, the border width and thumb padding are converted to pixels
        // inside remember without keys; at density 2 the 1dp defaults become 2px.
        val borderWidthPx = remember { with(density) { borderWidth.toPx() } }
        val thumbPaddingPx = remember { with(density) { thumbPadding.toPx() } }
        // Radius is half the height minus twice the padding: a 32px-tall switch with 2px padding
        // gets 16 - 4 = 12px.
        val thumbRadius = switchSize.height / 2f - thumbPaddingPx * 2f
        val thumbColor = if (isChecked) checkedThumbColor else uncheckedThumbColor
        val thumbBorderColor = if (isChecked) checkedThumbBorderColor else uncheckedThumbBorderColor
        // Unchecked thumb centre is twice the padding plus the radius from the left edge (4 + 12 =
        // 16px). The checked target mirrors it from the right edge, so a 56px-wide switch moves
        // the thumb between 16px and 40px.
        val thumbStart = thumbPaddingPx * 2 + thumbRadius
        // When checked or the size changes, the target moves and the thumb animates from its
        // current x toward it over animationDuration milliseconds.
        val animatedThumbX by animateFloatAsState(
            targetValue = if (isChecked) switchSize.width - thumbStart else thumbStart,
            animationSpec = tween(durationMillis = animationDuration)
        )
        val thumbX = remember { derivedStateOf { animatedThumbX } }
        // The thumb always sits at half the height vertically; only x animates.
        val thumbCenter = Offset(thumbX.value, switchSize.height / 2f)
        // The remembered source together with indication = null means taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // The clip uses cornerRadius.x as dp, the same value the drawn track uses, so the clip
        // matches the track's outline. onSizeChanged comes last and reports the size after the
        // caller's modifier has been applied.
        Canvas(
            modifier = modifier
                .clip(RoundedCornerShape(cornerRadius.x.dp))
                .clickable(interactionSource = interactionSource, indication = null) {
                    isChecked = !isChecked
                    onCheckedChange(isChecked)
                }
                .onSizeChanged { switchSize = it }
        ) {
            // Each draw covers the previous one: track fill, track border, thumb fill, thumb
            // border. Strokes are centred on the outline, so the outer half of the track border
            // falls outside the clip.
            drawRoundRect(color = trackColor, size = switchSize.toSize(), cornerRadius = cornerRadiusPx)
            drawRoundRect(
                color = borderColor,
                size = switchSize.toSize(),
                cornerRadius = cornerRadiusPx,
                style = Stroke(width = borderWidthPx)
            )
            drawCircle(color = thumbColor, radius = thumbRadius, center = thumbCenter)
            drawCircle(
                color = thumbBorderColor,
                radius = thumbRadius,
                center = thumbCenter,
                style = Stroke(width = borderWidthPx)
            )
        }
    }


/**
 * A Column clipped to the theme's medium shape and filled with backgroundColor. The 8dp vertical
 * padding comes before the clip, so it forms transparent space outside the rounded block.
 */
@Composable
public fun RoundedBox(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    backgroundColor: Color = colorResource(ColorIds.themed_block_background),
    content: @Composable ColumnScope.() -> Unit
) {

    Column(
        modifier = modifier
            .padding(vertical = 8.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(color = backgroundColor)
            .clickable(enabled = onClick != null, onClick = onClick ?: {})

    ) {
        content()
    }
}

/**
 * Inset comes from start padding on the modifier rather than Divider's indent, so the line starts
 * 12dp in.
 */
@Composable
public fun RoundedBoxParamDivider() {
    AppDivider(
        Modifier.padding(start = 12.dp),
        color = colorResource(ColorIds.themed_divider_color_v2),
        thickness = 1.dp
    )
}


/**
 * Lays out an optional leading icon or remote image, a title with an optional subtitle, an
 * optional value, and a trailing arrow. large switches sizes (48 vs 32dp, icon padding 14 vs 6dp)
 * and title style. blocked greys the title and shows the blocked icon instead of the arrow, but
 * onClick still fires.
 */
@Composable
fun RoundedBoxParamItem(
    title: String,
    titleColor: Color = colorResource(ColorIds.primary_text),
    icon: Int? = null,
    iconTint: Color = colorResource(ColorIds.themed_icon_tint),
    iconBackground: Color = colorResource(ColorIds.ad_page_image_background),
    subtitle: String? = null,
    subtitleColor: Color = colorResource(ColorIds.secondary_text),
    value: String? = null,
    valueColor: Color = colorResource(ColorIds.secondary_text),
    blocked: Boolean = false,
    large: Boolean = false,
    iconPadding: Dp = if (large) 14.dp else 6.dp,
    imageUrl: String? = null,
    showArrow: Boolean = true,
    onClick: () -> Unit = {},
    images: List<Int>? = null,
) {
    // hasIcon only adds the row's 12dp start padding. With a null icon and an empty imageUrl the
    // row starts flush, and the text column keeps its own 12dp start padding.
    val hasIcon = icon != null || !imageUrl.isNullOrEmpty()
    Row(
        modifier = Modifier
            .clickable {
                onClick()
            }
            .defaultMinSize(minHeight = 56.dp)
            .padding(start = if (hasIcon) 12.dp else 0.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A non-empty imageUrl takes precedence; the resource icon is drawn only when the URL is
        // null or empty, so the two never appear together.
        if (icon != null && (imageUrl.isNullOrEmpty())) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier
                    .size(if (large) 48.dp else 32.dp)
                    .clip(CircleShape)
                    .background(iconBackground, CircleShape)
                    .padding(iconPadding),
                tint = iconTint
            )
        }
        if (!imageUrl.isNullOrEmpty()) {
            // Large images get no inner padding and fill the 48dp circle; small ones keep 6dp
            // padding inside their 32dp circle.
            GlideImage(
                imageModel = { imageUrl },
                modifier = Modifier
                    .size(if (large) 48.dp else 32.dp)
                    .clip(CircleShape)
                    .background(colorResource(ColorIds.ad_page_image_background))
                    .padding(if (large) 0.dp else 6.dp),
                component = rememberImageComponent { +CrossfadePlugin() }
            )
        }
        // weight(1f) gives the text column all leftover width, which pushes the value and arrow to
        // the end and makes long titles ellipsize at one line.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp)
        ) {
            Text(
                text = title,
                color = if (blocked) colorResource(ColorIds.secondary_text) else titleColor,
                fontWeight = if (large) FontWeight.Medium else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (large) MaterialTheme.typography.h3 else MaterialTheme.typography.h6
            )
            // The images sit inside the subtitle row, so a null subtitle hides them even when
            // images is non-null.
            if (subtitle != null) {
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    Text(
                        text = subtitle,
                        color = subtitleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption
                    )
                    // Each drawable id becomes a 16dp image 8dp after the subtitle, in list order.
                    images?.forEach { image ->
                        Image(
                            painter = painterResource(image), contentDescription = "",
                            modifier = Modifier.padding(start = 8.dp).size(16.dp)
                        )
                    }
                }
            }
        }
        // The value is right-aligned at a fixed 12sp, with 12dp kept before the arrow.
        if (value != null) {
            Text(
                text = value,
                modifier = Modifier.padding(end = 12.dp),
                color = valueColor,
                fontSize = 12.sp,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.body2
            )
        }
        if (showArrow) {
            Icon(
                painter = painterResource(if (blocked) DrawableIds.ic_blocked else DrawableIds.ic_arrow_next),
                contentDescription = "",
                modifier = Modifier.size(14.dp),
                tint = colorResource(ColorIds.themed_icon_tint)
            )
        }
    }
}

/**
 * Shows a labelled checkbox row at least 48dp tall with an optional indented divider. Both the row
 * click and the checkbox report the new state: the row sends !checked and the checkbox sends its
 * toggled value. checkboxAtEnd picks the order of label and box.
 */
@Composable
fun CheckBoxItem(
    name: String, checked: Boolean, onClick: (Boolean) -> Unit, checkboxAtEnd: Boolean = true, divider: Boolean = true
) {
    Column(verticalArrangement = Arrangement.Center) {
        Row (
            modifier = Modifier
                .heightIn(min = 48.dp)
                .clickable { onClick(!checked) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With the box at the end, the label keeps 16dp padding on all sides and the box sits
            // in a 56dp square with 16dp padding.
            if (checkboxAtEnd) {
                Text(
                    text = name,
                    modifier = Modifier
                        .padding(16.dp)
                        .weight(1f),
                    color = colorResource(ColorIds.primary_text),
                    style = MaterialTheme.typography.h6
                )
                Checkbox(
                    checked = checked,
                    onCheckedChange = { onClick(it) },
                    modifier = Modifier
                        .size(56.dp)
                        .padding(16.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorResource(ColorIds.accent),
                        uncheckedColor = colorResource(ColorIds.grey_light)
                    )
                )
            } else {
                // With the box first, its end padding drops to 8dp and the label has no start
                // padding, so the two sit closer together.
                Checkbox(
                    checked = checked,
                    onCheckedChange = { onClick(it) },
                    modifier = Modifier
                        .size(56.dp)
                        .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorResource(ColorIds.accent),
                        uncheckedColor = colorResource(ColorIds.grey_light)
                    )
                )
                Text(
                    text = name,
                    modifier = Modifier
                        .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                        .weight(1f),
                    color = colorResource(ColorIds.primary_text),
                    style = MaterialTheme.typography.h6
                )
            }
        }
        if (divider) { AppDivider(modifier = Modifier.fillMaxWidth(), indent = 16.dp) }
    }
}

/**
 * Works like a Material Surface but uses combinedClickable, so it handles both tap and long press.
 * It provides contentColor and the accumulated absolute elevation to its content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CustomSurface(
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication? = LocalIndication.current,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    content: @Composable () -> Unit
) {
    // Elevation adds up through nested surfaces: a parent at 2dp and an own elevation of 4dp give
    // children 6dp, and the overlay colour is computed at 6dp.
    val absoluteElevation = LocalAbsoluteElevation.current + elevation
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides absoluteElevation
    ) {
        // The surface modifier, which ends in a clip, comes before combinedClickable, so the press
        // indication is clipped to the shape. propagateMinConstraints passes the Box's minimum
        // size on to the content.
        Box(
            modifier = modifier
                .surface(
                    shape = shape,
                    backgroundColor = surfaceColorAtElevation(
                        color = color,
                        elevationOverlay = LocalElevationOverlay.current,
                        absoluteElevation = absoluteElevation
                    ),
                    border = border,
                    elevation = elevation
                )
                .then(
                    Modifier.combinedClickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        enabled = enabled,
                        onClickLabel = onClickLabel,
                        role = role,
                        onLongClick = onLongClick,
                        onClick = onClick
                    )
                ),
            propagateMinConstraints = true
        ) {
            content()
        }
    }
}

/**
 * Lists items of any type lazily. Each full-width row gets its text and colour from the caller's
 * lambdas and reports its own item when tapped; the index from itemsIndexed is not used.
 */
@Composable
fun <T> SearchSuggestionsList(modifier: Modifier,
                              searchHistory: List<T>,
                              itemTitle: (T) -> String,
                              onItemClicked: (T) -> Unit,
                              textColor: (T) -> Color) {
        Column(modifier = modifier) {
            LazyColumn() {
                itemsIndexed(searchHistory) { _, searchItem ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemClicked(searchItem) }
                    ) {
                        Text(
                            text = itemTitle(searchItem),
                            modifier = Modifier
                                .padding(top = 10.dp, start = 16.dp, end = 16.dp, bottom = 12.dp),
                            color = textColor(searchItem),
                            style = MaterialTheme.typography.h6
                        )
                    }
                }
            }
        }

}

/**
 * Shows an image, title, subtitle and up to two buttons centred on a full-screen box with 32dp
 * side padding; the modifier applies to the inner column. Values start from the parameters and can
 * be replaced by one of the two presets below.
 */
@Composable
fun EmptyViewUI(
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    title: String = "",
    subtitle: String = "",
    retry: Boolean = false,
    onRetry: () -> Unit = {},
    retryTitle: String = "",
    action: Boolean = false,
    onAction: () -> Unit = {},
    actionTitle: String = "",
    noInternet: Boolean = false,
    error: Boolean = false,
    buttonsSpacing: Dp? = null
) {
    var shownPainter = painter
    var shownTitle = title
    var shownSubtitle = subtitle
    var shownRetry = retry
    var shownRetryTitle = retryTitle
    // The no-internet preset replaces the title, subtitle, image and retry label, and forces the
    // retry button on.
    if (noInternet) {
        shownTitle = stringResource(StringResources.all_no_internet_connection)
        shownSubtitle = stringResource(StringResources.error_internet_connection)
        shownPainter = painterResource(DrawableIds.ic_no_internet)
        shownRetryTitle = stringResource(StringResources.all_retry)
        shownRetry = true
    }
    // The error preset is applied after no-internet, so when both flags are true the error texts
    // and warning image win. action is never changed by either preset.
    if (error) {
        shownTitle = stringResource(StringResources.all_Ooops)
        shownSubtitle = stringResource(StringResources.all_error_something_happened)
        shownPainter = painterResource(DrawableIds.ic_warning)
        shownRetryTitle = stringResource(StringResources.all_retry)
        shownRetry = true
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 32.dp,
                end = 32.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each part is shown only when present: a null painter and empty title or subtitle
            // strings are skipped along with their spacing.
            if (shownPainter != null) {
                Image(
                    painter = shownPainter,
                    contentDescription = ""
                )
                Spacer(Modifier.size(24.dp))
            }

            if (shownTitle.isNotEmpty()) {
                Text(
                    text = shownTitle,
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = colorResource(ColorIds.primary_text),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3
                )
            }

            if (shownSubtitle.isNotEmpty()) {
                Text(
                    text = shownSubtitle,
                    modifier = Modifier.padding(bottom = 32.dp),
                    color = colorResource(ColorIds.secondary_text),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
            }

            // The extra gap appears only when buttonsSpacing is given and at least one button will
            // be shown.
            if (buttonsSpacing != null && (shownRetry || action)) {
                Spacer(Modifier.height(buttonsSpacing))
            }

            if (shownRetry) {
                // Padding comes before widthIn, so the 140 to 300dp limit applies to the inner
                // button and its total footprint is 172 to 332dp wide.
                PrimaryButton(
                    Modifier
                        .height(48.dp)
                        .wrapContentWidth()
                        .padding(start = 16.dp, end = 16.dp)
                        .widthIn(140.dp, 300.dp),
                    onRetry,
                    shownRetryTitle
                )
                // The 16dp spacer follows the retry button even when no action button comes after
                // it.
                Spacer(
                    Modifier.size(16.dp)
                )
            }

            if (action) {
                SecondaryButton(
                    Modifier
                        .height(48.dp)
                        .wrapContentWidth()
                        .padding(start = 16.dp, end = 16.dp)
                        .widthIn(140.dp, 300.dp),
                    onAction,
                    actionTitle
                )
            }
        }
    }
}
