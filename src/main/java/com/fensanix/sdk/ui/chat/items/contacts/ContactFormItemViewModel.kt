/*
 * Backs the contact form row. It holds three editable fields, a validity flag for each, a combined
 * canSend flag, and flags for whether contacts were sent and whether any agent is online. Fields
 * start from contact info already saved in the repository, and sending stores the trimmed values
 * there. Validity is always computed from the live field values.
 */
package com.fensanix.sdk.ui.chat.items.contacts

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.support.builders.ContactInfo

/**
 * The contact form in the chat: name, phone and e-mail, each checked as it is typed. It can be
 * sent only when all three are valid; after sending, a notice tells whether an agent is online.
 */
class ContactFormItemViewModel(
    private val storage: SharedStorage,
    private val contactFormRepository: ContactFormRepository,
    private val agentRepository: AgentRepository
) {
    val name = MutableLiveData("")
    val phone = MutableLiveData("")
    val email = MutableLiveData("")

    val isNameValid: LiveData<Boolean> = name.map { isValidName(it) }
    val isPhoneValid: LiveData<Boolean> = phone.map { isValidPhone(it) }
    val isEmailValid: LiveData<Boolean> = email.map { isValidEmail(it) }

    val canSend: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // All three current values are read, so a change to any field re-checks the whole form.
        val update = { _: String? -> value = valid() }
        addSource(name, update)
        addSource(phone, update)
        addSource(email, update)
    }

    val hasSentContacts: LiveData<Boolean> = contactFormRepository.observableState.map { it.hasSentContacts }
    /**
     * Online means at least one agent whose status is Online.
     */
    val hasAgentsOnline: LiveData<Boolean> = agentRepository.observableState.map { state ->
        state.agents.any { it.status == com.fensanix.sdk.model.pojo.agent.Agent.Status.Online }
    }

    init {
        // Nothing is restored when no contact info was saved; the fields then stay empty and
        // invalid.
        contactFormRepository.state.contactInfo?.let {
            name.value = it.name
            phone.value = it.phone
            email.value = it.email
        }
    }

    /** Sends the form; a form with a field empty or invalid is not sent. */
    fun sendContactForm() {
        // The form is validated again here, so a call from the layout cannot store an invalid
        // form.
        if (!valid()) return
        contactFormRepository.setContactInfo(
            ContactInfo(name.value.orEmpty().trim(), email.value.orEmpty().trim(), phone.value.orEmpty().trim())
        )
    }

    private fun valid() = isValidName(name.value) && isValidPhone(phone.value) && isValidEmail(email.value)

    private fun isValidName(value: String?) = !value.isNullOrBlank()
    /**
     * The pattern allows an optional leading +, then 6 to 20 digits, spaces, parentheses or
     * hyphens. E.g. "+1 (555) 123-4567" has 16 characters after the plus and passes, while "12345"
     * is too short.
     */
    private fun isValidPhone(value: String?) =
        !value.isNullOrBlank() && value.trim().matches(Regex("^\\+?[0-9 ()-]{6,20}$"))
    /**
     * The e-mail check uses Android's Patterns.EMAIL_ADDRESS on the trimmed value.
     */
    private fun isValidEmail(value: String?) =
        !value.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()
}
