package classifieds.yalla.platform

import Db.k_2
import Db.l_2
import Fb.a_2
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

    fun observeFreeSpace(): k_2<FreeSpaceResult> {
        // The StatFs is built here, outside the try, so its constructor failing reaches the caller
        // instead of becoming a Failure.
        val internalStat = StatFs(Environment.getDataDirectory().path)
        return k_2.w<FreeSpaceResult> { emitFreeSpace(internalStat, it) }
            .u0(a_2.a())
    }

    private fun emitFreeSpace(internalStat: StatFs, emitter: l_2<FreeSpaceResult>) {
        try {
            // Long product, for example 1,000,000 blocks × 4096 bytes = 4,096,000,000 bytes,
            // beyond Int range.
            val freeInternalBytes = internalStat.availableBlocksLong * internalStat.blockSizeLong
            // Dividing by a Double keeps the fraction: 4,096,000,000 / 1,048,576 = 3906.25 MB.
            val freeInternalMegaBytes = freeInternalBytes / (1024 * 1024).toDouble()
            emitter.b(FreeSpaceResult.Success(freeInternalMegaBytes))
        } catch (e: SecurityException) {
            emitter.b(FreeSpaceResult.PermissionDenied)
        } catch (ex: Throwable) {
            emitter.b(FreeSpaceResult.Failure(ex))
        } finally {
            // Every branch emits exactly one result before completing, so the stream is
            // single-valued.
            emitter.onComplete()
        }
    }
}
