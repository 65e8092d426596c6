/*
 * Injects one JivoChatFragment from the graph that JivoSdkComponent.chatComponent builds for it.
 */
package com.fensanix.sdk.di.ui.chat

import com.fensanix.sdk.ui.chat.JivoChatFragment

/** The graph of one chat screen. */
interface JivoChatComponent {
    fun inject(jivoChatFragment: JivoChatFragment)
}
