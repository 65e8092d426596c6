/*
 * Abstract class whose private constructor lets only code inside its own body extend it.
 */
package app.base2

abstract class NonInstantiableBase private constructor()
