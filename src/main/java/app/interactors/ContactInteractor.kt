/*
 * Forwards contact changes to ContactDataSource.
 */
package app.interactors

import app.datasources.ContactDataSource

class ContactInteractor(private val dataSource: ContactDataSource) {

    /**
     * Goes to fetchDispatchDetails; only contactCode is required, and name, role, email and mobile
     * may be null.
     */
    fun addContact(contactCode: String, name: String?, role: String?, email: String?, mobile: String?) = dataSource.fetchDispatchDetails(contactCode, name, role, email, mobile)

    /**
     * Goes through fetchOptSeller with the code.
     */
    fun removeContact(contactCode: String) = dataSource.fetchOptSeller(contactCode)
}
