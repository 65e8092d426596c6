/*
 * Tracks the files the user picks for the chat and sends each one to a media host in two requests:
 * a signing call that returns the host and signature, then the upload of the file's bytes. upload
 * records the file as Uploading in UploadState at once and does the network work on the io
 * scheduler. It then either marks the entry as Error, or drops it and hands the type and URL to
 * the caller's callback. Every state change goes through updateStateInDispatchingThread. The
 * canUploadFile flag is mirrored in SharedStorage, so it survives restarts and seeds the initial
 * state.
 */
package com.fensanix.sdk.model.repository.upload

import android.net.Uri
import android.provider.OpenableColumns
import com.fensanix.sdk.api.MediaApi
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.network.response.ApiResponse
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/** One file on its way to the media host. */
data class FileState(
    val uri: Uri,
    val name: String,
    val type: String,
    val status: Status = Status.Uploading,
    val url: String = "",
    val timestamp: Long = System.currentTimeMillis() / 1000
) {
    /**
     * Uploading is the default for a new entry. Error replaces it when send gives no URL. Done is
     * never set in this file, because a successful upload removes the entry instead.
     */
    enum class Status { Uploading, Error, Done }
    /**
     * This is a plain prefix test on the MIME type: "image/png" gives true, and the
     * "application/octet-stream" fallback gives false.
     */
    val isImage: Boolean get() = type.startsWith("image/")
}

/** Whether the config answer allows file transfer, and the files being uploaded. */
data class UploadState(
    val canUploadFile: Boolean = false,
    val files: List<FileState> = emptyList()
)

/**
 * Callers read state for the current snapshot and observe observableState for changes. Entries are
 * keyed by their Uri, so remove and upload on the same Uri act on the same entry.
 */
interface UploadRepository {
    val state: UploadState
    val observableState: StateLiveData<UploadState>
    fun setCanUploadFile(canUploadFile: Boolean)
    /**
     * Signs and uploads the picked file; [onDone] gets the file's MIME type and media URL. Does
     * nothing while file transfer is off.
     */
    fun upload(uri: Uri, onDone: (type: String, url: String) -> Unit)
    fun remove(uri: Uri)
    fun clear()
}

/**
 * The initial state takes canUploadFile from the stored flag, so after a restart uploads stay on
 * or off as the last config answer left them. The file list always starts empty.
 */
internal class UploadRepositoryImpl(
    private val sdkContext: SdkContext,
    schedulers: Schedulers,
    private val api: MediaApi,
    private val storage: SharedStorage
) : StateRepository<UploadState>(schedulers, "Upload", UploadState(storage.fileTransferEnabled)), UploadRepository {

    override val state: UploadState get() = _state
    override val observableState: StateLiveData<UploadState> get() = _stateLive

    /**
     * The state is changed first. The doAfter step then persists the flag, and the constructor
     * reads it back on the next start.
     */
    override fun setCanUploadFile(canUploadFile: Boolean) = updateStateInDispatchingThread {
        transform { it.copy(canUploadFile = canUploadFile) }
        doAfter { storage.fileTransferEnabled = canUploadFile }
    }

    /**
     * The gate reads the current snapshot on the caller's thread. A call made while the flag is
     * false leaves no entry and never invokes onDone.
     */
    override fun upload(uri: Uri, onDone: (type: String, url: String) -> Unit) {
        if (!state.canUploadFile) return
        val resolver = sdkContext.appContext.contentResolver
        // A resolver that knows no type for the Uri gives the generic binary type, which is what
        // both the sign request and the upload body then carry.
        val type = resolver.getType(uri) ?: "application/octet-stream"
        // The name comes from the provider's display-name column. A missing cursor, an empty
        // cursor or a null value all fall through to the Uri's last path segment, and "" is used
        // when there is none. For example, a Uri whose path ends in "docs/42" and has no display
        // name gets "42".
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment.orEmpty()
        // The entry is in the list before the background work starts, so the UI can show it as
        // Uploading at once.
        setFile(FileState(uri, name, type))
        schedulers.io.execute {
            // Any exception from signing, reading or uploading is turned into null here. Every
            // failure therefore takes the Error branch rather than escaping the io thread.
            val url = runCatching { send(uri, name, type) }.getOrNull()
            if (url == null) {
                // A new FileState is built, so the Error entry gets a fresh timestamp and, through
                // setFile, moves to the end of the list.
                setFile(FileState(uri, name, type, FileState.Status.Error))
            } else {
                // On success the entry is removed from the list. onDone then runs on the io
                // thread, not on the dispatching thread.
                remove(uri)
                onDone(type, url)
            }
        }
    }

    /**
     * Returns null at the first failed step: the sign answer is not a Success, it has no host, the
     * stream cannot be opened, the upload answer is not a Success, or it carries an empty URL. The
     * calls are synchronous, so this must run off the main thread.
     */
    private fun send(uri: Uri, name: String, type: String): String? {
        val sign = api.sign(sdkContext.widgetId, name, type) as? ApiResponse.Success ?: return null
        val host = sign.data.host ?: return null
        // The whole file is read into a byte array before the request is built. The stream is
        // closed by use even if reading throws.
        val bytes = sdkContext.appContext.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        // A missing signature becomes "", a missing timestamp becomes 0 and missing metadata
        // becomes "". The body's media type is parsed from the resolved MIME type, and it is null
        // when that string does not parse.
        val uploaded = api.upload(
            host, sign.data.sign.orEmpty(), sign.data.ts ?: 0, sign.data.metadata.orEmpty(),
            bytes.toRequestBody(type.toMediaTypeOrNull())
        ) as? ApiResponse.Success ?: return null
        // An empty URL counts as a failure, the same as a missing answer.
        return uploaded.data.url.takeIf { it.isNotEmpty() }
    }

    /**
     * Replaces any entry with the same Uri and appends the new one. For example, with files [a,
     * b], setFile(a as Error) gives [b, a]. At most one entry per Uri is ever kept.
     */
    private fun setFile(file: FileState) = updateStateInDispatchingThread {
        transform { it.copy(files = it.files.filter { f -> f.uri != file.uri } + file) }
    }

    /**
     * Removing a Uri that is not in the list leaves the list unchanged.
     */
    override fun remove(uri: Uri) = updateStateInDispatchingThread {
        transform { it.copy(files = it.files.filter { f -> f.uri != uri }) }
    }

    /**
     * Drops every entry, whatever its status. The canUploadFile flag is kept.
     */
    override fun clear() = updateStateInDispatchingThread { transform { it.copy(files = emptyList()) } }
}
