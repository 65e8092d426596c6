/*
 * Declares the single entry point that fills a ChatFragment's injected dependencies.
 */
package app.chat.ui;

import com.elteren.teldevik.feature.ixnoria.ui.chat.ChatFragment;

/**
 * Component for injecting dependencies into ChatFragment.
 */

public interface ChatComponent {
    void inject(ChatFragment fragment);
}
