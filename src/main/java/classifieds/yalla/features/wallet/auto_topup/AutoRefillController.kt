/*
 * Renders the auto top-up settings screen in Jetpack Compose and sends every user action to the
 * presenter. onCreateView collects the presenter's uiState and passes each new AutoRefillState
 * down through contentUI. contentUI builds the header, the weekly budget widget and the on/off
 * switch. Only when auto-refill is enabled does it add the setup section and a save button pinned
 * to the bottom. Clicks go to presenter methods such as onSwitchClicked, openTopUp, openPayment,
 * onSave, onLinkClicked and onBackPressed, and setupPresenter hands the bundle to the presenter.
 */
package classifieds.yalla.features.wallet.auto_topup

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.features.wallet.auto_topup.widgets.topUpWidget
import classifieds.yalla.features.wallet.auto_topup.widgets.weeklyBudgetWidget
import classifieds.yalla.shared.compose.theme.AppShapes
import classifieds.yalla.shared.compose.theme.Theme
import classifieds.yalla.shared.compose.widgets.AppBars
import classifieds.yalla.shared.compose.widgets.ProgressLayout
import classifieds.yalla.shared.compose.widgets.SaveButton
import classifieds.yalla.shared.compose.widgets.Switch
import classifieds.yalla.shared.compose.widgets.TabBorder
import classifieds.yalla.shared.conductor.BaseController3
import classifieds.yalla.shared.conductor.MvpView
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import localization.get
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

/**
 * Holds no UI state of its own: every value shown comes from AutoRefillState, and every
 * interaction casts the presenter to AutoRefillPresenter to call it.
 */
