package app.config2

/** A failure reason that carries no message of its own (see [DefaultTracker]). */
interface Tracker : DomainError
