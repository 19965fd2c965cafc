/*
 * Callback given the position and TabView when a tab is selected or reselected.
 */
package classifieds.yalla.shared.widgets.tab;

public interface TabListener {

    void onTabSelected(int position, TabView view);

    void onTabReselected(int position, TabView view);
}
