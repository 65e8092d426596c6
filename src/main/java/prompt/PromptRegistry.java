/*
 * Registers callbacks under string keys and starts prompts with a title, message and target class.
 * Callbacks hear either acceptance or a rejection that carries a permanent flag.
 */
package prompt;

public interface PromptRegistry {
    void registerAsCallback(String key, PromptCallback callback);
    void startPrompt(boolean forced, String title, String message, Class<?> targetClass);

    interface PromptCallback {
        void onReject(boolean permanent);
        void onAccept();
    }
}
