/*
 * Shows a full-height bottom sheet that explains automatic wallet refill across three pages,
 * picked by the view model's uiState.currentPage. ContentUI collects that state, draws a close
 * bar, the current page and a button over it. A tap on the button calls onNextClick, while a long
 * press and the system back key both call onPreviousClick, so the view model owns all page moves.
 * All three pages share one layout: a 218dp header image, a three-dot step row under it, and a
 * scrolling text column. The helpers Step, CheckedText and BlockWithIcon draw the repeated rows,
 * and rich text goes through a MaterialTextView filled by bbUtils.
 */
package classifieds.yalla.features.wallet.auto_topup.info

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.lalafo.R
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.shared.compose.widgets.AppBarsEffect
import classifieds.yalla.shared.compose.widgets.Button
import classifieds.yalla.shared.compose.widgets.StepItem
import classifieds.yalla.shared.compose.widgets.TopAppBar
import classifieds.yalla.shared.compose.widgets.drawSteps
import classifieds.yalla.shared.dialog.bottom_sheet.BaseBottomSheetDialogCompose
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getFontLato400
import classifieds.yalla.shared.getFontLato700
import classifieds.yalla.shared.utils.DesignUtils
import com.google.android.material.textview.MaterialTextView

/**
 * Both constructor values are used during composition: viewModel supplies the page state and the
 * click handlers, and bbUtils turns resource and state strings into the text set on the embedded
 * MaterialTextViews.
 */
