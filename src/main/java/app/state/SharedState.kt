package app.state

/**
 * State shared by the screens that reach the same RepositoryProvider; one is made per provider.
 */
class SharedState
