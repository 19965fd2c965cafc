// Stand-in for android-upload-service (net.gotev:uploadservice): not served by the registry; where one upload stands.
package net.gotev.uploadservice.data

class UploadInfo(
    val uploadId: String,
    val uploadedBytes: Long = 0L,
    val totalBytes: Long = 0L,
) {
    val progressPercent: Int
        get() = if (totalBytes <= 0L) 0 else (uploadedBytes * 100 / totalBytes).toInt()
}