class AutoRefillInfoDialog(
    private val viewModel: AutoRefillInfoViewModel,
    private val bbUtils: BBUtils
) : BaseBottomSheetDialogCompose(null, viewModel) {

    @Composable
    override fun ContentUI() {

        // These inherited flags are set inside the composable, so they are assigned again on every
        // recomposition rather than once when the dialog is built.
        draggable = false
        fitContent = false

        AppBarsEffect()

        // statusBarsPadding keeps the bar below the status bar. Surface stacks its children, so
        // the top bar and the page Box share the same top edge and each page pads itself down to
        // clear the bar.
        Surface(
            modifier = Modifier
                .statusBarsPadding(),
            color = colorResource(id = R.color.themed_controller_background)
        ) {
            val backgroundTopAppBar = colorResource(id = R.color.themed_info_block_background)
            // The close icon calls dismiss() directly. It is the only path here that closes the
            // sheet without going through the view model.
            TopAppBar(
                backgroundColor = backgroundTopAppBar,
                navigationIcon = painterResource(id = R.drawable.ic_close),
                onBackPress = {
                    dismiss()
                }
            )
            // Collecting the StateFlow as Compose state makes any change in uiState recompose this
            // block, which is how a new currentPage swaps the page shown.
            val uiState by viewModel.uiState.collectAsState()
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
            ) {
                // There is no else branch, so a currentPage outside 0..2 shows no page content.
                // The button below still shows, with the "next" title.
                when (uiState.currentPage) {
                    0 -> Page1(uiState.pageOneImage)
                    // Only page 2 takes text from state (exampleText). The other pages take just
                    // an image id from uiState and read all their text from resources.
                    1 -> Page2(uiState.pageTwoImage, uiState.exampleText)
                    // Page3 gets the same bbUtils instance as a parameter, while Page2 reads the
                    // class field. Both refer to the object given to the constructor.
                    2 -> Page3(uiState.pageThreeImage, bbUtils)
                }
                // Declared after the page inside the Box, so it is drawn above the page at the
                // bottom. Each page column ends with 80dp of bottom padding so its last line can
                // scroll clear of the button. The title becomes "got it" only on page index 2.
                Button(
                    modifier = Modifier
                        .align(Alignment.BottomCenter),
                    title = stringResource(id = if (uiState.currentPage == 2) R.string.cart__got_it else R.string.payment_next),
                    onClick = viewModel::onNextClick,
                    enabled = true,
                    onLongClick = viewModel::onPreviousClick
                )
            }
        }
    }

    @Composable
    fun Page1(imgResId: Int) {
        // The 44dp top padding moves the page below the top bar that the Surface draws over the
        // same area.
        Box(
            modifier = Modifier
                .padding(top = 44.dp),
        ) {
            val background = colorResource(id = R.color.themed_info_block_background)
            Image(
                modifier = Modifier
                    .background(background)
                    .fillMaxWidth()
                    .height(218.dp),
                painter = painterResource(id = imgResId),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // drawSteps sits at 218dp, the bottom edge of the image. The boolean list marks which
            // of the three dots is current, so true sits first here, second on Page2 and third on
            // Page3.
            drawSteps(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 218.dp),
                listOf(StepItem(true), StepItem(false), StepItem(false))
            )
            // The text column starts at 221dp, 3dp below the image edge, and scrolls on its own.
            // Only the text scrolls, while the image and the step row stay fixed.
            Column(
                Modifier
                    .padding(start = 16.dp, top = 221.dp, end = 16.dp, bottom = 80.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 8.dp),
                    text = stringResource(id = R.string.wallet_top_up_automatically),
                    style = MaterialTheme.typography.g,
                    color = colorResource(R.color.primary_text)
                )
                Text(
                    text = stringResource(id = R.string.auto_refill_info_1_description),
                    color = colorResource(R.color.primary_text),
                    style = MaterialTheme.typography.b
                )
                Spacer(modifier = Modifier.size(24.dp))
                // Index feeds the "{count}" placeholder in Step, so these read as steps 1, 2 and
                // 3.
                Step(
                    iconId = R.drawable.ic_toggle,
                    index = 1,
                    textResId = R.string.auto_refill_info_1_step_1_info
                )
                Step(
                    iconId = R.drawable.ic_wallet_green,
                    index = 2,
                    textResId = R.string.auto_refill_info_1_step_2_info
                )
                // showDivider is false on the last step so the connecting line does not run on
                // below the final item.
                Step(
                    iconId = R.drawable.ic_refill,
                    index = 3,
                    textResId = R.string.auto_refill_info_1_step_3_info,
                    showDivider = false
                )
            }
        }
    }

    @Composable
    fun Page2(imgResId: Int, exampleText: String) {
        Box(
            modifier = Modifier
                .padding(top = 44.dp),
        ) {
            val background = colorResource(id = R.color.themed_info_block_background)
            Image(
                modifier = Modifier
                    .background(background)
                    .fillMaxWidth()
                    .height(218.dp),
                painter = painterResource(id = imgResId),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            drawSteps(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 218.dp),
                listOf(StepItem(false), StepItem(true), StepItem(false))
            )
            Column(
                Modifier
                    .padding(start = 16.dp, top = 221.dp, end = 16.dp, bottom = 80.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 8.dp),
                    text = stringResource(id = R.string.wallet_auto_top_up_dialog_link),
                    style = MaterialTheme.typography.g,
                    color = colorResource(R.color.primary_text)
                )
                Text(
                    text = stringResource(id = R.string.auto_refill_info_2_description),
                    color = colorResource(R.color.primary_text),
                    style = MaterialTheme.typography.b
                )
                Spacer(modifier = Modifier.size(4.dp))

                // Both lines go through CheckedText, which colorizes the resource string with
                // bbUtils before showing it.
                CheckedText(R.string.auto_refill_info_2_line_1, bbUtils)
                CheckedText(R.string.auto_refill_info_2_line_2, bbUtils)
                Spacer(modifier = Modifier.size(20.dp))
                val backgroundColor = colorResource(R.color.themed_yellow_info_banner)
                // The yellow banner shows the state's exampleText, so its wording can change while
                // the dialog is open, unlike the resource text around it.
                Box(
                    modifier = Modifier
                        .background(backgroundColor, RoundedCornerShape(12.dp))
                        .padding(12.dp)
                ) {
                    // The factory runs once per view instance and only sets style. The trailing
                    // update lambda runs again when its inputs change, so setting text there keeps
                    // the banner in step with a new exampleText.
                    AndroidView(
                        factory = { context ->
                            MaterialTextView(context).apply {
                                // TextView.textSize as a float is in scaled pixels, so 14f is
                                // 14sp.
                                textSize = 14f
                                // lineHeight takes pixels, and the value given is
                                // DesignUtils.convertPixelsToDp(resources, 21f) truncated to Int.
                                // The same expression is used in BlockWithIcon and CheckedText, so
                                // all embedded text views share it.
                                lineHeight =
                                    DesignUtils.convertPixelsToDp(resources, 21f).toInt()
                                setTextColor(context.getColorCompat(R.color.primary_text))
                                // Bold Lato is used here and in CheckedText, while BlockWithIcon
                                // uses the regular weight.
                                typeface = context.getFontLato700()
                            }
                        }
                    ) { view ->
                        view.text = bbUtils.format(exampleText)
                    }
                }
                Spacer(modifier = Modifier.size(20.dp))
                Text(
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    text = stringResource(id = R.string.auto_refill_info_2_how_works),
                    style = MaterialTheme.typography.c,
                    color = colorResource(R.color.primary_text)
                )
                // Three icon cards, each spaced by 8dp, with a 24dp gap after the last one before
                // the column's 80dp bottom padding.
                BlockWithIcon(R.drawable.ic_chat_empty, R.string.auto_refill_info_2_how_works_1)
                Spacer(modifier = Modifier.size(8.dp))
                BlockWithIcon(R.drawable.ic_clock_green, R.string.auto_refill_info_2_how_works_2)
                Spacer(modifier = Modifier.size(8.dp))
                BlockWithIcon(R.drawable.ic_wallet_green, R.string.auto_refill_info_2_how_works_3)
                Spacer(modifier = Modifier.size(24.dp))
            }
        }
    }

    @Composable
    fun BlockWithIcon(iconResId: Int, textResId: Int) {
        // Full-width rounded card with a 32dp icon, a 12dp gap and the text. Row places the text
        // after the icon and centers both vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.themed_info_block_background), RoundedCornerShape(12.dp))
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .size(32.dp),
                painter = painterResource(id = iconResId),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(12.dp))
            // The string is resolved during composition and then passed to the view's update
            // lambda, because the Android view cannot read Compose resources itself.
            val text = stringResource(id = textResId)
            AndroidView(factory = { context ->
                MaterialTextView(context).apply {
                    textSize = 14f
                    lineHeight = DesignUtils.convertPixelsToDp(resources, 21f).toInt()
                    setTextColor(context.getColorCompat(R.color.primary_text))
                    typeface = context.getFontLato400()
                }
            }) { view ->
                view.text = bbUtils.colorize(text, R.color.accent)
            }
        }
    }

    @Composable
    fun Page3(imgResId: Int, bbUtils: BBUtils) {
        Box(
            modifier = Modifier
                .padding(top = 44.dp),
        ) {
            // Page3 uses green_light_2 behind its header image, while the other two pages use the
            // themed info block background.
            val background = colorResource(id = R.color.green_light_2)
            Image(
                modifier = Modifier
                    .background(background)
                    .fillMaxWidth()
                    .height(218.dp),
                painter = painterResource(id = imgResId),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            drawSteps(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 218.dp),
                listOf(StepItem(false), StepItem(false), StepItem(true))
            )
            Column(
                Modifier
                    .padding(start = 16.dp, top = 221.dp, end = 16.dp, bottom = 80.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 8.dp),
                    text = stringResource(id = R.string.auto_refill_info_3_title),
                    style = MaterialTheme.typography.g,
                    color = colorResource(R.color.primary_text)
                )
                Text(
                    modifier = Modifier
                        .padding(bottom = 16.dp),
                    text = stringResource(id = R.string.auto_refill_info_3_description),
                    style = MaterialTheme.typography.b,
                    color = colorResource(R.color.primary_text)
                )
                // The three lines share CheckedText, and the plain Text after an 8dp gap closes
                // the page.
                CheckedText(R.string.auto_refill_info_3_line_1, bbUtils)
                CheckedText(R.string.auto_refill_info_3_line_2, bbUtils)
                CheckedText(R.string.auto_refill_info_3_line_3, bbUtils)
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    modifier = Modifier
                        .padding(),
                    text = stringResource(id = R.string.auto_refill_info_3_path),
                    style = MaterialTheme.typography.b,
                    color = colorResource(R.color.primary_text)
                )
            }
        }
    }

    @Composable
    fun Step(@DrawableRes iconId: Int, index: Int, @StringRes textResId: Int, showDivider: Boolean = true) {
        // IntrinsicSize.Min sets the Box height to what its children need, which gives the
        // divider's fillMaxHeight a bounded height: the height of the text column, not an
        // unbounded one.
        Box(
            modifier = Modifier
                .height(IntrinsicSize.Min)
        ) {
            Image(
                modifier = Modifier
                    .size(32.dp),
                painter = painterResource(id = iconId),
                contentDescription = null
            )
            if (showDivider) {
                // The divider starts at 40dp, 8dp below the 32dp icon. With a 15dp start and 1dp
                // width it spans 15–16dp, centred under the icon at 16dp. It stops 8dp above the
                // step's bottom edge, inside the column's 24dp bottom padding.
                Divider(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 40.dp, bottom = 8.dp)
                        .fillMaxHeight()
                        .width(1.dp),
                    color = colorResource(R.color.algae_green_20)
                )
            }
            // The 40dp start padding clears the 32dp icon plus 8dp. The 24dp bottom padding sets
            // the gap between steps, which the divider runs down into.
            Column(
                modifier = Modifier
                    .padding(start = 40.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The shared step-count string has "{count}" replaced with the index, for example
                // index 2 gives the label for step 2, and is then uppercased. Kotlin's uppercase()
                // uses the root locale. A string without the placeholder is shown unchanged apart
                // from case.
                val text = stringResource(id = R.string.profile_analytics__step_count)
                    .replace("{count}", "$index")
                    .uppercase()
                Text(
                    text = text,
                    style = MaterialTheme.typography.d,
                    color = colorResource(R.color.secondary_text)
                )
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    text = stringResource(id = textResId),
                    style = MaterialTheme.typography.b,
                    color = colorResource(R.color.primary_text)
                )
            }
        }
    }

    @Composable
    fun CheckedText(@StringRes textResId: Int, bbUtils: BBUtils) {
        // The 4dp top and bottom padding give 8dp between stacked CheckedText rows. The 24dp check
        // icon and the text are centred vertically against each other.
        Row(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = R.drawable.ic_check_green),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(12.dp))
            val text = stringResource(id = textResId)
            // Same embedded text view setup as BlockWithIcon, but in bold. The text is resolved
            // during composition and colorized in the update lambda.
            AndroidView(
                factory = { context ->
                    MaterialTextView(context).apply {
                        textSize = 14f
                        lineHeight = DesignUtils.convertPixelsToDp(resources, 21f).toInt()
                        setTextColor(context.getColorCompat(R.color.primary_text))
                        typeface = context.getFontLato700()
                    }
                }
            ) { view ->
                view.text = bbUtils.colorize(text, R.color.accent)
            }
        }
    }

    /**
     * Every back press is passed to onPreviousClick and reported as handled by returning true. Any
     * change of page, or staying on the first page, is decided by the view model.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onPreviousClick()
        return true
    }
}
