/*
 * Holds ready-made Compose lambdas for filling TopAppBar slots or rendering whole sample bars. Two
 * are empty placeholders, one for plain slots and one for RowScope slots. The other two build a
 * bar with a fixed title, a back-arrow navigation button and trailing actions, and every click
 * handler in them does nothing.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Button
import resources.ids.DrawableResourceIds

/**
 * Composable lambdas used with [TopAppBar].
 */
object TopAppBarComposables {

  val emptyContent: @Composable () -> Unit = { }

  /**
   * Has RowScope as receiver, so it fits row-scoped slots such as actions, where the plain lambda
   * would not type-check.
   */
  val emptyScopedContent: @Composable RowScope.() -> Unit = { }

  /**
   * Caps the favorites action at 40 dp in width and height through sizeIn.
   */
  val topAppBarContent: @Composable () -> Unit = {
    TopAppBar(
      title = {
        Text("Custom Title")
      },
      navigationIcon = {
        IconButton(onClick = {}) {
          // A null contentDescription makes accessibility services treat the icon as decorative.
          Icon(
            painter = painterResource(DrawableResourceIds.ic_back_arrow),
            contentDescription = null
          )
        }
      },
      actions = {
        IconAppBarAction(
          modifier = Modifier.sizeIn(maxWidth = 40.dp, maxHeight = 40.dp),
          onClick = {},
          content = {
            Icon(
              painter = painterResource(DrawableResourceIds.ic_favorites),
              contentDescription = null
            )
          }
        )
        Button(onClick = {}) {
          Text("Button")
        }
      }
    )
  }

  /**
   * Differs from topAppBarContent by having two uncapped favorites actions, with only the first
   * tinted AppTheme.colors.primary.
   */
  val topAppBarStandalone: @Composable () -> Unit = {
    TopAppBar(
      title = {
        Text("Custom Title")
      },
      navigationIcon = {
        IconButton(onClick = {}) {
          Icon(
            painter = painterResource(DrawableResourceIds.ic_back_arrow),
            contentDescription = null
          )
        }
      },
      actions = {
        IconAppBarAction(
          onClick = {},
          content = {
            Icon(
              painter = painterResource(DrawableResourceIds.ic_favorites),
              contentDescription = null,
              tint = AppTheme.colors.primary
            )
          }
        )
        IconAppBarAction(
          onClick = {},
          content = {
            Icon(
              painter = painterResource(DrawableResourceIds.ic_favorites),
              contentDescription = null
            )
          }
        )
        Button(onClick = {}) {
          Text("Button")
        }
      }
    )
  }
}
