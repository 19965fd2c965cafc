/*
 * Requests Android runtime permissions and reports the outcome as an RxJava Observable<Boolean>.
 * Each trigger value is turned into one Permission result per requested name. Already granted
 * permissions, and every permission below API 23, are answered at once. So are those the activity
 * reports as revoked by policy. The rest wait on a PublishSubject cached per name, so overlapping
 * requests share one system dialog. setActivity must supply the activity that does the checks and
 * the requestPermissions call, and that activity must forward onRequestPermissionsResult so that
 * the pending subjects complete. Results are buffered per request and reduced to true only when
 * all are granted.
 */
package app.permission

import classifieds.yalla.shared.activity.BaseActivity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import app.location2.PermissionRequester
import io.reactivex.subjects.PublishSubject

class ReactivePermissionRequester : PermissionRequester {
    companion object {
        private val TAG = ReactivePermissionRequester::class.java.simpleName
        /**
         * This marker is only used as a trigger emission; its content is never read.
         */
        private val PLACEHOLDER_VALUE = Any()
        /**
         * The same code is passed to requestPermissions and checked in onRequestPermissionsResult,
         * which ignores results carrying any other code.
         */
        private const val PERMISSIONS_REQUEST_CODE = 42
    }
    private fun log(message: String) {
        // Logging is disabled
    }
    /**
     * The checking and requesting methods throw IllegalStateException while this is null.
     */
    private var activity: BaseActivity? = null

    /**
     * Pending requests are keyed by permission name. An entry is added when a system request is
     * made and removed in dispatchResults when its result arrives.
     */
    private val subjects: MutableMap<String, PublishSubject<Permission>> = HashMap()

    private fun hasSubject(permission: String): Boolean {
        return subjects.containsKey(permission)
    }

    private fun getSubject(permission: String): PublishSubject<Permission>? {
        return subjects[permission]
    }

    private fun putSubject(permission: String, subject: PublishSubject<Permission>) {
        subjects[permission] = subject
    }

    fun setActivity(activity: BaseActivity?) {
        this.activity = activity
    }

    override fun request(
        vararg permissions: String
    ): Observable<Boolean> {
        return Observable.just(PLACEHOLDER_VALUE).compose(ensureAllGranted(*permissions))
    }

    fun ensureAllGranted(
        vararg permissions: String
    ): ObservableTransformer<Any, Boolean> {
        return ObservableTransformer { requestComposed(this, permissions, it) }
    }

    private val requestComposed: (
        h: ReactivePermissionRequester,
        ss: Array<out String>,
        k: Observable<Any>
    ) -> ObservableSource<Boolean> = { h, ss, k ->
        h.requestInternal(k, *ss).buffer(ss.size).flatMap {
            combineResults(it)
        }
    }

    private fun combineResults(permissions: List<Permission>): ObservableSource<Boolean> {
        // An empty list emits nothing. For a list [granted A, denied B] the loop hits B and emits
        // false.
        if (permissions.isEmpty()) {
            return Observable.empty()
        }
        for (permission in permissions) {
            if (!permission.getGranted()) {
                return Observable.just(false)
            }
        }
        return Observable.just(true)
    }

    private fun mergeWithPending(
        pending: Observable<Any>?,
        checked: Observable<Any>
    ): Observable<Any> {
        // Each trigger value runs one pass of requestFromRequester. When every permission already
        // has a pending subject, the merged check emits once more and adds a second pass.
        return if (pending == null) {
            Observable.just(PLACEHOLDER_VALUE)
        } else Observable.merge(pending, checked)
    }

    private fun checkCachedPermissions(
        vararg permissions: String
    ): Observable<Any> {
        // Emits only when every permission already has a pending request
        for (permission in permissions) {
            if (!hasSubject(permission)) {
                return Observable.empty()
            }
        }
        return Observable.just(PLACEHOLDER_VALUE)
    }

    private fun requestInternal(
        pending: Observable<Any>,
        vararg permissions: String
    ) = require(permissions.isNotEmpty()) {
        "RxPermissions.request/requestEach requires at least one input permission"
    }.let {
        mergeWithPending(
            pending,
            checkCachedPermissions(*permissions)
        ).flatMap {
            requestFromRequester(
                this,
                permissions
            )
        }
    }

