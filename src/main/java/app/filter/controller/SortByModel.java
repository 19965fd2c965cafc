/*
 * Epoxy model that shows a sort-by filter parameter in a ComposeView. Setters call onMutation
 * first, store the content, the clear-changes flow or the click listener, and return this for
 * chaining. addTo records the model's state and the bind hooks verify that it is unchanged, which
 * makes equals and hashCode the definition of both a diff change and an illegal mutation.
 */
package app.filter.controller;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.filter_presentation.model.FilterSortByParamModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import classifieds.yalla.presentation_base.model.FilterParamModel;

import kotlinx.coroutines.flow.MutableSharedFlow;

import callbacks.ClickListener;

public class SortByModel extends FilterSortByController implements GeneratedModel<ComposeView> {

  public SortByModel setContent(
      FilterSortByParamModel param) {
    // Must precede the write: onMutation lets Epoxy throw when a model is edited after being added
    // to a controller.
    this.onMutation();
    this.content = param;
    return this;
  }

  @Override
  public SortByModel id(long id) {
    super.id(id);
    return this;
  }

  public SortByModel setOnClearChanges(
      @org.jetbrains.annotations.Nullable MutableSharedFlow<FilterParamModel> onClearChanges) {
    this.onMutation();
    this.onClearChanges = onClearChanges;
    return this;
  }

  public SortByModel setClickListener(@org.jetbrains.annotations.Nullable Function1<? super FilterSortByParamModel, Unit> param) {
    this.onMutation();
    this.clickListener = param;
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // addWithDebugValidation follows the parent add and captures the state later compared in
    // handlePreBind and handlePostBind.
    addWithDebugValidation(holder);
  }

  @Override
  public void unbind(android.view.View view) {
    // Routed through bindViewSuper, which just invokes the parent unbind.
    bindViewSuper((ComposeView) view);
  }

  public void bindViewSuper(ComposeView view) {
    super.unbind(view);
  }

  @Override
  public void handlePostBind(ComposeView view, int position) {
    // Called after binding; fails if the bind itself changed any state covered by hashCode.
    reportChangeDuringBind(view, position);
  }

  public void reportChangeDuringBind(ComposeView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, ComposeView view, int position) {
    reportChangeBeforeBind(previouslyBoundModel, view, position);
  }

  public void reportChangeBeforeBind(EpoxyViewHolder previouslyBoundModel, ComposeView view,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SortByModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SortByModel that = (SortByModel) o;
    // Content decides equality by value; every remaining check only asks whether a field or getter
    // is null on both sides, so distinct non-null listeners do not make models unequal.
    if (this.content == null ? that.content != null : !this.content.equals(that.content)) {
      return false;
    }

    if ((this.onClearChanges == null) != (that.onClearChanges == null)) {
      return false;
    }

    if ((this.clickListener == null) != (that.clickListener == null)) {
      return false;
    }

    if ((this.getTitleFlow() == null) != (that.getTitleFlow() == null)) {
      return false;
    }

    if ((this.getSubtitleFlow() == null) != (that.getSubtitleFlow() == null)) {
      return false;
    }

    if ((this.getEnabledFlow() == null) != (that.getEnabledFlow() == null)) {
      return false;
    }

    if ((this.getLoadingFlow() == null) != (that.getLoadingFlow() == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Starting from a super hash of 0 and null content, setting only the loading flow makes the
    // result exactly 1, since its flag is the final addition after every earlier step stayed 0.
    result = result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (onClearChanges != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (this.getTitleFlow() != null ? 1 : 0);
    result = 31 * result + (this.getSubtitleFlow() != null ? 1 : 0);
    result = 31 * result + (this.getEnabledFlow() != null ? 1 : 0);
    result = 31 * result + (this.getLoadingFlow() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The output ends with the parent's string after the closing brace.
    return "FeedSortByParamRenderer2_{"
        + "content=" + content
        + ", onClearChanges=" + onClearChanges
        + ", text=" + this.getTitleFlow()
        + ", placeholder=" + this.getSubtitleFlow()
        + ", arrowVisibility=" + this.getEnabledFlow()
        + ", selected=" + this.getLoadingFlow()
        + "}" + super.toString();
  }
}
