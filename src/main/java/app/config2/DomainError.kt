package app.config2

/** Marker for the reasons a use case can fail with: validation errors and [BackendError]. */
interface DomainError
