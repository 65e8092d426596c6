/*
 * Declares a single bind method that takes a TopicFragment instance.
 */
package app.lanbera;

import com.elteren.teldevik.feature.topics.ui.TopicFragment;

public interface TopicFragmentComponent {
   void bind(TopicFragment fragment);
}