class AutoRefillController(
    private val bundle: AutoRefillBundle,
    presenter: AutoRefillPresenter
) : BaseController3(presenter, bundle), MvpView {

    /**
     * Draws a bordered, clickable field with two layouts. A non-null title shows the optional
     * image, the title and the optional subtitle. A null title shows only the placeholder, and
     * imageUrl and subTitle are ignored even if set. The trailing arrow is drawn in both layouts.
     */
    @Composable
    fun selector(
        title: String? = null,
        subTitle: String? = null,
        imageUrl: String? = null,
        placeholder: String,
        onClick : () -> Unit,
        isError : Boolean = false
    ){
        // Padding comes before clickable, so the 8dp top and 16dp bottom margins do not take taps.
        // The required-field error text below the box does take taps.
        Column(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 16.dp)
                .clickable { onClick() }
        ) {
            // In the error state the border goes from 1dp grey to 2dp red, so the field stands out
            // without the layout moving.
            Box(
                modifier = Modifier.border(
                    if(isError) 2.dp else 1.dp,
                    colorResource(if(isError) ColorRes.red_50_alpha else ColorRes.grey_stroke),
                    AppShapes.small
                )
            ){
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(12.dp)
                ){
                    if(title != null){
                        // The image is sized 48dp wide and then padded 16dp on the end, so the
                        // picture fits into a 32dp by 32dp area (48 − 16 = 32) with a gap before
                        // the title.
                        imageUrl?.let{
                            GlideImage(
                                imageModel = { it },
                                modifier = Modifier
                                    .size(width = 48.dp, height = 32.dp)
                                    .padding(end = 16.dp),
                                component = rememberImageComponent {
                                    +CrossfadePlugin()
                                },
                                imageOptions = ImageOptions(
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit
                                )
                            )
                        }

                        // weight(1f) gives the text column all the width left over, which keeps
                        // the arrow pinned to the right edge however long the title is.
                        Column(modifier = Modifier
                            .weight(1f)
                            .padding(end = 16.dp)) {
                            Text(
                                text = title,
                                color = colorResource(ColorRes.primary_text),
                                style = MaterialTheme.typography.h6
                            )
                            subTitle?.let{
                                Text(
                                    text = it,
                                    modifier = Modifier.padding(top = 4.dp),
                                    color = colorResource(ColorRes.secondary_text),
                                    style = MaterialTheme.typography.body2
                                )
                            }
                        }
                    }
                    else{
                        Text(
                            text = placeholder,
                            modifier = Modifier.weight(1f),
                            color = colorResource(ColorRes.secondary_text),
                            style = MaterialTheme.typography.h6
                        )
                    }

                    Image(
                        painterResource(DrawableRes.ic_arrow_next),
                        null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            // The same "field required" text is shown under every selector in the error state,
            // whichever field it is.
            if(isError) {
                Text(
                    text = get(StringRes.edit_business_profile_field_required),
                    modifier = Modifier.padding(top = 2.dp),
                    color = colorResource(ColorRes.red),
                    style = MaterialTheme.typography.h6.copy(fontSize = 10.sp, lineHeight = 15.sp)
                )
            }
        }
    }

    /**
     * Builds the toggle row. Tapping anywhere on the row asks the presenter for the opposite of
     * isTurnOn, while the Switch passes its own new checked value. Both paths end in
     * onSwitchClicked, so the displayed value changes only once the presenter updates the state.
     */
    @Composable
    fun switchButton(
        isTurnOn: Boolean,
        isLoading: Boolean
    ){
        Column {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clickable {
                        (presenter as AutoRefillPresenter).onSwitchClicked(!isTurnOn)
                    }
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
            ){
                Text(
                    text = get(StringRes.wallet_top_up_automatically),
                    modifier = Modifier.weight(0.7f),
                    style = MaterialTheme.typography.body1
                )
                // The spinner takes the switch's place only while enabling. With isLoading = true
                // and isTurnOn = false a spinner shows. With isLoading = true and isTurnOn = true
                // the switch stays visible.
                if (isLoading && !isTurnOn) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(start = 96.dp, end = 12.dp)
                            .size(24.dp),
                        strokeWidth = 2.dp
                    )
                } else {
                    Switch(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(60.dp, 30.dp),
                        checked = isTurnOn,
                        onCheckedChange = (presenter as AutoRefillPresenter)::onSwitchClicked)
                }
            }
            // The divider appears only when the switch is on, separating it from the setup section
            // that contentUI then draws below.
            if(isTurnOn) TabBorder(
                Modifier.fillMaxWidth(),
                colorResource(ColorRes.themed_message_stroke),
                16.dp
            )
        }
    }

    /**
     * Lays out the enabled-only setup form: a required amount selector, the optional daily
     * promotions summary, a required payment-method selector, and a fixed note about when top-ups
     * happen. Error borders come from state.isAmountError and state.isPaymentMethodError.
     */
    @Composable
    fun autoTopUpSetupUI(state: AutoRefillState){
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(16.dp)
        ) {
            // The red asterisk is appended as a separately styled span, so the label keeps the
            // primary text colour and only the asterisk is red.
            Text(
                buildAnnotatedString {
                    append(get(StringRes.wallet_auto_top_up_amount))
                    withStyle(SpanStyle(color = colorResource(ColorRes.red))) {
                        append("*")
                    }
                },
                color = colorResource(ColorRes.primary_text),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.button
            )
            // When topUpAmount is null the title is null, so the selector shows the "select
            // amount" placeholder instead.
            val priceTitle = state.topUpAmount?.formattedPriceWithCurrency
            val placeholder = get(StringRes.donate__select_amount)
            selector(
                title = priceTitle,
                placeholder = placeholder,
                onClick = { (presenter as AutoRefillPresenter).openTopUp() },
                isError = state.isAmountError
            )
            // Visibility depends only on isDailyPromotionsVisible. If dailyPromotions or
            // topUpAmount is null anyway, the widget still shows, with 0 ads and empty strings.
            if(state.isDailyPromotionsVisible){
                topUpWidget(
                    adsCount = state.dailyPromotions?.adsCount ?: 0,
                    gemsToBuy = state.dailyPromotions?.dailyBudget?.formattedPriceWithCurrency ?: "",
                    priceToPay = state.topUpAmount?.formattedPriceWithCurrency ?: ""
                )
            }
            Text(
                buildAnnotatedString {
                    append(get(StringRes.payment_method))
                    withStyle(SpanStyle(color = colorResource(ColorRes.red))) {
                        append("*")
                    }
                },
                modifier = Modifier.padding(top = 16.dp),
                color = colorResource(ColorRes.primary_text),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.button
            )
            // A null paymentMethod makes all three values null, which makes the selector fall back
            // to the placeholder.
            val paymentTitle = state.paymentMethod?.name
            val paymentSubTitle = state.paymentMethod?.itemTitle
            val paymentImageUrl = state.paymentMethod?.imageUrl
            val paymentPlaceholder = get(StringRes.payment_method_select)
            selector(
                title = paymentTitle,
                subTitle = paymentSubTitle,
                imageUrl = paymentImageUrl,
                placeholder = paymentPlaceholder,
                onClick = { (presenter as AutoRefillPresenter).openPayment() },
                isError = state.isPaymentMethodError
            )
            Text(
                text = get(StringRes.wallet_top_up_time_title),
                color = colorResource(ColorRes.primary_text),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.button
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 12.dp)
            ) {
                Image(painterResource(DrawableRes.ic_auto_refill), contentDescription = null)
                Text(
                    text = get(StringRes.wallet_top_up_time_description),
                    modifier = Modifier.padding(start = 10.dp),
                    color = colorResource(ColorRes.secondary_text),
                    style = MaterialTheme.typography.body2
                )
            }
            // The extra space at the bottom keeps the last row clear of the save button when
            // scrolled fully down.
            Spacer(Modifier.size(24.dp))
        }
    }

    /**
     * Stacks a scrolling column, the optional save button and the loading overlay in one Box.
     * contentAlignment = BottomCenter is what pins SaveButton to the bottom edge. Children are
     * drawn in order, so later ones cover earlier ones.
     */
    @Composable
    fun contentUI(
        modifier : Modifier,
        state : AutoRefillState
    ){
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ){
            // The 80dp bottom padding reserves room for the pinned save button, so content can
            // scroll out from under it. The system-bar and keyboard insets are applied before
            // verticalScroll, so they shrink the viewport rather than scroll with the content.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(bottom = 80.dp)
                    .navigationBarsPadding()
                    .imePadding()
                    .verticalScroll(rememberScrollState())
            ){
                Text(text = get(StringRes.wallet_top_up_settings_title),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    color = colorResource(ColorRes.primary_text),
                    style = MaterialTheme.typography.h3
                )

                Text(text = get(StringRes.wallet_top_up_settings_sub_title),
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    color = colorResource(ColorRes.secondary_text),
                    style = MaterialTheme.typography.body2
                )

                // A null dailyPromotions gives empty strings for the ad count and weekly budget.
                // The expanded flag is read from state, and the link tap goes to the presenter, so
                // any toggling is decided there.
                weeklyBudgetWidget(
                    state.dailyPromotions?.adsCount?.toString() ?: "",
                    state.dailyPromotions?.weeklyBudget?.formattedPriceWithCurrency ?: "",
                    state.isWeeklyInfoExpanded,
                    {
                        (presenter as AutoRefillPresenter).onLinkClicked()
                    }
                )

                TabBorder(
                    Modifier.fillMaxWidth(),
                    colorResource(ColorRes.themed_message_stroke),
                    16.dp
                )

                // The same isLoading flag drives the switch spinner here and the full-screen
                // ProgressLayout further down.
                switchButton(state.isAutoRefillEnabled, state.isLoading)

                // With only one branch, this when acts as an if: the setup form is left out
                // entirely while auto-refill is off.
                when {
                    state.isAutoRefillEnabled -> autoTopUpSetupUI(state)
                }
            }

            // The save button exists only in enabled mode. It also takes the navigation-bar and
            // keyboard insets, so it rises above the soft keyboard.
            if(state.isAutoRefillEnabled){
                SaveButton(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .imePadding(),
                    onClick = { (presenter as AutoRefillPresenter).onSave() },
                    text = get(StringRes.all_save)
                )
            }

            when{
                // Declared last in the Box, so the progress layout draws on top of the column and
                // the save button while loading.
                state.isLoading -> ProgressLayout()
            }
        }
    }

    /**
     * collectAsState recomposes the screen on every uiState emission. The toolbar spinner follows
     * isToolbarLoading, a flag separate from the content's isLoading. Only the bottom part of the
     * Scaffold's content padding is passed on, and the status bar inset is applied to the Scaffold
     * itself.
     */
    override fun onCreateView(view: ComposeView) {
        view.setContent {
            Theme {
                val state by (presenter as AutoRefillPresenter).uiState.collectAsState()
                Scaffold(
                    modifier = Modifier.statusBarsPadding(),
                    topBar = {
                        AppBars(
                            title = get(StringRes.wallet_auto_top_up),
                            navigationIcon = painterResource(DrawableRes.ic_arrow_back),
                            onNavigationClick = { (presenter as AutoRefillPresenter).onBackPressed() },
                            isLoading = state.isToolbarLoading
                        )
                    },
                ) { padding ->
                    contentUI(
                        modifier = Modifier.padding(bottom = padding.calculateBottomPadding()),
                        state = state,
                    )
                }
            }
        }
    }

    /**
     * Gives the presenter the same bundle this controller was built with.
     */
    override fun setupPresenter() {
        (presenter as AutoRefillPresenter).setBundle(bundle)
    }
}
