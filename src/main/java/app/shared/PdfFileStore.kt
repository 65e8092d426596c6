/*
 * Writes base64-decoded PDF data to app-private internal storage and returns a FileProvider URI
 * for a file there. Both methods use filesDir, so the same file name links them.
 */
package app.shared

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import java.io.File

object PdfFileStore {
    fun getFileUri(activity: Activity, fileName: String): Uri {
        val cacheDirectoryPath = activity.filesDir.absolutePath
        // The authority must match a provider declared for this app, and the file must lie within
        // that provider's configured paths.
        return FileProvider.getUriForFile(
            activity, BuildConfig.APPLICATION_ID + ".provider",
            File(cacheDirectoryPath, fileName)
        )
    }

    fun savePdf(fileName: String, pdfData: String, activity: Activity?) {
        // A null activity writes nothing; an existing file with that name is overwritten.
        activity?.run {
            val data = Base64.decode(pdfData, Base64.DEFAULT)
            val fos = openFileOutput(fileName, Context.MODE_PRIVATE)
            fos.write(data)
            fos.close()
        }
    }
}
