/*
 * One call opens a topic by name; subName is nullable, so callers may leave it out.
 */
package topics

/** Opens a topic page; app.navigation.TopicNavigatorImpl does it on the activity's NavController. */
interface TopicNavigator {
    fun navigateToTopic(topicName: String, subName: String?)
}
