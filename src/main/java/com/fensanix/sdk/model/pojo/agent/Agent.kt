/*
 * Immutable agent record: only id is required, the text fields default to empty and status
 * defaults to Offline.
 */
package com.fensanix.sdk.model.pojo.agent

/**
 * An agent of the chat: what the agent table keeps, plus presence from atom/user.
 */
data class Agent(
    val id: Long,
    val name: String = "",
    val title: String = "",
    val photo: String = "",
    val status: Status = Status.Offline
) {
    enum class Status { Online, Offline }
}
