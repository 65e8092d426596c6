/*
 * Lists logging levels in order from NONE to VERBOSE.
 */
package app.logging

enum class LogLevel {
    NONE,
    FATAL,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE;

    companion object {
        /**
         * Looks up by ordinal, so 0 gives NONE and 6 gives VERBOSE; any value outside 0 to 6
         * throws an index error.
         */
        @JvmStatic
        fun fromInt(value: Int) = values()[value]
    }
}
