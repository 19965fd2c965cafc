/*
 * Hosts the manual country chooser fragment and, on each creation, tries to detect the country
 * automatically through a chained Rx flow. The flow asks for location permission, checks location
 * settings, shows a progress dialog, and then asks the LocationProvider to detect the country. A
 * true result finishes this screen and opens the main screen. A false result or an error shows a
 * message instead. The single subscription field is cleared before every new detection and in
 * onDestroy, and the settings resolution comes back through onActivityResult as an analytics
 * event.
 */
package classifieds.yalla.features.location.countrychooser;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import classifieds.yalla.app.App;
import classifieds.yalla.features.location.LocationDetector;
import classifieds.yalla.features.location.set_location.LocationPermissionRequester;
import classifieds.yalla.features.location.set_location.LocationProvider;
import classifieds.yalla.shared.activity.BaseUIEventActivity;
import classifieds.yalla.shared.navigation.FragmentPlacer;
import classifieds.yalla.shared.rx.ErrorLogger;
import classifieds.yalla.shared.rx.ErrorReportConfig;
import classifieds.yalla.shared.rx.SubscriptionUtils;
import classifieds.yalla.shared.rx.bus.ActivityResultEmitter;
import classifieds.yalla.shared.rx.bus.AnalyticsEvent;
import classifieds.yalla.shared.utils.LocationServicesUtils;
import classifieds.yalla.shared.utils.MessageDisplayer;

import com.google.android.gms.common.GoogleApiAvailability;
import com.lalafo.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation.observables.GoogleAPIConnectionException;

import rx.Subscription;
import rx.Observable;

public class CountryChooserActivity extends BaseUIEventActivity {

    /**
     * Built in onCreate. Shown once the settings check emits, and dismissed when the flow
     * terminates and in onStop.
     */
    private ProgressDialog progressDialog2;
    private RxPermissions rxPermissions;
    /**
     * Holds the detection flow. It is unsubscribed before a new flow starts and in onDestroy, so
     * at most one flow is active.
     */
    private Subscription subscription;

    @Inject MessageDisplayer messenger;
    @Inject LocationDetector locationDetector;
    @Inject LocationPermissionRequester permissionGate;
    @Inject LocationProvider locationProvider;
    @Inject ActivityResultEmitter resultTracker;

    public static Intent createIntent(Context context) {
        return new Intent(context, CountryChooserActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before detectCountry, which uses every injected field.
        App.getAppComponent(this).inject(this);

        rxPermissions = new RxPermissions(this);
        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setTitle(getString(R.string.auto_detect_country));
        progressDialog2.setMessage(getString(R.string.loading));
        progressDialog2.setIndeterminate(true);
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Adds the fragment only on first creation, since after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            FragmentPlacer.addFragment(this, R.id.container, CountryChooserFragment.newInstance());
        }
        // Runs on every onCreate, including recreation after a configuration change.
        detectCountry();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubscriptionUtils.unsubscribe(subscription);
    }

    private void detectCountry() {
        // Disabled location services only trigger a request here, and the flow below still starts.
        if (!LocationServicesUtils.isEnabled(this)) {
            locationDetector.requestLocationServices();
        }

        SubscriptionUtils.unsubscribe(subscription);
        // The filter drops false, so a denied permission emits nothing downstream: no progress, no
        // detection and no result callback.
        Observable<Boolean> permissionIsGranted = permissionGate.requestLocationPermission(rxPermissions)
                .filter(granted -> granted);
        // 201 is the request code handled in onActivityResult
        Observable<Boolean> permissionIsNotGrantedAlwaysTrue = permissionGate.checkLocationSettings(LocationProvider.LOCATION_REQUEST, this, 201, false);
        Observable<Boolean> locationIsEnabled = locationProvider.detectCountry(LocationProvider.LOCATION_REQUEST);

        // Order: granted permission, then the settings check, then the progress dialog, then
        // detection. The dialog is dismissed on completion or error, and the result and error are
        // delivered on the main thread.
        subscription = permissionIsGranted.flatMap(granted -> permissionIsNotGrantedAlwaysTrue)
                .doOnNext(this::showProgress)
                .flatMap(settingsChecked -> locationIsEnabled)
                .doOnTerminate(progressDialog2::dismiss)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDetectionResult, this::onDetectionError);
    }

    void showProgress(Boolean unused) {
        progressDialog2.show();
    }

    /**
     * true finishes this activity before opening the main screen. false keeps the user here with
     * an error message.
     */
    void onDetectionResult(Boolean countryDetected) {
        if (countryDetected) {
            finish();
            navigator.openMainScreen((Context) this);
        } else {
            messenger.showMessage(R.string.auto_detect_country_error);
        }
    }

    /**
     * For a Play services connection failure, shows the resolution dialog with request code 202
     * when one exists. Every error is also logged and reported to the user.
     */
    void onDetectionError(Throwable throwable) {
        if (throwable instanceof GoogleAPIConnectionException) {
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, ((GoogleAPIConnectionException) throwable).getConnectionResult().getErrorCode(), 202);
            if (dialog != null) {
                dialog.show();
            }
        }
        ErrorLogger.logError(throwable, ErrorReportConfig.create());
        messenger.showMessage(R.string.auto_detect_country_error);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 201 matches the request code given to checkLocationSettings. The emitted flag is true
        // when the user cancelled the settings dialog.
        if (requestCode == 201) {
            resultTracker.emit(AnalyticsEvent.LOCATION_SETTINGS_RESULT, resultCode == Activity.RESULT_CANCELED);
        }
    }
}
