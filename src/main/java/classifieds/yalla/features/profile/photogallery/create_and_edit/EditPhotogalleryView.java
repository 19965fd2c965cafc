/*
 * Declares the calls an edit-photogallery screen implements: showing images and messages,
 * progress, a storage permission request, and enabling upload and save.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit;

import classifieds.yalla.shared.conductor.ViewMarker;

import java.util.List;

public interface EditPhotogalleryView extends ViewMarker {

    void showImages(List images);

    void setProgressVisible(boolean visible);

    void requestStoragePermission();

    void showMessage(String message);

    void setUploadEnabled(boolean enabled);

    void setSaveEnabled(boolean enabled);
}
