/*
 * Asks for Android runtime permissions through an attached activity and returns the answers as Rx
 * streams. A request resolves permissions that are already granted, or that the host reports as
 * revoked by policy, at once. Any other permission waits on a PublishSubject kept in
 * pendingSubjects, and only those with no subject yet go to the system. The activity must forward
 * onRequestPermissionsResult, which feeds each subject and then drops it. attachHost must be
 * called before any check or request; without a host they throw IllegalStateException.
 */
package classifieds.yalla.shared.permissions

import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import app.location2.PermissionRequester
import app.permission.Permission
import classifieds.yalla.shared.activity.BaseActivity
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject

class RxPermissions : PermissionRequester {
    private var host: BaseActivity? = null
    private val pendingSubjects = HashMap<String, PublishSubject<Permission>>()

    /**
     * Before Android M permissions are granted at install time, so they count as granted without
     * asking the host.
     */
    fun isPermissionGranted(permission: String): Boolean = !isRuntimePermissionSupported() || isGranted(permission)

    fun isRuntimePermissionSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun isRationaleRequired(permission: String): Boolean =
            isRuntimePermissionSupported() && shouldShowRationale(permission)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val host = host ?: throw IllegalStateException("This fragment must be attached to an activity.")

        // Results carrying any request code other than REQUEST_CODE belong to other callers and
        // are ignored.
        if (requestCode != REQUEST_CODE) {
            return
        }

        // The rationale flags are read from the host when the result arrives, not when the request
        // was made.
        val shouldShowRequestPermissionRationale = BooleanArray(permissions.size)
        for (i in permissions.indices) {
            shouldShowRequestPermissionRationale[i] = host.shouldShowRequestPermissionRationale(permissions[i])
        }

        dispatchResults(permissions, grantResults, shouldShowRequestPermissionRationale)
    }

    fun requestPermissions(permissions: Array<String>) {
        val host = host ?: throw IllegalStateException("This fragment must be attached to an activity.")

        log("requestPermissions ${TextUtils.join(", ", permissions)}")
        host.requestPermissions(permissions, REQUEST_CODE)
    }

    fun attachHost(host: BaseActivity?) {
        this.host = host
    }

    private fun dispatchResults(
        permissions: Array<out String>,
        grantResults: IntArray,
        shouldShowRequestPermissionRationale: BooleanArray
    ) {
        // Because forEachIndexed is inline, the return below exits dispatchResults, so later
        // permissions in the same result are not dispatched.
        permissions.forEachIndexed { i, permission ->
            log("onRequestPermissionsResult  $permission")
            val subject = pendingSubjects[permission]
            if (subject == null) {
                // Could not find backing subject
                return
            }
            // Removed before emitting, so a later request for the same permission makes a new
            // subject and asks the system again.
            pendingSubjects.remove(permission)
            val granted = grantResults[i] == PackageManager.PERMISSION_GRANTED
            subject.onNext(Permission(permission, granted, shouldShowRequestPermissionRationale[i]))
            subject.onComplete()
        }
    }

    private fun getSubject(permission: String): PublishSubject<Permission>? = pendingSubjects[permission]

    private fun putSubject(permission: String, subject: PublishSubject<Permission>) {
        pendingSubjects[permission] = subject
    }

    private fun isGranted(permission: String): Boolean {
        val host = host ?: throw IllegalStateException("This fragment must be attached to an activity.")
        return host.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun shouldShowRationale(permission: String): Boolean {
        val host = host ?: throw IllegalStateException("This fragment must be attached to an activity.")
        return host.isRevokedByPolicy(permission)
    }

    private fun isPending(permission: String): Boolean = pendingSubjects.containsKey(permission)

    private fun log(message: String) {}

    /**
     * A single placeholder item acts as the trigger, so the request runs once on subscription.
     */
    override fun request(vararg permissions: String): Observable<Boolean> =
            Observable.just(PLACEHOLDER).compose(ensureTransformer(*permissions))

    fun ensureTransformer(vararg permissions: String): ObservableTransformer<Any, Boolean> =
            ObservableTransformer { trigger ->
                requestFlow(trigger, *permissions)
                    .buffer(permissions.size)
                    .flatMap { results ->
                        if (results.isEmpty()) {
                            // An empty buffer only propagates the completion
                            Observable.empty<Boolean>()
                        } else if (results.any { !it.getGranted() }) {
                            // At least one permission is denied
                            Observable.just(false)
                        } else {
                            // All permissions granted
                            Observable.just(true)
                        }
                    }
            }

    private fun requestFlow(trigger: Observable<Any>?, vararg permissions: String): Observable<Permission> {
        // This check runs when the transformer is applied, so request() with no permissions throws
        // right away rather than returning an error stream.
        if (permissions.isEmpty()) {
            throw IllegalArgumentException("RxPermissions.request/requestEach requires at least one input " +
                    "permission")
        }
        // Each item from the merged gates runs buildRequests once. When every permission already
        // has a pending subject, checkGranted adds one more item to the trigger's.
        val gates = concatSources(trigger, checkGranted(*permissions))
        return gates.flatMap { buildRequests(*permissions) }
    }

    private fun concatSources(trigger: Observable<Any>?, pending: Observable<Any>): Observable<Any> =
        if (trigger == null) {
            Observable.just(PLACEHOLDER)
        } else {
            Observable.merge(trigger, pending)
        }

    private fun checkGranted(vararg permissions: String): Observable<Any> {
        for (permission in permissions) {
            if (!isPending(permission)) {
                return Observable.empty()
            }
        }
        return Observable.just(PLACEHOLDER)
    }

    private fun buildRequests(vararg permissions: String): Observable<Permission> {
        val list: MutableList<Observable<Permission>> = ArrayList(permissions.size)
        val unrequestedPermissions = ArrayList<String>()

        for (permission in permissions) {
            log("Requesting permission $permission")
            // Order matters: a granted permission wins, then one revoked by policy is reported
            // denied without asking, and only the rest are requested.
            if (isPermissionGranted(permission)) {
                list.add(Observable.just(Permission(permission, true, false)))
            } else if (isRationaleRequired(permission)) {
                list.add(Observable.just(Permission(permission, false, false)))
            } else {
                // Reusing an existing subject lets overlapping requests for one permission share a
                // single system dialog and its answer.
                var subject = getSubject(permission)
                if (subject == null) {
                    unrequestedPermissions.add(permission)
                    subject = PublishSubject.create()
                    putSubject(permission, subject)
                }
                list.add(subject)
            }
        }

        // The system is asked only for permissions that had no subject, and not at all when every
        // one is resolved or already pending.
        if (unrequestedPermissions.isNotEmpty()) {
            requestPermissions(unrequestedPermissions.toTypedArray())
        }

        // concat keeps results in input order, and a pending subject holds the stream until the
        // host delivers its result.
        return Observable.concat(Observable.fromIterable(list))
    }

    companion object {
        private val TAG = RxPermissions::class.java.simpleName
        /**
         * An item whose value is never read, used only to trigger emissions.
         */
        private val PLACEHOLDER = Any()
        private const val REQUEST_CODE = 42
    }
}
