/*
 * Shows a bottom sheet that starts with a top bar holding a back arrow, followed by one tappable
 * row for each item the presenter holds. The list reads the presenter's items as Compose state, so
 * it redraws whenever that state changes. Tapping a row calls the presenter's selectItem, and both
 * the toolbar arrow and the system back key call its onBackPressed. The presenter receives the
 * bundle during setupViewModel, after the base class setup has run.
 */
package classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list

import androidx.compose.foundation.background
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogBundle
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogRowModel
import com.lalafo.R
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose

/**
 * The same bundle instance goes both to the base class and to the presenter in setupViewModel.
 */
abstract class AlertListBottomSheetDialog(
    private val viewModel: AlertListBottomSheetDialogPresenter,
    private val bundle: AlertListBottomSheetDialogBundle
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ContentUI() = AppScaffold {
        // The no-argument collectAsState works on a StateFlow, so the list starts from its current
        // value and recomposes on each new emission.
        val items by viewModel.items.collectAsState()

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.themed_controller_background),
                    RoundedCornerShape(topStart = Spacing.cornerRadius, topEnd = Spacing.cornerRadius)
                )
        ) {
            // The top bar is the first lazy item, so it scrolls off with the rows instead of
            // staying pinned.
            item {
                TopAppBar(
                    navigationIcon = {
                        IconButton(onClick = viewModel::onBackPressed) {
                            // With a null contentDescription, accessibility services do not
                            // announce this icon.
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            }
            items(items) { model ->
                ListRow(model, viewModel::selectItem)
            }
        }
    }

    @Composable
    private fun ListRow(model: AlertListBottomSheetDialogRowModel, onClick: (AlertListBottomSheetDialogRowModel) -> Unit) {
        // The click area spans the full row width, and the row's own model is passed back to the
        // callback.
        Row(Modifier.fillMaxWidth().clickable { onClick(model) }, verticalAlignment = Alignment.CenterVertically) {
            // icon, iconTint and titleColor are resource ids, resolved here through
            // painterResource and colorResource.
            Icon(
                painter = painterResource(id = model.icon),
                contentDescription = model.title,
                modifier = Modifier.padding(Spacing.iconPadding).size(SizeTokens.iconSize),
                tint = colorResource(id = model.iconTint)
            )
            Text(
                model.title,
                color = colorResource(id = model.titleColor),
                style = AppTheme.typography.body
            )
        }
    }

    override fun setupViewModel() {
        // The base setup runs first, and only then does the presenter get its bundle.
        super.setupViewModel()

        viewModel.setBundle(bundle)
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Returning true marks the back event as handled, so closing is left to the presenter.
        return true
    }
}
