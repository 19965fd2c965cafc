/*
 * Extension setters that assign window navigation-bar and status-bar colors.
 */
package classifieds.yalla.shared

import android.view.Window

fun Window.setNavigationBarColor(color: Int) {
    navigationBarColor = color
}

fun Window.setStatusBarColor(color: Int) {
    statusBarColor = color
}
