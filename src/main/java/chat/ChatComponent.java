/*
 * Declares the chat screen's injection entry: the component fills the fields of the
 * LiveWebChatFragment it is passed.
 */
package chat;

import com.elteren.teldevik.feature.chat.ui.LiveWebChatFragment;

/**
 * Injects the live support chat screen (InjectableChatFragment asks its component for it).
 */
public interface ChatComponent {
    void inject(LiveWebChatFragment fragment);
}
