// Stand-in for the session-recording SDK's configuration (UXCam is not served here): the app key
// and the automatic screen-tagging switch that SplashActivity sets.
package uxconfig

class UxCamConfig private constructor(val appKey: String, val automaticTagging: Boolean) {
    class UxCamConfigBuilder(private val appKey: String) {
        private var automaticTagging = true

        fun enableAutomaticTagging(enable: Boolean): UxCamConfigBuilder = apply { automaticTagging = enable }

        fun build(): UxCamConfig = UxCamConfig(appKey, automaticTagging)
    }
}
