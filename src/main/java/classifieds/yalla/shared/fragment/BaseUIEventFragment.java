/*
 * Fragment base that uses its host activity as a ProgressView when the activity implements it, and
 * clears that activity's state each time a new view is created. The reference is held only from
 * attach to detach.
 */
package classifieds.yalla.shared.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import classifieds.yalla.shared.ProgressView;

public abstract class BaseUIEventFragment extends BaseFragment {


    public ProgressView stateView = null;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() instanceof ProgressView) {
            // Stays null when the host is not a ProgressView, and onCreateView checks for that.
            stateView = (ProgressView) activity;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (stateView != null) {
            stateView.clearState();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity it has left.
        stateView = null;
    }



}
