/*
 * Screen controller that hosts the Compose UI for picking one parameter value. It exposes its
 * bundle and view model to the composables in this package, which read the param and call the view
 * model through it. It binds the bundle to the view model during view model setup. It also
 * supplies ParamItem, the row layout that every list entry uses.
 */
package classifieds.yalla.features.cart.checkout.search_param

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R

class SearchParamController(
    internal val bundle: SearchParamBundle,
    internal val viewModel: SearchParamViewModel,
) : ViewModelController(bundle, viewModel) {

    /**
     * Everything on screen is drawn by ScreenContent inside AppTheme. ScreenContent receives this
     * controller instance so it can reach the bundle and view model.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme { ScreenContent(this@SearchParamController) }
        }
    }

    /**
     * Single selectable row: title, optional subtitle and a check mark when selected.
     */
    @Composable
    fun ParamItem(
        title: String,
        subtitle: String?,
        isSelected: Boolean,
        onItemClick: () -> Unit
    ) {
        // The row has a fixed 64 dp height and is clickable as a whole, so taps on the spacers or
        // the check mark also trigger onItemClick.
        Row(
            modifier = Modifier
                .height(64.dp)
                .clickable(onClick = onItemClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.size(Spacing.edge))
            // Weight 1f gives the text column all the width left after the spacers and check mark.
            // Long titles therefore ellipsize at one line instead of pushing the icon out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
                // A null subtitle drops both the text and its gap, leaving the title alone,
                // centred vertically in the row.
                if (subtitle != null) {
                    Spacer(modifier = Modifier.size(Spacing.textGap))
                    Text(
                        text = subtitle,
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption
                    )
                }
            }
            // When the row is not selected, neither the gap nor the 28 dp icon is emitted, so the
            // text column widens into that space.
            if (isSelected) {
                Spacer(modifier = Modifier.size(Spacing.iconGap))
                Image(
                    painter = painterResource(R.drawable.ic_param_check),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .align(Alignment.CenterVertically)
                )
            }
            Spacer(modifier = Modifier.size(Spacing.edge))
        }
    }

    /**
     * Base setup runs first, and then the bundle is handed to the view model.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.bindBundle(bundle)
    }
}
