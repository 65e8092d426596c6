/*
 * Turns remote settings into a BlockAppUseDetails verdict. The verdict says whether the app is in
 * maintenance mode, with the screen texts, and whether a forced update applies.
 * toForceUpdateDetails reads a typed ForceUpdateRemoteConfig. fromLightAppConfig reads a list of
 * name/value pairs. Both compare the fixed string 3.59.1, as the current version, against a
 * minimum version with isVersionLower. Only the pair list also checks a blocklist, through
 * isVersionBlocked.
 */
package com.elteren.teldevik.ui.maintenance

import com.elteren.teldevik.common.remoteconfig.forceupdate.ForceUpdateRemoteConfig
import com.elteren.teldevik.network.response.LightAppConfigResponse

object MaintenanceConfigMapper {

    /**
     * Checks if forceUpdate should take place
     * @param packageVersion The current version of the app user has on his device
     * @param forceUpdateAppVersions The versions that should be blocked.
     * Is a comma separated list of versions eg "1,2,3"
     * @return True if current app version is in list of versions that should be blocked. False otherwise.
     */
    private fun isVersionBlocked(packageVersion: String, forceUpdateAppVersions: String): Boolean {

        // Entries are matched as whole trimmed strings: "1, 3.59.1 ,2" matches 3.59.1, but "3.59"
        // does not.
        val versionsList = forceUpdateAppVersions.split(",")
                .map { it.trim() }

        return versionsList.contains(packageVersion)
    }


    /**
     * Compares major, then minor, then patch, each as an integer. For example, 3.59.1 against 3.60
     * gives [3,59,1] and [3,60,0]; majors tie and 59 < 60, so the result is true. Equal versions
     * give false.
     */
    private fun isVersionLower(currentVersion: String, minimumVersion: String): Boolean {
        val current = parseVersion(currentVersion)
        val min = parseVersion(minimumVersion)

        if (current[0] < min[0]) {
            return true
        }
        if (current[0] == min[0]
                && (current[1] < min[1] || current[1] == min[1] && (current[2] < min[2]))) {

            return true
        }

        return false
    }

    /**
     * Always returns three numbers, with missing parts filled with 0. For example, "4" becomes
     * [4,0,0], and parts after the third are dropped.
     */
    private fun parseVersion(version: String): MutableList<Int> {
        val parsedVersion = mutableListOf(0, 0, 0)

        // Every dot-separated part must be an integer, or toInt throws NumberFormatException.
        val split = version.split(".").map { it.toInt() }
        (parsedVersion.indices).forEach {
            if (split.size > it) {
                parsedVersion[it] = split[it]
            }
        }
        return parsedVersion
    }




    data class BlockAppUseDetails(val isMaintenanceMode: Boolean,
                                  val maintenanceScreenTitle: String,
                                  val maintenanceScreenMessage: String,
                                  val isForceUpdateMode: Boolean,
                                  val isPODLinksEnabled: Boolean)

    fun toForceUpdateDetails(forceUpdateRemoteConfig: ForceUpdateRemoteConfig): BlockAppUseDetails {

        /**
         * Maintenance mode needs the flag to be true and both texts to be non-empty; a null flag
         * counts as off.
         */
        val isMaintenanceMode: Boolean = (forceUpdateRemoteConfig.isMaintenanceMode == true
                && forceUpdateRemoteConfig.maintenanceTitle.isNullOrEmpty().not()
                && forceUpdateRemoteConfig.maintenanceMessage.isNullOrEmpty().not())

        /**
         * Force update needs the flag to be on and the fixed version to be lower than the
         * configured minimum.
         */
        val isForceUpdateMode: Boolean = (forceUpdateRemoteConfig.isForceUpdateMode == true
                && isVersionLower("3.59.1", forceUpdateRemoteConfig.forceUpdateMinVersion
                ?: ""))
        return BlockAppUseDetails(
                isMaintenanceMode = isMaintenanceMode,
                maintenanceScreenTitle = forceUpdateRemoteConfig.maintenanceTitle ?: "",
                maintenanceScreenMessage = forceUpdateRemoteConfig.maintenanceMessage ?: "",
                isForceUpdateMode = isForceUpdateMode,
                isPODLinksEnabled = true)
    }

    fun fromLightAppConfig(response: LightAppConfigResponse): BlockAppUseDetails {

        // A null or empty result list yields all flags false and empty texts.
        if (response.result?.isNotEmpty() == true) {

            var isMaintenanceMode: Boolean = false
            var maintenanceScreenTitle: String = ""
            var maintenanceScreenMessage: String = ""
            var isForceUpdateMode: Boolean = false
            var isVersionBlocked: Boolean = false
            var isPODLinksEnabled: Boolean = false

            // Names are matched ignoring case, and unknown names are skipped. If a name repeats,
            // its last entry wins. Here maintenance mode depends only on the value "true", not on
            // the texts being present.
            response.result?.forEach {
                when {
                    it.Name.equals("EnableMaintenanceMode", ignoreCase = true) -> {
                        isMaintenanceMode = it.Value.equals("true", ignoreCase = true)
                    }
                    it.Name.equals("MaintenanceModeSubTitle", ignoreCase = true) -> {
                        maintenanceScreenMessage = it.Value
                    }
                    it.Name.equals("MaintenanceModeTitle", ignoreCase = true) -> {
                        maintenanceScreenTitle = it.Value
                    }
                    it.Name.equals("ForceUpdateMinVersionv2_Android", ignoreCase = true) -> {
                        isForceUpdateMode =
                                isVersionLower("3.59.1", it.Value)
                    }
                    it.Name.equals("VersionBlocklist_Android", ignoreCase = true) -> {
                        isVersionBlocked = isVersionBlocked("3.59.1", it.Value)
                    }
                    it.Name.equals("EnablePODLinks", ignoreCase = true) -> {
                        isPODLinksEnabled = it.Value.equals("true", ignoreCase = true)
                    }
                }
            }

            // A version on the blocklist forces an update even when it meets the minimum version.
            isForceUpdateMode = isVersionBlocked || isForceUpdateMode
            return BlockAppUseDetails(
                    isMaintenanceMode,
                    maintenanceScreenTitle,
                    maintenanceScreenMessage,
                    isForceUpdateMode,
                    isPODLinksEnabled)
        } else {
            return BlockAppUseDetails(false,
                    "",
                    "",
                    false,
                    false)
        }
    }

}
