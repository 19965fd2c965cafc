/*
 * Installs a process-wide handler for uncaught exceptions that saves qualifying crashes as
 * instrument data and then passes each exception to whatever default handler was installed before
 * it. enable() first uploads stored reports when v.p() returns true: it loads them, keeps only the
 * valid ones, sorts them, and sends at most five under "crash_reports". When the response confirms
 * success, the callback clears every sorted report. The companion's instance field holds the
 * single installed handler, and a non-null value stops enable() from installing a second one.
 */
package crash.report

import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.v
import instrument.ReportFileStore
import instrument.ResultHandler
import org.json.JSONArray
import org.json.JSONException
import utility.SdkStatus
import kotlin.math.min

/**
 * The private constructor leaves enable() as the only creator; defaultHandler may be null when no
 * default handler existed beforehand.
 */
class CrashReportHandler private constructor(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    companion object {
        private var instance: CrashReportHandler? = null
        private val TAG: String = CrashReportHandler::class.java.canonicalName

        fun getInstance() = instance

        fun getTag() = TAG

        fun setInstance(handler: CrashReportHandler?) {
            instance = handler
        }

        /**
         * Uploading runs on every call where v.p() is true, even when the handler is already
         * installed; only the installation step is skipped on repeat calls.
         */
        @Synchronized
        fun enable() {
            if (v.p()) {
                sendCrashReports()
            }

            val currentHandler = getInstance()
            if (currentHandler != null) {
                getTag()
                return
            }

            // This is captured before the replacement, so crashes still reach the previous handler
            // after this one records them.
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            setInstance(
                CrashReportHandler(
                    defaultUncaughtExceptionHandler
                )
            )
            Thread.setDefaultUncaughtExceptionHandler(getInstance())
        }


        private fun sendCrashReports() {
            if (SdkStatus.isRestricted()) return

            val validReports = ReportFileStore.listReportFiles()
            val jsonReports = validReports.map { InstrumentData.Builder.load(it) }
            val filteredReports = jsonReports.filter { it.isValid() }
            val sorted = filteredReports.sortedWith(::compareReports)
            // At most five reports are uploaded at once
            val limited = JSONArray()
            for (i in 0 until min(sorted.size, 5)) {
                limited.put(sorted[i])
            }


            ReportFileStore.upload(
                "crash_reports",
                limited
            ) { onCrashReportsSent(sorted, it) }
        }


        /**
         * This delegates to InstrumentData's compareTo, so the five uploaded reports are the first
         * five in that type's ordering.
         */
        private fun compareReports(data: InstrumentData, other: InstrumentData, ): Int {
            return data.compareTo(other)
        }


        /**
         * Reports are cleared only when the response has no error and its JSON holds "success" as
         * true. A null jsonObject clears nothing. A missing or non-boolean "success" makes
         * getBoolean throw JSONException, which is swallowed and leaves the reports in place.
         */
        private fun onCrashReportsSent(validReports: List<InstrumentData>, response: GraphResponse) {
            try {
                if (response.error == null) {
                    val success = response.jsonObject?.getBoolean("success")
                    if (success == true) {
                        for (report in validReports) {
                            report.clear()
                        }
                    }
                }
            } catch (_: JSONException) {
            }
        }
    }

    /**
     * The report is saved before delegation, so it is written even if the previous handler ends
     * the process.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (ReportFileStore.shouldHandle(e)) {
            ResultHandler.handle(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save()
        }
        defaultHandler?.uncaughtException(t, e)
    }
}
