/*
 * A child fragment of the ad form that shows the ad's photos in a horizontal strip and lets the
 * user add, retake, delete or retry uploads. AdImagesPresenter drives it through ImageUploadView
 * callbacks; it is built with the ad id and local images from the AdCreator. Uploaded and removed
 * image ids are written into the AdCreator's post params. The host activity must implement both
 * AdCreatorProvider and ProgressView; both are set on attach and cleared on detach.
 */
package classifieds.yalla.features.ad.posting.image;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.features.ad.posting.AdCreator;
import classifieds.yalla.features.ad.posting.AdCreatorProvider;
import classifieds.yalla.features.ad.posting.AdFieldsView;
import classifieds.yalla.features.ad.posting.CreateAdFragment;
import classifieds.yalla.features.images.loader.AdImageLoader;
import classifieds.yalla.features.images.upload.UploadState;
import classifieds.yalla.model.Image;
import classifieds.yalla.model.ListPostField;
import classifieds.yalla.shared.ProgressView;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.ti_base.BaseMvpFragment;

import com.lalafo.R;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class AdImagesFragment extends BaseMvpFragment implements AdFieldsView, ImageUploadView {

    @BindView(R.id.rv) RecyclerView imageRv;

    @Inject Provider<AdImagesPresenter> presenterProvider;
    @Inject AdImageLoader imageStorage;
    @Inject ActivityHelper photoPicker;

    /**
     * Set only between onAttach and onDetach, and setUploadInProgress and showUploadError use it
     * with no null check, so those callbacks depend on the fragment being attached.
     */
    protected ProgressView loadingHost = null;

    private AdCreatorProvider adCreatorProvider;
    private ImageAdapter imageAdapter;

    @Override
    protected void initialiseInjector(Context context) {
        App.getComponent(getContext()).inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        imageRv.setHorizontalScrollBarEnabled(true);
        imageRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView.ItemAnimator itemAnimator = imageRv.getItemAnimator();
        // Turning off change animations stops cells from flickering while progress updates call
        // notifyItemChanged again and again.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // A tap on the add cell starts the permission request, and a tap on an image cell passes
        // its adapter position on.
        imageAdapter = new ImageAdapter(imageStorage, this::requestStoragePermission, this::onImageCellClicked);
        imageRv.setAdapter(imageAdapter);
    }

    void requestStoragePermission() {
        // Requests write access to external storage. The chain ends in onStoragePermissionResult,
        // which opens the camera picker.
        new com.tbruyelle.rxpermissions.b_2(getActivity())
                .b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .e(granted -> granted)
                .c(this::onStoragePermissionResult);
    }

    void onStoragePermissionResult(Boolean granted) {
        photoPicker.takePhoto(this);
    }

    void onImageCellClicked(Integer position) {
        ((AdImagesPresenter) getPresenter()).onImageClicked(imageAdapter.getItem(position).path, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_ad_images;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Either cast throws ClassCastException if the activity lacks the interface, so the host
        // must implement both.
        adCreatorProvider = (AdCreatorProvider) activity;
        loadingHost = (ProgressView) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        adCreatorProvider = null;
        loadingHost = null;
    }

    @Override
    public boolean isFormValid() {
        // The parent's submitAd calls this; the answer comes from the presenter's own state.
        return ((AdImagesPresenter) getPresenter()).isValid();
    }

    @Override
    public AdImagesPresenter providePresenter() {
        // Reads the AdCreator, so it needs an attached fragment whose provider is not null.
        final AdImagesPresenter presenter = presenterProvider.get();
        presenter.setAdId(getAdCreator().getAdId());
        presenter.setLocalImages(getAdCreator().getLocalImages());
        return presenter;
    }

    @Override
    public void showMaxImagesError() {
        Toast.makeText(getActivity(), R.string.create_ad_image_maximum_9_photos, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showImages(List<ImageAdapter.ImageItem> items) {
        imageAdapter.setItems(items);
    }

    @Override
    public void updateImage(int position, UploadState uploadState) {
        imageAdapter.setItemState(position, uploadState);
    }

    @Override
    public void updateImageProgress(int position, UploadState uploadState, int progress) {
        imageAdapter.setItemProgress(position, uploadState, progress);
    }

    @Override
    public void setUploadInProgress(boolean inProgress) {
        loadingHost.setProgressVisible(inProgress);
    }

    @Override
    public void showUploadError() {
        loadingHost.showError(getString(R.string.upload_image_error));
    }

    @Override
    public void submit() {
        // Lets the presenter trigger the parent's submit, which runs validation again across all
        // form children, this one included.
        if (getParentFragment() instanceof CreateAdFragment) {
            ((CreateAdFragment) getParentFragment()).submitAd();
        }
    }

    @Override
    public void showPhotoOptions(String[] options, int index, String path) {
        // The chosen option is matched by its text in onPhotoOptionSelected, and cancelling only
        // dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setItems(options, (dialog, which) -> onPhotoOptionSelected(options, index, path, dialog, which))
                .setOnCancelListener(dialog -> dialog.dismiss())
                .create().show();
    }

    void onPhotoOptionSelected(String[] options, int index, String path, DialogInterface dialog, int which) {
        String option = options[which];
        // Options are matched by their localized text, ignoring case, so an option that matches
        // none does nothing.
        if (getString(R.string.take_photo).equalsIgnoreCase(option)) {
            // Started from the parent fragment, so the photo result goes to
            // CreateAdFragment.onActivityResult, which passes it back to the children.
            photoPicker.takePhoto(getParentFragment());
        } else if (getString(R.string.delete_photo).equalsIgnoreCase(option)) {
            ((AdImagesPresenter) getPresenter()).removeImage(index);
            // The presenter forgets the image first, and then the cell is removed from the strip
            // at the same index.
            imageAdapter.removeItem(index);
        } else if (getString(R.string.retry).equalsIgnoreCase(option)) {
            ((AdImagesPresenter) getPresenter()).retryUpload(index, path);
        }
    }

    @Override
    public void setImagesToDelete(List<String> imageIds) {
        // Sent under the "images_to_delete" key, and each call replaces the list set before.
        getAdCreator().getPostParams().setImageIdToRemove(new ListPostField("images_to_delete", imageIds));
    }

    @Override
    public void setUploadedImageIds(List<String> imageIds) {
        // Sent under the "tmp_images" key, and each call replaces the earlier list of uploaded
        // ids.
        getAdCreator().getPostParams().setImageIdList(new ListPostField("tmp_images", imageIds));
    }

    @Override
    public List<Image> getImages() {
        // The ad's existing thumbnails, which the presenter reads through ImageUploadView.
        return getAdCreator().getAd().getThumbnailImages();
    }

    private AdCreator getAdCreator() {
        return adCreatorProvider.getAdCreator();
    }

}
