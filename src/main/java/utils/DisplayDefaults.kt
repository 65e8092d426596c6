package utils

/** What the price display shows while customer mode is switched off by its feature flag. */
object DisplayDefaults {
    /** Neither customer mode nor hidden prices. */
    @JvmStatic
    fun defaultFlag(): Boolean = false
}
