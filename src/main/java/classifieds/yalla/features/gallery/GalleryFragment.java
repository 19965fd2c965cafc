/*
 * Shows photos in a grid where the user picks up to nine images or takes a new picture.
 * setupRecyclerView wires GalleryAdapter with renderers whose callbacks come back to
 * onPhotoCheckChanged and takePhoto, and the same adapter is returned from getPhotosObservable as
 * the receiver of photo lists. The selection lives in the list returned by the presenter's
 * getSelectedPhotos. A captured picture's path is stored with the presenter before the camera
 * starts, so onActivityResult can add it to the gallery afterwards.
 */
package classifieds.yalla.features.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.features.image.loader.AdImageLoader;
import classifieds.yalla.shared.tuple.Pair;
import logging.Logger;
import classifieds.yalla.shared.ViewUtils;
import classifieds.yalla.shared.ti_base.BaseMvpFragment;

import com.lalafo.R;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class GalleryFragment extends BaseMvpFragment implements GalleryView {

    @Inject
    AdImageLoader helper;

    @Inject
    Provider<GalleryPresenter> presenterProvider;

    @BindView(R.id.rv)
    RecyclerView galleryList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.root_container)
    LinearLayout linearLayout;

    private GalleryAdapter adapter;

    @Override
    public net.grandcentrix.thirtyinch.f M() {
        return getPresenter();
    }

    /**
     * Builds the fragment with an empty argument bundle; nothing here reads the arguments.
     */
    public static GalleryFragment handleDeepLink() {
        Bundle bundle = new Bundle();
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initialiseInjector(Context context) {
        // Fills helper and presenterProvider; helper must be set before setupRecyclerView passes
        // it to ImageRenderer.
        App.getComponent(getContext()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gallery, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The add action goes to the presenter and is reported as handled; other items fall
            // through to the superclass.
            case R.id.action_add:
                ((GalleryPresenter)Y()).onAddPhotoClicked();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ViewUtils.setupToolbar(getActivity(), toolbar, R.string.gallery);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        galleryList.setVerticalScrollBarEnabled(true);
        galleryList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Three columns; the same count drives the 3dp spacing decoration and the computed cell
        // size, so the cells line up with the grid.
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        galleryList.addItemDecoration(new GridSpacingItemDecoration(spanCount, GalleryUtils.dpToPx(3f, getContext()), false));
        galleryList.setLayoutManager(layoutManager);
        final int imageSize = GalleryUtils.calculateImageSize(getContext(), spanCount, 2);
        // Photo cells report to onPhotoCheckChanged and the camera cell to takePhoto; the builder
        // picks between these two prototypes by row code.
        adapter = new GalleryAdapter(new GalleryAdapter.GalleryRendererBuilder()
                .withPrototype(new GalleryAdapter.ImageRenderer(this::onPhotoCheckChanged, helper, imageSize))
                .withPrototype(new GalleryAdapter.TakePhotoRenderer(this::takePhoto)));
        galleryList.setAdapter(adapter);
    }

    /**
     * Caps the selection at nine: checking a photo when nine or more are already selected shows a
     * toast and leaves item.selected false. Example: with 9 selected, a tenth tap is refused, and
     * the full refresh below re-renders that cell from item.selected, so it shows unchecked again.
     * Unchecking clears the flag and removes the photo from the presenter's list.
     */
    void onPhotoCheckChanged(Boolean newState, GalleryAdapter.GalleryItem item){
        List<Photos.Photo> selectedPhotos = ((GalleryPresenter) Y()).getSelectedPhotos();
        if (newState){
            if (selectedPhotos.size() >= 9) {
                showToast(R.string.galley_maximum_9_photos);
            } else {
                item.selected = true;
                selectedPhotos.add(item.photo.copy());
            }
        } else {
            item.selected = false;
            selectedPhotos.remove(item.photo);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing happens when no camera is available or createImageFile returns null; any exception
     * is logged and swallowed.
     */
    public void takePhoto(){
        boolean cameraAvailable = GalleryUtils.isCameraAvailable(getContext());
        try {
            if (cameraAvailable) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photoFile = GalleryUtils.createImageFile();

                if (photoFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri photoURI = FileProvider.getUriForFile(getActivity(),
                                "com.lalafo.provider",
                                photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                    }
                    ((GalleryPresenter)Y()).onPhotoCreated(photoFile.getAbsolutePath());
                    // 13 must match the request code checked in onActivityResult, which reads back
                    // the path recorded just above.
                    startActivityForResult(takePictureIntent, 13);
                }
            }

        } catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 13 is handled; a cancelled capture leaves the
        // recorded path unused.
        if (resultCode == Activity.RESULT_OK && requestCode == 13) {

           GalleryUtils.addImageToGallery(((GalleryPresenter)Y()).getCapturedPhotoPath(), getContext());
        }
    }

    public GalleryPresenter getPresenter() {
        return presenterProvider.get();
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    @Override
    public void showPickImageFirstMessage() {
        showToast(R.string.gallery_pick_image_first);
    }

    @Override
    public rx.b.b_2<Pair<List<Photos.Photo>, List<Photos.Photo>>> getPhotosObservable() {
        // Returns null until initViews has run setupRecyclerView, since the adapter is created
        // there.
        return adapter;
    }

    private void showToast(int message) {
        Toast.makeText(getContext(),
                message, Toast.LENGTH_SHORT).show();
    }
}
