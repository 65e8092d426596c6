/*
 * Declares a ConfigSpec implementation with no members beyond an empty companion object.
 */
package app.config4

import app.configspec.ConfigSpec

class SurveyConfig : ConfigSpec {
    companion object
}
