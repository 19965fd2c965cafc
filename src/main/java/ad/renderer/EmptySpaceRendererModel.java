/*
 * Epoxy model for a spacer cell drawn in an EmptySpaceView, holding one SpacerItem as content.
 * setContent calls onMutation before writing. equals and hashCode depend only on the superclass
 * state and that content. addTo and the bind hooks let Epoxy notice content that changed after the
 * model was added.
 */
package ad.renderer;

import classifieds.yalla.features.feed.SpacerItem;

import classifieds.yalla.shared.widgets.EmptySpaceView;

public class EmptySpaceRendererModel extends EmptySpaceRenderer implements com.airbnb.epoxy.GeneratedModel {
    @Override
    public void unbind(android.view.View view) {
        // Routes through bindView to the superclass unbind. The view must be an EmptySpaceView for
        // the cast to succeed.
        bindView((EmptySpaceView) view);
    }

    public EmptySpaceRendererModel setContent(SpacerItem spacerItem) {
        onMutation();
        this.content = spacerItem;
        return this;
    }

    public void onModelChangedDuringBind(EmptySpaceView emptySpaceView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, EmptySpaceView emptySpaceView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public EmptySpaceRendererModel id(long j) {
        super.id(j);
        return this;
    }

    public void bindView(EmptySpaceView emptySpaceView) {
        super.unbind(emptySpaceView);
    }

    @Override
    public void handlePostBind(Object view, int i) {
        onModelChangedDuringBind((EmptySpaceView) view, i);
    }

    /**
     * Runs before binding, while handlePostBind runs after. Each compares the current state with
     * the state recorded at add time, and the message names which window saw the change.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int i) {
        onModelChangedBeforeBind(holder, (EmptySpaceView) view, i);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // Adding comes first; registering for debug validation afterwards gives the bind hooks a
        // recorded state to compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptySpaceRendererModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EmptySpaceRendererModel emptySpaceRendererModel = (EmptySpaceRendererModel) obj;
        emptySpaceRendererModel.getClass();
        SpacerItem spacerItem = this.content;
        // Two null contents count as equal, and a null content never equals a non-null one.
        if (spacerItem == null ? emptySpaceRendererModel.content != null : !spacerItem.equals(emptySpaceRendererModel.content)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        SpacerItem spacerItem = this.content;
        // With a single field there is no further 31 multiplier. A null content adds 0, so the
        // hash is just the scaled superclass hash.
        return hashCode + (spacerItem != null ? spacerItem.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EmptySpaceRenderer2_{content=" + this.content + "}" + super.toString();
    }
}
