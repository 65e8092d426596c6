/*
 * Maps the account summary JSON through Jackson. The top-level Result object becomes a Summary,
 * whose nullable amounts and month-end date DashboardViewModel formats into DashboardSummary.
 */
package com.elteren.teldevik.ui.account.dashboard

import com.elteren.teldevik.network.BaseResponseSmall
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Reply of the account summary call (transaction/accountsummaryv2): the account's balance and how
 * much of it falls due when. Unknown keys are ignored; a missing amount stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AccountSummaryResponse(
    @JsonProperty("Result") val result: Summary
) : BaseResponseSmall() {

    /**
     * Every field is nullable; DashboardViewModel shows nothing for a null amount and hides the
     * overdue line unless OverDue is above zero.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Summary(
        @JsonProperty("AccountBalance") val accountBalance: Double?,
        @JsonProperty("TotalInvoiceAmount") val totalInvoiceAmount: Double?,
        @JsonProperty("NotDue") val notDue: Double?,
        @JsonProperty("EndOfMonthDate") val endOfMonthDate: String?,
        @JsonProperty("DueThisMonth") val dueThisMonth: Double?,
        @JsonProperty("OverDue") val overDue: Double?,
        @JsonProperty("TotalCredits") val totalCredits: Double?
    )
}
