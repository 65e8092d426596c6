package app.ixnoria

/**
 * The stock-sharing repository as the app graph hands it out.
 */
interface IxnoRiaRepositoryContract : ListEvent
