/*
 * Shows a bottom sheet of tappable rows that come from the view model, with a close action on top.
 * The list is collected from the view model's observed state, so the sheet redraws whenever that
 * state changes. Row taps, the close icon and the system back key are all passed to the view
 * model, which gets the dialog's bundle during setupViewModel.
 */
package classifieds.yalla.shared.dialog.alert.list.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.AppBarsActionsViewUI
import classifieds.yalla.shared.dialog.alert.list.compose.bundle.AlertListBottomSheetDialogBundle
import classifieds.yalla.shared.dialog.alert.list.compose.model.AlertListBottomSheetDialogRow
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes

class AlertListBottomSheetDialog(
        private val viewModel: AlertListBottomSheetDialogViewModel,
        private val bundle: AlertListBottomSheetDialogBundle
) : BaseBottomSheetDialogCompose<AlertListBottomSheetDialogBundle, AlertListBottomSheetDialogViewModel>(bundle, viewModel) {

    @Composable
    override fun ContentUI() {

        // Because the state is collected as Compose state, each new row list redraws the column
        // below.
        val items by viewModel.observeState().collectAsState()

        LazyColumn(
                modifier = Modifier
                        .fillMaxWidth()
                        .background(color = colorResource(id = ColorRes.themed_controller_background), RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
        ) {
            // The close header is the first lazy item, so it scrolls away with the rows instead of
            // staying pinned.
            item {
                AppBarsActionsViewUI(
                        icon = painterResource(id = DrawableRes.ic_close_steel),
                        onClick = viewModel::onBackPressed
                )
            }

            // There is one row per list entry, and a tap sends the whole row object back to the
            // view model.
            items(items) { item ->
                ListRow(
                        row = item,
                        onClick = viewModel::onItemClick
                )
            }
        }
    }

    @Composable
    private fun ListRow(row: AlertListBottomSheetDialogRow, onClick: (AlertListBottomSheetDialogRow) -> Unit) {
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onClick(row) },
                verticalAlignment = Alignment.CenterVertically
        ) {
            with(row) {
                // The icon, content description, tint and title colour all come from the row
                // model, so each entry can be styled on its own. The title also serves as the
                // icon's accessibility text.
                Icon(
                        modifier = Modifier
                                .padding(
                                        16.dp
                                )
                                .size(
                                        20.dp
                                ),
                        painter = painterResource(id = icon),
                        contentDescription = title,
                        tint = colorResource(id = iconTint)
                )

                Text(
                        text = title,
                        style = MaterialTheme.typography.body2,
                        color = colorResource(id = titleColor)
                )
            }
        }
    }

    /**
     * Returning true marks the back press as handled here and leaves closing the sheet to the view
     * model's onBackPressed.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun setupViewModel() {
        super.setupViewModel()

        // This runs after super.setupViewModel, so the view model gets the bundle only once the
        // base setup has finished.
        viewModel.init(bundle)
    }
}
