/*
 * Feeds a photo grid whose first cell starts the camera and whose other cells show a photo with a
 * checkbox. Each row is a Pair of a view-type code and a GalleryItem. showPhotos builds the rows,
 * and GalleryRendererBuilder turns each code into ImageRenderer or TakePhotoRenderer. The
 * renderers report checkbox changes and camera clicks through the callbacks given to their
 * constructors. The adapter itself is the rx.b.b_2 that receives the pair of photo lists, so each
 * call replaces the whole list.
 */
package classifieds.yalla.features.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.features.image.loader.AdImageLoader;
import classifieds.yalla.shared.tuple.Pair;
import classifieds.yalla.shared.widget.CheckableImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RVRendererAdapter<Pair<Integer, GalleryAdapter.GalleryItem>> implements rx.b.b_2 {

    public GalleryAdapter(RendererBuilder<Pair<Integer, GalleryItem>> rendererBuilder) {
        super(rendererBuilder);
    }


    @Override
    public void call(Object pair) {
        showPhotos((Pair<List<Photos.Photo>, List<Photos.Photo>>) pair);
    }

    /**
     * The first list holds every photo to show and the second holds the ones already picked; a
     * photo is marked selected when the second list contains it by equals. Example: photos [A, B]
     * and picked [B] give rows (1, null), (0, A unselected), (0, B selected).
     */
    public void showPhotos(Pair<List<Photos.Photo>, List<Photos.Photo>> pair) {
        List<Photos.Photo> photos = pair.first;
        List<Photos.Photo> images = pair.second;
        List<Pair<Integer, GalleryItem>> cameraPhotos = new ArrayList<>();
        // the first cell opens the camera
        cameraPhotos.add(Pair.of(1, null));
        boolean selected;
        for (Photos.Photo photo : photos) {
            selected = images.contains(photo);
            cameraPhotos.add(Pair.of(0, new GalleryItem(photo.copy(), selected)));
        }
        // The old rows are dropped before the new ones are added, so each call replaces the list
        // instead of appending to it, and the full refresh rebinds every visible cell.
        clear();
        addAll(cameraPhotos);
        notifyDataSetChanged();
    }

    /**
     * Row model for a photo cell; selected is mutable because the fragment flips it on checkbox
     * changes and render reads it back.
     */
    public static class GalleryItem {
        public GalleryItem(Photos.Photo photo, boolean selected) {
            this.photo = photo;
            this.selected = selected;
        }

        public final Photos.Photo photo;
        public boolean selected;
    }

    public static class GalleryRendererBuilder extends RendererBuilder<Pair<Integer, GalleryItem>> {
        @Override
        protected Class getPrototypeClass(Pair<Integer, GalleryItem> data) {
            Class clazz;
            switch (data.first) {
                case 0:
                    clazz = ImageRenderer.class;
                    break;
                case 1:
                    clazz = TakePhotoRenderer.class;
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported view type " + data.first);
            }
            return clazz;
        }
    }

    public static class ImageRenderer extends Renderer<Pair<Integer, GalleryItem>> {

        private final int imageSize;
        private final AdImageLoader imageLoader;

        public ImageRenderer(rx.b.c_2<Boolean, GalleryItem> onImageSelected, AdImageLoader imageLoader, int imageSize) {
            this.onImageSelected = onImageSelected;
            this.imageLoader = imageLoader;
            this.imageSize = imageSize;
        }

        @BindView(R.id.picture)
        SimpleDraweeView imageView;
        @BindView(R.id.picture_selected)
        CheckableImageView cbImageView;

        private final rx.b.c_2<Boolean, GalleryItem> onImageSelected;

        @Override
        protected void setUpView(View view) {
            ButterKnife.bind(this, view);
            // Both views are forced to an imageSize square; the casts require the layout to place
            // them in a FrameLayout, otherwise they throw ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = imageSize;
            layoutParams.width = imageSize;

            FrameLayout.LayoutParams cbLayoutParams = (FrameLayout.LayoutParams) cbImageView.getLayoutParams();
            cbLayoutParams .height = imageSize;
            cbLayoutParams.width = imageSize;
        }

        @Override
        protected void hookListeners(View view) {
            cbImageView.setOnCheckedChangeAction(this::onSelectionChanged);
        }

        /**
         * Passes the new checked state together with this row's GalleryItem to the callback given
         * at construction.
         */
        void onSelectionChanged(Boolean newState) {
            onImageSelected.a(newState, getItem());
        }

        @Override
        protected View inflate(LayoutInflater inflater, ViewGroup viewGroup) {
            return inflater.inflate(R.layout.layout_gallery_image_cell, viewGroup, false);
        }

        @Override
        public void render() {
            // The checkbox is set from the item on every render, so a rebind after
            // notifyDataSetChanged restores the stored state even when the user's tap was refused.
            cbImageView.setChecked(getItem().selected);
            imageLoader.loadImage(imageView, getItem().photo.path, null);
        }

        /**
         * Only valid for photo rows; the camera row carries a null item, but the builder never
         * gives that row to this renderer.
         */
        public GalleryItem getItem() {
            return getContent().second;
        }
    }

    public static class TakePhotoRenderer extends Renderer<Pair<Integer, GalleryItem>> {

        private final rx.b.a_2 clickListener;

        public TakePhotoRenderer(rx.b.a_2 clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        protected void setUpView(View view) {

        }

        @Override
        protected void hookListeners(View view) {
            // The whole inflated cell is the click target; each click calls a on the listener
            // given at construction.
            view.setOnClickListener(this::onTakePhotoClicked);
        }

        void onTakePhotoClicked(View v){
            clickListener.a();
        }

        @Override
        protected View inflate(LayoutInflater inflater, ViewGroup viewGroup) {
            return inflater.inflate(R.layout.layout_gallery_take_photo_cell, viewGroup, false);
        }

        @Override
        public void render() {

        }

    }

}
