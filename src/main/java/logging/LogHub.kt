/*
 * One shared ConsoleLogger whose log prints each line unchanged, with one println per call.
 */
package logging

/**
 * Where ConsoleLogTree writes its lines: standard output (System.out in logcat on a device, the
 * console under tests).
 */
object LogHub {
    val logger = ConsoleLogger()

    class ConsoleLogger {
        fun log(line: String) {
            println(line)
        }
    }
}
