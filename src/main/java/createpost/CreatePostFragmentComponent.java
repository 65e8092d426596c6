/*
 * Declares one method that injects dependencies into a CreatePostFragment instance.
 */
package createpost;

import com.elteren.teldevik.feature.ixnoria.ui.createpost.CreatePostFragment;

/**
 * Component for injecting dependencies into CreatePostFragment.
 */

public interface CreatePostFragmentComponent {
    void inject(CreatePostFragment fragment);
}
