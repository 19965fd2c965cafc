/*
 * Fragment base that forwards each ProgressView call (progress, errors, dialogs, toasts, messages)
 * to the host activity when that activity implements ProgressView. The listener is taken in
 * onAttach and dropped in onDetach. Messages already shown by the host are hidden each time this
 * fragment creates its view.
 */
package classifieds.yalla.shared.ti_base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import classifieds.yalla.shared.ProgressView;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.TiView;

/**
 * Base fragment for showing messages on UI.
 */
public abstract class BaseMvpUIEventFragment<P extends TiPresenter<V>, V extends TiView> extends BaseMvpFragment<P, V> implements ProgressView {

    protected ProgressView uiEventListener = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement ProgressView leaves uiEventListener null.
        if (getActivity() instanceof ProgressView) {
            uiEventListener = (ProgressView) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Hides the host's earlier messages before this fragment's view is built; this is skipped
        // when the host gave no listener.
        if (uiEventListener != null) {
            uiEventListener.hideMessages();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity the fragment has just left.
        uiEventListener = null;
    }

    /**
     * Like each forwarding method below, this calls uiEventListener without a null check, so it
     * must only run while the fragment is attached to a ProgressView host.
     */
    @Override
    public void showProgress() {
        uiEventListener.showProgress();
    }

    @Override
    public void hideProgress() {
        uiEventListener.hideProgress();
    }

    @Override
    public void showErrorWithAction(String message, View.OnClickListener listener) {
        uiEventListener.showErrorWithAction(message, listener);
    }

    @Override
    public void showErrorMessage(String message) {
        uiEventListener.showErrorMessage(message);
    }

    @Override
    public void showProgressDialog(String message, DialogInterface.OnCancelListener listener) {
        uiEventListener.showProgressDialog(message, listener);
    }

    @Override
    public void showToast(String message) {
        uiEventListener.showToast(message);
    }

    @Override
    public void setKeepEnabled(boolean keepEnabled) {
        uiEventListener.setKeepEnabled(keepEnabled);
    }

    @Override
    public void hideProgressDialog() {
        uiEventListener.hideProgressDialog();
    }

    @Override
    public void hideMessages() {
        uiEventListener.hideMessages();
    }

}
