/*
 * Reports the free space on the device's data partition as a single-value Observable.
 * observeFreeSpace opens a StatFs on the data directory when it is called, and each subscription
 * then reads available blocks times block size, converts it to megabytes and emits one
 * FreeSpaceResult before completing. Failures come out as result values, not onError.
 */
package classifieds.yalla.platform

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Environment
import android.os.StatFs

class FreeSpaceProvider {

    sealed class FreeSpaceResult {
        object PermissionDenied : FreeSpaceResult()
        data class Failure(val throwable: Throwable) : FreeSpaceResult() {
            override fun toString() = "Error(t=$throwable)"
        }
        data class Success(val freeInternalSpaceInMegabytes: Double) : FreeSpaceResult() {
            override fun toString() = "Data(freeInternalSpaceInMegabytes=$freeInternalSpaceInMegabytes)"
        }
    }

    fun observeFreeSpace(): Observable<FreeSpaceResult> {
        // Built outside the try, so any exception from the StatFs constructor reaches the caller
        // of observeFreeSpace directly and is not turned into a Failure.
        val internalStat = StatFs(Environment.getDataDirectory().path)
        return Observable.create<FreeSpaceResult> { emitFreeSpace(internalStat, it) }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    private fun emitFreeSpace(internalStat: StatFs, emitter: ObservableEmitter<FreeSpaceResult>) {
        try {
            val freeInternalBytes = internalStat.availableBlocksLong * internalStat.blockSizeLong
            // For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, which is
            // 3906.25 after dividing by 1,048,576.
            val freeInternalMegaBytes = freeInternalBytes / (1024 * 1024).toDouble()
            emitter.onNext(FreeSpaceResult.Success(freeInternalMegaBytes))
        } catch (e: SecurityException) {
            emitter.onNext(FreeSpaceResult.PermissionDenied)
        } catch (ex: Throwable) {
            emitter.onNext(FreeSpaceResult.Failure(ex))
        } finally {
            // Runs on every path, so each subscriber gets exactly one onNext followed by
            // completion.
            emitter.onComplete()
        }
    }
}
