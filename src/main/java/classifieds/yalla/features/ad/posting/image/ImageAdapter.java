/*
 * A RecyclerView adapter for the photo strip that holds up to nine ImageItems, each with a path,
 * an upload state and a progress value. While there are fewer than nine it adds one add cell after
 * the last image. Both kinds of cell use the same layout: image cells (type 1) load the photo and
 * show its upload state, and the add cell (type 0) needs no binding. Taps go back through the two
 * callbacks the fragment supplies, and upload updates arrive by position.
 */
package classifieds.yalla.features.ad.posting.image;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.features.images.loader.AdImageLoader;
import classifieds.yalla.features.images.upload.UploadState;
import classifieds.yalla.shared.widget.PostAdImage;

import com.lalafo.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AdImageLoader imageStorage;
    /**
     * Called with no arguments when the add cell is tapped.
     */
    private final rx.b.a_2 onAddClick;
    /**
     * Receives the adapter position of the tapped image cell.
     */
    private final rx.b.b_2<Integer> onImageClick;

    private List<ImageItem> items;

    public ImageAdapter(AdImageLoader imageStorage, rx.b.a_2 onAddClick, rx.b.b_2<Integer> onImageClick) {
        this.imageStorage = imageStorage;
        this.onAddClick = onAddClick;
        this.onImageClick = onImageClick;
        // A capacity of 9 matches the photo limit, and setItems swaps in the caller's list in any
        // case.
        items = new ArrayList<>(9);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_photo_cell, parent, false);
        // Both cell types inflate the same layout, and only the holder and its listener differ.
        return viewType == 1 ? new ImageViewHolder(itemView, onImageClick) : new AddViewHolder(itemView, onAddClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add cell is skipped because it shows nothing that changes.
        if (getItemViewType(position) == 1) {
            ((ImageViewHolder) holder).bindItem(items.get(position), imageStorage);
        }
    }

    // one extra cell for adding a photo until the limit of 9 is reached
    @Override
    public int getItemCount() {
        // For example, 3 images give 4 cells, and 9 images give 9 cells with no add cell.
        return items.size() < 9 ? items.size() + 1 : items.size();
    }

    // 0 is the add cell after the last image, 1 is an image cell
    @Override
    public int getItemViewType(int position) {
        // With 9 images no position equals 9, so every cell is an image.
        return items.size() == position ? 0 : 1;
    }

    public ImageItem getItem(int position) {
        // Only valid for image positions, since the add cell's position is past the end and would
        // throw.
        return items.get(position);
    }

    public void setItemState(int position, UploadState uploadState) {
        // A position past the end, such as the add cell or a removed image, is ignored.
        if (items.size() > position) {
            items.get(position).state = uploadState;
            notifyItemChanged(position);
        }
    }

    public void setItemProgress(int position, UploadState uploadState, int progress) {
        if (items.size() > position) {
            items.get(position).state = uploadState;
            items.get(position).progress = progress;
            notifyItemChanged(position);
        }
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Nine images left no add cell; with eight it comes back after the last image.
        if (items.size() == 8) {
            notifyItemInserted(items.size());
        }
    }

    public void setItems(List<ImageItem> items) {
        // The caller's list is kept as is, not copied, and the whole strip is redrawn.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The path is fixed, while the state and progress are changed in place by setItemState and
     * setItemProgress.
     */
    public static class ImageItem {
        UploadState state;
        final String path;
        int progress;

        public ImageItem(UploadState state, String path) {
            // Progress starts at 0.
            this(state, path, 0);
        }

        public ImageItem(UploadState state, String path, int progress) {
            this.state = state;
            this.path = path;
            this.progress = progress;
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_ad_image) PostAdImage postAdImage;

        AddViewHolder(View itemView, rx.b.a_2 onAddClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A tap runs the add callback, which in AdImagesFragment asks for storage permission.
            postAdImage.setOnClickListener(view -> onAddClick.a());
        }
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_ad_image) PostAdImage postAdImage;

        ImageViewHolder(View itemView, rx.b.b_2<Integer> onImageClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            postAdImage.setOnClickListener(view -> onCellClicked(onImageClick, view));
        }

        void onCellClicked(rx.b.b_2 onImageClick, View view) {
            // Taps that come while the holder has no adapter position, such as during a removal or
            // before layout, are dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                onImageClick.call(getAdapterPosition());
            }
        }

        public void bindItem(ImageItem item, AdImageLoader imageStorage) {
            // The photo is loaded first, and then its overlay is set from the upload state.
            postAdImage.loadImage(item.path, imageStorage);
            switch (item.state) {
                case COMPLETE:
                    postAdImage.showUploadComplete();
                    break;
                case PROGRESS:
                    postAdImage.setUploadProgress(item.progress);
                    break;
                case ERROR:
                    postAdImage.showUploadError();
                    break;
                case START:
                    postAdImage.showUploadStarted();
                    break;
            }
        }
    }
}
