/*
 * Creates an EditPhotogalleryController per request from a PhotoGalleryBundle supplied by the
 * caller and six values pulled from providers. newInstanceWithArguments checks the argument first,
 * then calls each provider once and casts its value. The bundle goes second in the controller's
 * argument list, right after the presenter. The constructor only stores the providers, so nothing
 * is resolved until a controller is requested.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit;

import ad.renderer.FeedUiDataHolder;

import app.permission.ReactivePermissionRequester;

import toast.Toaster;

import classifieds.yalla.domain.use_case.PermissionIssueTracker;
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle;
import classifieds.yalla.translations.data.local.ResourceStorage;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class EditPhotogalleryControllerFactory implements InstanceFactory {

    private final Provider editPhotogalleryPresenterProvider;
    private final Provider toasterProvider;
    private final Provider rxPermissionsProvider;
    private final Provider feedUiDataHolderProvider;
    private final Provider trackPermissionIssueUseCaseProvider;
    private final Provider resStorageProvider;

    public EditPhotogalleryControllerFactory(Provider editPhotogalleryPresenterProvider, Provider toasterProvider, Provider rxPermissionsProvider, Provider feedUiDataHolderProvider, Provider trackPermissionIssueUseCaseProvider, Provider resStorageProvider) {
        this.editPhotogalleryPresenterProvider = editPhotogalleryPresenterProvider;
        this.toasterProvider = toasterProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
        this.feedUiDataHolderProvider = feedUiDataHolderProvider;
        this.trackPermissionIssueUseCaseProvider = trackPermissionIssueUseCaseProvider;
        this.resStorageProvider = resStorageProvider;
    }

    @Override public EditPhotogalleryController newInstanceWithArguments(Object argument) {
        // instanceof is false for null as well as for any other type, so a missing bundle is also
        // rejected with IllegalArgumentException. The message shows the fully qualified expected
        // class and the argument's string form, for example 'null'. No provider is called before
        // this check passes.
        if (!(argument instanceof PhotoGalleryBundle)) {
            throw new IllegalArgumentException("Expected " + PhotoGalleryBundle.class.getName() + ", but got '" + argument + "' instead.");
        }
        PhotoGalleryBundle castedArgument = (PhotoGalleryBundle)argument;

        return new EditPhotogalleryController(
                (EditPhotogalleryPresenter)editPhotogalleryPresenterProvider.get(),
                castedArgument,
                (Toaster)toasterProvider.get(),
                (ReactivePermissionRequester)rxPermissionsProvider.get(),
                (FeedUiDataHolder)feedUiDataHolderProvider.get(),
                (PermissionIssueTracker)trackPermissionIssueUseCaseProvider.get(),
                (ResourceStorage)resStorageProvider.get()
        );
    }
}