    /**
     * flatMap from [requestInternal]
     */
    private val requestFromRequester: (
        h: ReactivePermissionRequester,
        ss: Array<out String>
    ) -> Observable<Permission> = h@ { h, ss ->
        val list = ArrayList<Observable<Permission>>(ss.size)
        val requests2 = ArrayList<String>()

        s@for (permission in ss) {
            log("Requesting permission $permission")

            // Already granted permissions, and all permissions before API 23, get an immediate
            // granted result and no dialog.
            if (h.isGrantedOrLegacy(permission)) {
                list.add(
                    Observable.just(
                        Permission(name = permission, granted = true, shouldShowRationale = false)
                    )
                )
                continue@s
            }

            // Gets an immediate denied result with the rationale flag false, and no dialog is
            // shown.
            if (h.isPermanentlyDenied(permission)) {
                list.add(
                    Observable.just(
                        Permission(name = permission, granted = false, shouldShowRationale = false)
                    )
                )
                continue@s
            }

            var subject: PublishSubject<Permission>? = h.getSubject(permission)
            // Only permissions without a pending request are asked for again
            if (subject == null) {
                // Collects only names that just got a new subject, so a single requestPermissions
                // call covers them all and names already pending are not asked again.
                requests2.add(permission)
                subject = PublishSubject.create()
                h.putSubject(permission, subject)
            }
            list.add(subject)
        }

        if (requests2.isNotEmpty()) {
            // The subjects are stored before the dialog is requested, so the result can find them
            // in dispatchResults.
            h.requestPermissionsFromActivity(requests2.toTypedArray())
        }
        // concat subscribes in order, so a granted permission listed after a pending one is
        // emitted only once the pending subject completes.
        Observable.concat(Observable.fromIterable(list))
    }

    fun isGrantedOrLegacy(permission: String): Boolean {
        // Below API 23 this returns true without touching the activity.
        return !isRuntimePermissionSupported() || isPermissionGranted(permission)
    }

    fun isRuntimePermissionSupported(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            true
        } else false
    }

    fun isPermanentlyDenied(permission: String): Boolean {
        return isRuntimePermissionSupported() && shouldShowRationale(permission)
    }

    private fun isPermissionGranted(permission: String): Boolean {
        return (activity?.checkSelfPermission(permission)
            ?: throw IllegalStateException("This fragment must be attached to an activity.")) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun shouldShowRationale(permission: String): Boolean {
        return activity?.isRevokedByPolicy(permission)
            ?: throw IllegalStateException("This fragment must be attached to an activity.")
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        activity?.let {
            if (requestCode == PERMISSIONS_REQUEST_CODE) {
                // Rationale flags are read from the activity when the result arrives, one per
                // returned permission, at the same index as its grant result.
                val shouldShowRequestPermissionRationale = BooleanArray(permissions.size)
                for (i in shouldShowRequestPermissionRationale.indices) {
                    shouldShowRequestPermissionRationale[i] =
                        it.shouldShowRequestPermissionRationale(permissions[i])
                }
                dispatchResults(permissions, grantResults, shouldShowRequestPermissionRationale)
            }
        } ?: throw IllegalStateException("This fragment must be attached to an activity.")
    }

    fun requestPermissionsFromActivity(
        permissions: Array<out String>
    ) {
        activity?.let {
            log("requestPermissions ${TextUtils.join(", ", permissions)}")
            it.requestPermissions(permissions, PERMISSIONS_REQUEST_CODE)
        } ?: throw IllegalStateException("This fragment must be attached to an activity.")
    }

    private fun dispatchResults(
        permissions: Array<out String>,
        grantResults: IntArray,
        shouldShowRequestPermissionRationale: BooleanArray
    ) {
        // Index i lines up the permission, its grant result and its rationale flag.
        for ((i, permission) in permissions.withIndex()) {
            log("onRequestPermissionsResult  $permission")

            // Find the corresponding subject; stop at a permission without a pending request
            val subject = subjects[permission] ?: return

            // Remove the subject from the cache
            subjects.remove(permission)
            // Only PERMISSION_GRANTED counts as granted; any other result counts as denied.
            val granted = grantResults[i] == PackageManager.PERMISSION_GRANTED

            // Notify upstream with corresponding permission info
            subject.onNext(
                Permission(
                    name = permission, granted = granted, shouldShowRationale = shouldShowRequestPermissionRationale[i]
                )
            )
            // The subject was removed before this notification, so a request made from a
            // subscriber here gets a fresh subject. Completing it after its single value lets
            // concat move on to the next permission.
            subject.onComplete()
        }
    }
}
