/*
 * Holds the file state of one uploading image for the layout; each bind replaces the previous
 * state entirely.
 */
package com.fensanix.sdk.ui.chat.items.message.uploading.image

import androidx.lifecycle.MutableLiveData
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.upload.FileState

/** An image being uploaded. */
class UploadingImageItemViewModel(private val agentRepository: AgentRepository) {
    val state = MutableLiveData<FileState?>()

    fun bind(file: FileState) {
        state.value = file
    }
}
