/*
 * View contract for the feed screen: a list view that can also hide the keyboard.
 */
package classifieds.yalla.features.feed;

import classifieds.yalla.shared.conductor.ListView;

public interface FeedView extends ListView {

    void hideKeyboard();
}
