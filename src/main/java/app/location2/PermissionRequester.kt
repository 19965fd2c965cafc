package app.location2

import io.reactivex.Observable

/** Asks the user for runtime permissions; emits true when all of them are granted. */
interface PermissionRequester {
    fun request(vararg permissions: String): Observable<Boolean>
}
