/*
 * Declares what a commenting screen can display: an empty state, a message, and showing or hiding
 * progress.
 */
package classifieds.yalla.features.freedom.comment;

import classifieds.yalla.shared.conductor.ViewMarker;

public interface CommentingView extends ViewMarker {

    void showEmptyState();

    void showMessage(String message);

    void hideProgress();

    void showProgress();
    
}
