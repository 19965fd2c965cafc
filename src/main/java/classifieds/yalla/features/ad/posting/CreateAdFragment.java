/*
 * Hosts the ad-posting form and publishes the ad through the activity's AdCreatorProvider, which
 * onAttach requires the activity to be. On submit it asks each child fragment that implements
 * AdFieldsView to validate, and then publishes at once if a user is logged in. Otherwise it checks
 * the AdCreator's contact phone with the server. A returned user id is passed to publishAd, a
 * "User not found" error leads to sign-up and then publishing, and a user with no id leads to the
 * fast-auth screen, whose OK result also publishes. Permission and activity results go to every
 * child fragment before this fragment acts on them.
 */
package classifieds.yalla.features.ad.posting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import classifieds.yalla.api.ApiCallback;
import classifieds.yalla.model.users.checkuser.CheckUserResponse;
import classifieds.yalla.model.users.signup.SignUpResponse;
import classifieds.yalla.shared.fragment.BaseUIEventFragment;
import logging.Logger;

import com.lalafo.R;

import java.util.List;

public class CreateAdFragment extends BaseUIEventFragment {

    public static final String TAG = CreateAdFragment.class.getSimpleName();

    /**
     * Null until onAttach runs, which is why getAdCreator and publishAd check it before use.
     */
    private AdCreatorProvider adCreatorProvider;

    /**
     * Both this button and the action_post menu item end in submitAd, so both paths run the same
     * validation.
     */
    @OnClick(R.id.submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                submitAd();
                break;
        }
    }

    public static Fragment newInstance() {
        return new CreateAdFragment();
    }

    /**
     * Returns null instead of throwing when not attached, so callers such as
     * startContactPhoneNumAuthFlow must check the result.
     */
    public AdCreator getAdCreator() {
        return adCreatorProvider != null ? adCreatorProvider.getAdCreator() : null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Rethrows with the activity's name so a host that lacks the interface fails here, at
            // attach, rather than at the first publish.
            adCreatorProvider = (AdCreatorProvider) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IGetAdCreator");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment never gets onCreateOptionsMenu, and the post action would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_ad;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setupHomeIndicator();
    }

    private void setupHomeIndicator() {
        // The host may have no action bar, so the close icon is set only when there is one.
        if (getActionBar() != null) {
            getActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close_green);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_create_ad, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_post:
                submitAd();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Stops at the first child AdFieldsView that reports an invalid form. A child that is not an
     * AdFieldsView does not change valid, so it carries the last form's result. For children
     * [images valid, details invalid], the loop returns on the second child and nothing is sent.
     * With no form children the ad goes straight to publishing or auth.
     */
    public void submitAd() {
        boolean valid = true;
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof AdFieldsView) {
                valid = ((AdFieldsView) fragment).isFormValid();
            }
            if (!valid) return;
        }
        if (userManager.isUserLogged()) {
            // A logged-in user publishes with no temporary user id.
            publishAd(null);
        } else {
            startAuthFlow();
        }
    }

    /**
     * tmpUserId is null for a logged-in or newly signed-up user, or the id string from checkUser.
     * The call does nothing while detached.
     */
    public void publishAd(String tmpUserId) {
        if (adCreatorProvider != null) {
            adCreatorProvider.publishAd(tmpUserId);
        }
    }

    private void startAuthFlow() {
        startContactPhoneNumAuthFlow();
    }

    private void startContactPhoneNumAuthFlow() {
        Logger.debug(TAG, "startContactPhoneNumAuthFlow");
        if (getAdCreator() != null) {
            // The server's answer arrives in checkUserCallback. With no AdCreator the flow stops
            // silently.
            viewInjector.checkUser(checkUserCallback, getAdCreator().getContactPhone());
        }
    }

    /**
     * Handles the sign-up started for an unknown contact phone. On success it stores the user
     * locally, hides the progress dialog and publishes with no temporary id.
     */
    private ApiCallback<SignUpResponse> signUpCallback = new ApiCallback<SignUpResponse>() {

        @Override
        public void onComplete() {
        }

        @Override
        public void onSuccess(SignUpResponse response) {
            // Any throw while handling the response is logged, so a bad response or a destroyed
            // view cannot crash the app from the callback.
            try {
                userManager.signUp(response.getUser());
                if (stateView != null) stateView.hideProgressDialog();
                publishAd(null);
            } catch (Throwable e) {
                Logger.error(TAG, "failed to processSuccess", e);
            }
        }

        @Override
        public void onError(String error) {
            // stateView can be null once the view is gone, so errors are shown only while it
            // exists.
            if (stateView != null) {
                stateView.showErrorDialog(error);
            }
        }
    };

    private ApiCallback<CheckUserResponse> checkUserCallback;

    {
        // Created in the instance initializer, so it exists before any checkUser call can use it.
        checkUserCallback = new ApiCallback<CheckUserResponse>() {

            @Override
            public void onComplete() {
                // Runs whatever the outcome and clears the progress indicator.
                if (stateView != null) stateView.setProgressVisible(false);
            }

            @Override
            public void onSuccess(CheckUserResponse response) {
                Logger.debug(TAG, "startContactPhoneNumAuthFlow.checkUser onSuccess");

                // A missing user counts as id 0. For example, id 42 publishes with "42", and 0
                // hides the dialog and opens fast auth.
                final long id = response.getUser() != null ? response.getUser().getId() : 0;
                if (id > 0) {
                    publishAd(String.valueOf(id));
                } else {
                    if (stateView != null) stateView.hideProgressDialog();
                    // The fast-auth screen's result comes back through onActivityResult below.
                    navigator.startFastAuth(CreateAdFragment.this);
                }
            }

            @Override
            public void onError(String error) {
                Logger.debug(TAG, "startContactPhoneNumAuthFlow.onError onSuccess");
                // an unknown contact phone gets a new account before publishing
                if("User not found".equalsIgnoreCase(error)){
                    if(getAdCreator() != null){
                        viewInjector.signUp(signUpCallback, true, getAdCreator().getContactPhone(), null);
                    }
                }else{
                    if (stateView != null)  stateView.showError(error);
                }

            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each child gets the result, since children make their own requests, and the list is
        // checked for null before it is used.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding comes first so children see their own results. A photo taken from
        // AdImagesFragment is started with this fragment as its parent, so its result lands here
        // and reaches the images fragment through this loop.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        switch (requestCode) {
            // An OK result for request code 110 publishes with no temporary id, and any other
            // result code does nothing.
            case 110: {
                Logger.debug(TAG, "onActivityResult. FAST_AUTH_REQUEST_CODE . result = " + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    publishAd(null);
                }
                break;
            }
        }
    }

}
