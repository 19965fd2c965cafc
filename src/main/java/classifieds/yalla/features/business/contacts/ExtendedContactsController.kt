/*
 * Shows a business's extended contacts in a Compose bottom sheet and passes every tap to the view
 * model. During setup the controller hands its bundle to the view model. The content then collects
 * the view model's state and redraws when it changes. While loading, a shimmer is shown; otherwise
 * a scrollable column shows a row of social links, when there are any, above a panel of phones,
 * WhatsApp, email, website, working time and map.
 */
package classifieds.yalla.features.business.contacts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.business.contacts.widget.panel
import classifieds.yalla.features.business.contacts.widget.panelShimmer
import classifieds.yalla.features.business.contacts.widget.socialItem
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import classifieds.yalla.shared.compose.theme.AppTheme
import app.resources2.ColorIds
import app.resources2.DrawableIds
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringIds

class ExtendedContactsController(
    private val bundle: ExtendedContactsBundle,
    private val viewModel: ExtendedContactsViewModel,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    /**
     * The base setup runs first, and only then does the view model receive the bundle it builds
     * its state from.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    /**
     * Returning true marks the back event as handled once the sheet is dismissed. The top bar's
     * close icon reuses this method, so both paths behave the same.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    @Composable
    override fun ContentUI() {
        AppTheme {
            // The sheet is the screen height minus a 3.5th of it, about 71 percent: on a 700dp
            // screen that is 700 - 200 = 500dp, so the top of the screen stays visible above the
            // rounded corners.
            val height: Dp = LocalConfiguration.current.screenHeightDp.dp
            val topBarHeight = height / 3.5f
            val scaffoldHeight = height - topBarHeight

            Scaffold(
                modifier = Modifier
                    .height(scaffoldHeight)
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                topBar = {
                    topAppBar(
                        title = stringResource(StringIds.pro_account_contact),
                        navigationIcon = painterResource(DrawableIds.ic_close_steel),
                        onNavigationClick = ::onBackPressed,
                    )
                },
                containerColor = colorResource(ColorIds.themed_block_background),
                content = { paddings ->
                    val viewState by viewModel.state.collectAsState()
                    if(!viewState.isLoading) {
                        renderContent(paddings, viewState)
                    } else {
                        // The shimmer gets the same scaffold paddings, so the placeholder sits
                        // below the top bar just like the loaded content.
                        panelShimmer(paddings)
                    }
                }
            )
        }
    }

    /**
     * Scaffold paddings are applied before the vertical scroll, so scrolled content starts under
     * the top bar rather than behind it.
     */
    @Composable
    private fun renderContent(paddings: PaddingValues, contacts: ExtendedContacts) {
        Column(
            modifier = Modifier
                .padding(paddings)
                .verticalScroll(
                    rememberScrollState()
                )
                .fillMaxWidth(),
        ) {
            // Each panel click handler is wrapped in remember keyed on the view model. This keeps
            // the same function reference across recompositions, so the panel's parameters compare
            // equal.
            with(contacts) {
                // The social row is left out entirely when the list is empty, so no blank strip is
                // laid out above the panel.
                if(socials.isNotEmpty()) {
                    //socialsRow
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        content = { buildSocialsRow(contacts) }
                    )
                }

                //panel
                panel(
                    phones = phones,
                    whatsApp = firstWhatsAppPhone,
                    email = email,
                    website = url,
                    workingTimeTitle = vm.status,
                    workingTimeFirst = vm.dates,
                    workingTimeSecond = vm.times,
                    mapTitle = location,
                    location = latLng,
                    onPhonesClick = remember(viewModel) { viewModel::onCallClicked },
                    onWhatsAppClick = remember(viewModel) { viewModel::onWhatsAppClicked },
                    onEmailClick = remember(viewModel) { viewModel::onEmailClicked },
                    onWebsiteClick = remember(viewModel) { viewModel::onWebsiteClicked },
                    onMapItemClick = remember(viewModel) { viewModel::onLocationCopyClicked },
                    onMapClick = remember(viewModel) { viewModel::onMapClicked }
                )
            }
        }
    }

    /**
     * Adds one lazy item for each social entry and reads each entry by its index.
     */
    private fun LazyListScope.buildSocialsRow(contacts: ExtendedContacts) {
        items(contacts.socials.size) { index ->
            val social = contacts.socials[index]
            // The click lambda is remembered per controller and social entry, so it is rebuilt
            // only when that item's entry changes.
            socialItem(
                icon = social.img,
                title = social.name,
                onItemCLick = remember(this@ExtendedContactsController, social) {
                    { openSocialLink(social) }
                }
            )
        }
    }

    /**
     * Forwards the entry's link and type and leaves their handling to the view model.
     */
    private fun openSocialLink(social: ExtendedContacts.Social) {
        viewModel.onSocialClicked(social.link, social.type)
    }
}
