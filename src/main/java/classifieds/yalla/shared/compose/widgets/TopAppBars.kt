package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.lalafo.R

/**
 * The screen's top bar: a title and a navigation button. The navigation click may be given as
 * onNavigationClick, onBackClick, onBack, onNavigate or onBackPressed; all that are given run.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBar(
    title: String = "",
    navigationIcon: Painter = painterResource(R.drawable.ic_back_arrow_thin),
    onNavigationClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onBack: () -> Unit = {},
    onNavigate: () -> Unit = {},
    onBackPressed: () -> Unit = {},
    backgroundColor: Color = Color.Transparent,
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
    showNavigation: Boolean = true,
    navigationIconTint: Color? = null
) = TopAppBar(
    title = title,
    navigationIconVisible = showNavigation,
    navigationIcon = navigationIcon,
    navigationTint = navigationIconTint ?: colorResource(R.color.themed_icon_tint),
    containerColor = backgroundColor,
    onNavigate = {
        onNavigationClick()
        onBackClick()
        onBack()
        onNavigate()
        onBackPressed()
    },
    actions = actions,
    scrollBehavior = scrollBehavior
)
