// Stand-in for the survey SDK's configuration object (the SDK is not served here); the app passes
// the defaults to Talsano.setConfig, so it has no settings of its own.
package config

class SurveyConfig
