/*
 * Fragment base for tab screens that have an empty view, pull-to-refresh and an info panel with an
 * optional action button. The info panel lives in a ViewStub that is inflated on first use; its
 * message and button views are looked up at that point and then reused. Transient messages go
 * through the injected MessageDisplayer, and the info panel's button calls the subclass's
 * initEmptyState.
 */
package classifieds.yalla.shared.ti_base;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.shared.mvp.EmptyStateView;
import classifieds.yalla.shared.mvp.InfoMessageView;
import classifieds.yalla.shared.mvp.RefreshView;
import classifieds.yalla.shared.utils.MessageDisplayer;
import classifieds.yalla.shared.widget.SwipeRefreshLayout;

import com.lalafo.R;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.TiView;

/**
 * Base fragment for showing messages on UI.
 */
public abstract class BaseTabMvpFragment<P extends TiPresenter<V>, V extends TiView>
        extends BaseMvpFragment<P, V>
        implements EmptyStateView, InfoMessageView, RefreshView {

    @BindView(R.id.info_container_stub)
    protected ViewStub infoContainerViewStub;

    @Inject
    protected MessageDisplayer messageDisplayer;

    /**
     * These three stay null until inflateInfoContainer first runs.
     */
    protected TextView messageView;
    protected View infoContainerView;
    protected Button actionButton;

    @BindView(R.id.empty)
    protected View emptyView;

    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    protected void inflateInfoContainer() {
        // A ViewStub can be inflated only once because it replaces itself in the hierarchy, so the
        // inflated view is cached and later calls reuse it.
        if (infoContainerView == null) {
            infoContainerView = infoContainerViewStub.inflate();
            messageView = ButterKnife.findById(infoContainerView, R.id.message);
            actionButton = ButterKnife.findById(infoContainerView, R.id.action);
        }
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    protected void showInfoContainer(String message, View.OnClickListener onClickListener) {
        inflateInfoContainer();

        if (infoContainerView != null) {
            messageView.setText(message);

            // A null listener hides the button, so the panel can show a message on its own.
            if (onClickListener != null) {
                actionButton.setOnClickListener(onClickListener);
                actionButton.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.GONE);
            }

            infoContainerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInfoMessage(final String message) {
        // Taps on the action button reach initEmptyState through onInfoActionClick.
        showInfoContainer(message, this::onInfoActionClick);
    }

    void onInfoActionClick(View v) {
        initEmptyState();
    }

    /**
     * Runs when the info panel's action button is tapped after showInfoMessage.
     */
    protected abstract void initEmptyState();

    @Override
    public void showMessage(String message) {
        messageDisplayer.show(message);
    }

    @Override
    public void hideInfoMessage() {
        // Does nothing if the panel was never inflated. The click listener is cleared so that the
        // hidden panel no longer holds the old handler.
        if (infoContainerView != null) {
            actionButton.setOnClickListener(null);
            infoContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideMessage() {
        messageDisplayer.hide();
    }

    @Override
    public void showRefreshing() {
        // Each guard sets refreshing only when the layout's current state differs.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
