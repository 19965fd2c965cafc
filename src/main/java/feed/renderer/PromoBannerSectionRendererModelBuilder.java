/*
 * Epoxy model for a feed section title row built on FeedTitleRenderer. setContent and its alias
 * content set the only field. equals and hashCode cover that field on top of the parent's. addTo
 * and the bind hooks check that the model is not changed after being added to a controller.
 */
package feed.renderer;

import android.view.View;

import app.feed.title.FeedTitleVM;

/**
 * Epoxy model for a feed section title row; content is its only field. Setters return this for
 * chaining.
 */
public class PromoBannerSectionRendererModelBuilder extends FeedTitleRenderer implements com.airbnb.epoxy.GeneratedModel<View> {

    /**
     * onMutation comes first so that Epoxy's debug validation catches a change made after the
     * model was added.
     */
    public PromoBannerSectionRendererModelBuilder setContent(FeedTitleVM content) {
        onMutation();
        this.content = content;
        return this;
    }

    public PromoBannerSectionRendererModelBuilder content(FeedTitleVM content) {
        return setContent(content);
    }

    @Override
    public PromoBannerSectionRendererModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PromoBannerSectionRendererModelBuilder) || !super.equals(obj)) {
            return false;
        }
        PromoBannerSectionRendererModelBuilder that = (PromoBannerSectionRendererModelBuilder) obj;
        // Null content equals only null content; otherwise FeedTitleVM's own equals decides
        // whether Epoxy sees a change.
        return this.content == null ? that.content == null : this.content.equals(that.content);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + (content != null ? content.hashCode() : 0);
    }
}
