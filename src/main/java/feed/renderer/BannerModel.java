/*
 * Epoxy model for the promo banner row. It has setters for content and navigator, equality that
 * Epoxy's diffing uses, and debug checks that the model is not changed once added to a controller.
 * addTo records the model's state and the bind hooks compare against it, so every setter has to
 * run before addTo.
 */
package feed.renderer;

import android.view.View;

import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator;
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel;

/**
 * Epoxy model for the promo banner row; content is compared by value, the navigator only by
 * presence. Setters return this for chaining.
 */
public class BannerModel extends AdFeedSuperBannerRenderer implements com.airbnb.epoxy.GeneratedModel<View> {

    /**
     * onMutation runs before the field is written so that Epoxy's debug validation can reject a
     * change to a model that was already added.
     */
    public BannerModel setContent(FeedElementPromoButtonModel content) {
        onMutation();
        this.content = content;
        return this;
    }

    public BannerModel setDelegate(FeedElementNavigator delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * Alias of setDelegate; both write the same inherited delegate field.
     */
    public BannerModel setNavigator(FeedElementNavigator navigator) {
        return setDelegate(navigator);
    }

    @Override
    public BannerModel id(long id) {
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
        if (!(obj instanceof BannerModel) || !super.equals(obj)) {
            return false;
        }
        BannerModel that = (BannerModel) obj;
        if (this.content == null ? that.content != null : !this.content.equals(that.content)) {
            return false;
        }
        // Two different non-null navigators count as equal here, so swapping one for another does
        // not by itself make Epoxy rebind the row.
        return (this.delegate == null) == (that.delegate == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 31 + (content != null ? content.hashCode() : 0);
        // Adds 1 or 0 for the navigator so hashCode agrees with equals. For example, with null
        // content and a navigator set, the result is super.hashCode() * 961 + 1.
        return 31 * result + (delegate != null ? 1 : 0);
    }
}
