package app.permission

import Db.k_2
import Db.n_2
import Db.o_2
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import app.location2.PermissionRequester
import io.reactivex.subjects.PublishSubject

class ReactivePermissionRequester : PermissionRequester {
    companion object {
        private val TAG = ReactivePermissionRequester::class.java.simpleName
        /**
         * Shared marker passed as a trigger value; it carries no data.
         */
        private val PLACEHOLDER_VALUE = Any()
        /**
         * Results arriving with any other request code are ignored by onRequestPermissionsResult.
         */
        private const val PERMISSIONS_REQUEST_CODE = 42
    }
    private fun log(message: String) {
        // Logging is disabled
    }
    private var activity: ResultHandler? = null

    /**
     * One subject per permission name while its system request is outstanding; dispatchResults
     * removes it once answered.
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

    fun setActivity(activity: ResultHandler?) {
        this.activity = activity
    }

    override fun request(
        vararg permissions: String
    ): k_2<Boolean> {
        return k_2.Z(PLACEHOLDER_VALUE).n(ensureAllGranted(*permissions))
    }

    fun ensureAllGranted(
        vararg permissions: String
    ): o_2<Any, Boolean> {
        return o_2 { requestComposed(this, permissions, it) }
    }

    private val requestComposed: (
        h: ReactivePermissionRequester,
        ss: Array<out String>,
        k: k_2<Any>
    ) -> n_2<Boolean> = { h, ss, k ->
        h.requestInternal(k, *ss).f(ss.size).L {
            combineResults(it)
        }
    }

    /**
     * A single denial yields false; true needs every entry granted. An empty list takes a separate
     * path.
     */
    private fun combineResults(permissions: List<Permission>): n_2<Boolean> {
        if (permissions.isEmpty()) {
            return k_2.I()
        }
        for (permission in permissions) {
            if (!permission.getGranted()) {
                return k_2.Z(false)
            }
        }
        return k_2.Z(true)
    }

    private fun mergeWithPending(
        pending: k_2<Any>?,
        checked: k_2<Any>
    ): k_2<Any> {
        // When pending is null, checked is never used.
        return if (pending == null) {
            k_2.Z(PLACEHOLDER_VALUE)
        } else k_2.c0(pending, checked)
    }

    private fun checkCachedPermissions(
        vararg permissions: String
    ): k_2<Any> {
        // Emits only when every permission already has a pending request
        for (permission in permissions) {
            if (!hasSubject(permission)) {
                return k_2.I()
            }
        }
        return k_2.Z(PLACEHOLDER_VALUE)
    }

    /**
     * An empty permission list throws IllegalArgumentException before anything is built.
     */
    private fun requestInternal(
        pending: k_2<Any>,
        vararg permissions: String
    ) = require(permissions.isNotEmpty()) {
        "RxPermissions.request/requestEach requires at least one input permission"
    }.let {
        mergeWithPending(
            pending,
            checkCachedPermissions(*permissions)
        ).L {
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
    ) -> k_2<Permission> = h@ { h, ss ->
        val list = ArrayList<k_2<Permission>>(ss.size)
        val requests2 = ArrayList<String>()

        s@for (permission in ss) {
            log("Requesting permission $permission")

            // Below API 23 this is true without consulting the activity, so no activity is needed
            // there.
            if (h.isGrantedOrLegacy(permission)) {
                list.add(
                    k_2.Z(
                        Permission(name = permission, granted = true, shouldShowRationale = false)
                    )
                )
                continue@s
            }

            // Reported as denied without showing the system dialog again.
            if (h.isPermanentlyDenied(permission)) {
                list.add(
                    k_2.Z(
                        Permission(name = permission, granted = false, shouldShowRationale = false)
                    )
                )
                continue@s
            }

            var subject: PublishSubject<Permission>? = h.getSubject(permission)
            // Only permissions without a pending request are asked for again
            if (subject == null) {
                // A name repeated in ss gets one subject and is requested once; both entries wait
                // on it.
                requests2.add(permission)
                subject = PublishSubject.J0()
                h.putSubject(permission, subject)
            }
            list.add(subject)
        }

        if (requests2.isNotEmpty()) {
            // One system request covers all new names; it throws IllegalStateException when no
            // activity is set.
            h.requestPermissionsFromActivity(requests2.toTypedArray())
        }
        k_2.o(k_2.W(list))
    }

    fun isGrantedOrLegacy(permission: String): Boolean {
        return !isRuntimePermissionSupported() || isPermissionGranted(permission)
    }

    fun isRuntimePermissionSupported(): Boolean {
        // Runtime permissions exist from API 23 (M) onward.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            true
        } else false
    }

    fun isPermanentlyDenied(permission: String): Boolean {
        return isRuntimePermissionSupported() && shouldShowRationale(permission)
    }

    private fun isPermissionGranted(permission: String): Boolean {
        // A missing activity throws instead of counting as denied.
        return (activity?.checkSelfPermission(permission)
            ?: throw IllegalStateException("This fragment must be attached to an activity.")) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun shouldShowRationale(permission: String): Boolean {
        return activity?.isPermissionRevoked(permission)
            ?: throw IllegalStateException("This fragment must be attached to an activity.")
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        activity?.let {
            // A missing activity throws even when the request code is not ours.
            if (requestCode == PERMISSIONS_REQUEST_CODE) {
                // Rationale flags are read after the dialog closes, so they reflect the user's
                // latest answer.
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
        // grantResults and the rationale array are indexed by i, so each needs an entry per
        // permission; a name without a subject ends the loop, leaving later names undelivered.
        for ((i, permission) in permissions.withIndex()) {
            log("onRequestPermissionsResult  $permission")

            // Find the corresponding subject; stop at a permission without a pending request
            val subject = subjects[permission] ?: return

            // Remove the subject from the cache
            subjects.remove(permission)
            val granted = grantResults[i] == PackageManager.PERMISSION_GRANTED

            // Notify upstream with corresponding permission info
            subject.b(
                Permission(
                    name = permission, granted = granted, shouldShowRationale = shouldShowRequestPermissionRationale[i]
                )
            )
            // Completing after the single value ends waiting collectors; since the subject was
            // removed, a later request for this name creates a new one.
            subject.onComplete()
        }
    }
}
