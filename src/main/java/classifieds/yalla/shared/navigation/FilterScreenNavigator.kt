package classifieds.yalla.shared.navigation

import classifieds.yalla.shared.conductor.ui.BackPressHandler

/**
 * A screen's view model that handles the back press itself (ViewModelController asks it); returns
 * true when handled.
 */
interface FilterScreenNavigator : BackPressHandler
