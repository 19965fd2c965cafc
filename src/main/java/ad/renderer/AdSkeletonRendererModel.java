/*
 * Epoxy model for a placeholder ad cell drawn in an AdPlaceholderView. Its setters record a
 * FeedIdentifier, a shimmer effect and an AdPlaceholderStyler, calling onMutation before each
 * write. equals and hashCode decide when Epoxy sees the placeholder as changed. addTo and the bind
 * hooks let Epoxy notice state that changed after the model was added.
 */
package ad.renderer;

import classifieds.yalla.features.feed.FeedIdentifier;

import classifieds.yalla.shared.widgets.ad.AdPlaceholderView;

import app.shimmer.AdShimmerEffect;

public class AdSkeletonRendererModel extends AdPlaceholderRenderer implements com.airbnb.epoxy.GeneratedModel {
    @Override
    public void unbind(android.view.View view) {
        // Routes through bindView to the superclass unbind. The view must be an AdPlaceholderView
        // for the cast to succeed.
        bindView((AdPlaceholderView) view);
    }

    public AdSkeletonRendererModel setBuddy(AdPlaceholderStyler adPlaceholderStyler) {
        onMutation();
        this.buddy = adPlaceholderStyler;
        return this;
    }

    /**
     * The FeedIdentifier is stored in placeholderState. It is the only field that equals and
     * hashCode compare by value.
     */
    public AdSkeletonRendererModel setContent(FeedIdentifier feedIdentifier) {
        onMutation();
        this.placeholderState = feedIdentifier;
        return this;
    }

    public void onModelChangedDuringBind(AdPlaceholderView adPlaceholderView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, AdPlaceholderView adPlaceholderView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public AdSkeletonRendererModel id(long j) {
        super.id(j);
        return this;
    }

    public AdSkeletonRendererModel setShimmer(AdShimmerEffect adShimmerEffect) {
        onMutation();
        this.shimmer = adShimmerEffect;
        return this;
    }

    public void bindView(AdPlaceholderView adPlaceholderView) {
        super.unbind(adPlaceholderView);
    }

    @Override
    public void handlePostBind(Object view, int i) {
        onModelChangedDuringBind((AdPlaceholderView) view, i);
    }

    /**
     * Runs before binding, while handlePostBind runs after. Each compares the current state with
     * the state recorded at add time.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int i) {
        onModelChangedBeforeBind(holder, (AdPlaceholderView) view, i);
    }

    /**
     * The model is added before being registered for debug validation, so the bind hooks have a
     * recorded state to check against.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * shimmer and buddy count only by being null or not, so replacing one non-null instance with
     * another leaves two models equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdSkeletonRendererModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AdSkeletonRendererModel adSkeletonRendererModel = (AdSkeletonRendererModel) obj;
        adSkeletonRendererModel.getClass();
        FeedIdentifier feedIdentifier = this.placeholderState;
        if (feedIdentifier == null ? adSkeletonRendererModel.placeholderState != null : !feedIdentifier.equals(adSkeletonRendererModel.placeholderState)) {
            return false;
        }
        if ((this.shimmer == null) != (adSkeletonRendererModel.shimmer == null)) {
            return false;
        }
        return (this.buddy == null) == (adSkeletonRendererModel.buddy == null);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        FeedIdentifier feedIdentifier = this.placeholderState;
        // Mirrors equals: placeholderState hashes by value, and shimmer and buddy each add 1 when
        // non-null, so equal models get equal hashes.
        return ((((hashCode + (feedIdentifier != null ? feedIdentifier.hashCode() : 0)) * 31) + (this.shimmer != null ? 1 : 0)) * 31) + (this.buddy != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "AdSkeletonRenderer2_{content=" + this.placeholderState + ", shimmer=" + this.shimmer + ", buddy=" + this.buddy + "}" + super.toString();
    }
}
