/*
 * Turns the state of one upload into separate live values that the layout binds to.
 */
package com.fensanix.sdk.ui.chat.items.message.uploading.file

import androidx.lifecycle.MutableLiveData
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.upload.FileState

/** A file being uploaded: its name, time, and whether the upload failed. */
class UploadingFileItemViewModel(private val agentRepository: AgentRepository) {
    val state = MutableLiveData<FileState?>()
    val fileName = MutableLiveData<String?>()
    val time = MutableLiveData<Long?>()
    val isError = MutableLiveData(false)

    fun bind(file: FileState) {
        state.value = file
        fileName.value = file.name
        time.value = file.timestamp
        // Every status other than Error sets the flag to false, so a rebound item never keeps the
        // previous file's error.
        isError.value = file.status == FileState.Status.Error
    }
}
