/*
 * Draws one complaint reason row as a CheckedTextView, taking the title from the reason and the
 * tick from the item's checked flag. A click anywhere on the row sends the bound reason to the
 * callback given at construction, which the fragment wires to its presenter.
 */
package classifieds.yalla.features.complaint.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lalafo.R;
import com.pedrogomez.renderers.Renderer;

import rx.functions.Action1;

public class AdComplaintReasonItemRenderer extends Renderer<ComplaintReasonItem> {

    @BindView(R.id.title) CheckedTextView title;

    private Action1<ComplaintReason> reasonClickListener;

    public AdComplaintReasonItemRenderer(Action1<ComplaintReason> reasonClickListener) {
        this.reasonClickListener = reasonClickListener;
    }

    @Override
    protected void setUpView(View view) {
        // Fills the title field through ButterKnife's binding for this renderer.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void hookListeners(View view) {
        // The whole row is clickable, not just the text.
        view.setOnClickListener(this::onItemClick);
    }

    void onItemClick(View view) {
        // getContent is read at click time, so a recycled row reports the reason it currently
        // shows.
        reasonClickListener.call(getContent().getReason());
    }

    @Override
    protected View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is not attached here; the RecyclerView adds it itself.
        return layoutInflater.inflate(R.layout.layout_ad_complaint_reason_item, viewGroup, false);
    }

    @Override
    public void render() {
        ComplaintReasonItem item = getContent();
        bindTitle(item);
        // Both title and checked state are rebound on every render, so a recycled row never keeps
        // the previous item's tick.
        bindChecked(item);
    }

    private void bindTitle(ComplaintReasonItem item) {
        title.setText(item.getReason().getTitle());
    }

    private void bindChecked(ComplaintReasonItem item) {
        title.setChecked(item.isChecked());
    }
}
