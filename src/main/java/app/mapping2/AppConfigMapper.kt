/*
 * Turns server settings and category data into core entities, and converts between them.
 * toAppConfig and toUptimeStatus each walk a list of name/value settings, keep the values they
 * recognise in local variables that start at defaults, and build one entity at the end.
 * toUptimeStatus uses the three private helpers to compare a fixed version string with the remote
 * minimum version and blocklist. The category functions map network data to Category and Category
 * to the stored CategoryWithAttributes. The two extensions copy AppConfig to and from its
 * preferences model.
 */
package app.mapping2

import app.category2.CategoryAttributeKey
import app.category2.CategoryEntity
import app.category2.CategoryWithAttributes
import app.shared.RegionSettings
import com.teldevik.core.entities.AppConfig
import com.teldevik.core.entities.Category
import com.teldevik.core.entities.CategoryAttribute
import com.teldevik.core.entities.UptimeStatus
import com.elteren.teldevik.network.response.AppConfigResponse
import com.elteren.teldevik.network.response.CategoryData
import com.elteren.teldevik.network.response.LightAppConfigResponse

object AppConfigMapper {
    /**
     * Splits on commas, trims each entry and needs an exact match, so version "3.59.1" is found in
     * "3.58.0, 3.59.1", but "3.59" does not match "3.59.0".
     */
    private fun isBlocklisted(version: String, blocklist: String ): Boolean {
        return blocklist.split(",").map { it.trim() }.contains(version)
    }

    private fun parseVersion(version: String): List<Int> {
        val parts = version.split(".").map { it.toInt() }
        return List(3) { i -> parts.getOrElse(i) { 0 } }
    }

    private fun isVersionBelow(current: String, minimum: String): Boolean {
        val currentParts = parseVersion(current)
        val minimumParts = parseVersion(minimum)

        // A later part is checked only when the earlier parts are equal. For example, "3.59.1"
        // against a minimum of "3.60" ([3, 60, 0]) ties on 3, and then 59 < 60 gives true. Equal
        // versions tie on every part and count as not below.
        return currentParts[0] < minimumParts[0] || // Major < min major
                (currentParts[0] == minimumParts[0] &&
                        (currentParts[1] < minimumParts[1] || // Minor
                                (currentParts[1] == minimumParts[1] && currentParts[2] < minimumParts[2]))) // Patch
    }

    fun toAppConfig(response: AppConfigResponse): AppConfig {
        // These defaults stay when a setting is missing. 2FA and login-after-registration stay on,
        // numbers stay 0 and texts stay empty.
        var enable2FA = true
        var requireLoginAfterReg = true
        var globalTaxRate = 0.0
        var checkoutTitle = ""
        var checkoutSubTitle = ""
        var checkoutBody = ""
        var supportPhoneNumber = ""
        var requiredCategoryVersion = 0
        var lowOrderTitle = ""
        var lowOrderMessage = ""
        var lowOrderThreshold = 0.0

        response.Result.forEach { item ->
            when (item.Name) {
                "Enable2FA" -> enable2FA = item.Value.toBoolean()
                "RequireLoginAfterReg" -> requireLoginAfterReg = item.Value.toBoolean()
                "GlobalTaxRate" -> globalTaxRate = item.Value.toDouble()
                "CheckoutConfirmationTitle" -> checkoutTitle = item.Value
                "CheckoutConfirmationSubTitle" -> checkoutSubTitle = item.Value
                "CheckoutConfirmationBody" -> checkoutBody = item.Value
                "SupportPhoneNumber" -> supportPhoneNumber = item.Value
                "CategoryVersionInt" -> requiredCategoryVersion = item.Value?.toInt() ?: 0
                "LowOrder.NotificationTitle" -> lowOrderTitle = item.Value
                "LowOrder.NotificationMessage" -> lowOrderMessage = item.Value
                "LowOrder.ThresholdAmount" -> lowOrderThreshold = item.Value?.toDouble() ?: 0.0
            }
        }
        return AppConfig(
            enable2FA = enable2FA,
            requireLoginAfterRegistration = requireLoginAfterReg,
            globalTaxRate = globalTaxRate,
            checkoutConfirmationTitle = checkoutTitle,
            checkoutConfirmationSubtitle = checkoutSubTitle,
            checkoutConfirmationBody = checkoutBody,
            supportPhoneNumber = supportPhoneNumber,
            requiredCategoryVersion = requiredCategoryVersion,
            lowValueOrderTitle = lowOrderTitle,
            lowValueOrderMessage = lowOrderMessage,
            lowValueOrderThreshold = lowOrderThreshold
        )
    }

    fun toCategoryInfo(entity: Category): CategoryWithAttributes {
        // Country passes through RegionSettings.getCountryName, and every other field is copied as
        // is.
        val categoryEntity = CategoryEntity(
            counter = entity.counter,
            categoryCode = entity.categoryCode,
            description = entity.description,
            parentCategoryCode = entity.parentCategoryCode,
            parentCategoryDesc = entity.parentCategoryDesc,
            iconURL = entity.iconURL,
            sortOrder = entity.sortOrder,
            hasChildCategories = entity.hasChildCategories,
            country = RegionSettings.getCountryName(entity.country)
        )

        // Each attribute becomes a CategoryAttributeKey with the same four fields, in the same
        // order.
        val attributes = entity.categoryAttributes.map { attribute ->
            CategoryAttributeKey(
                categoryCode = attribute.categoryCode,
                attributeSourceFilterCode = attribute.attributeSourceFilterCode,
                sourceFilterCodeDescription = attribute.sourceFilterCodeDescription,
                attributeSourceFilterValue = attribute.attributeSourceFilterValue
            )
        }

        return CategoryWithAttributes(
            category = categoryEntity,
            attributes = attributes
        )
    }

    fun toCategory(fromResponse: CategoryData): Category {
        // Renames the server fields parentCategory, iconImgURL and hasChild to the entity's names,
        // and maps the attributes one to one.
        val attributes = fromResponse.categoryAttributes.map { attribute ->
            CategoryAttribute(
                categoryCode = attribute.categoryCode,
                attributeSourceFilterCode = attribute.attributeSourceFilterCode,
                sourceFilterCodeDescription = attribute.sourceFilterCodeDescription,
                attributeSourceFilterValue = attribute.attributeSourceFilterValue
            )
        }

        return Category(
            counter = fromResponse.counter,
            categoryCode = fromResponse.categoryCode,
            description = fromResponse.description,
            parentCategoryCode = fromResponse.parentCategory,
            parentCategoryDesc = fromResponse.parentCategoryDescription,
            iconURL = fromResponse.iconImgURL,
            sortOrder = fromResponse.sortOrder,
            hasChildCategories = fromResponse.hasChild,
            categoryAttributes = attributes
        )
    }

    fun toUptimeStatus(response: LightAppConfigResponse): UptimeStatus {
        // A null or empty result means no settings were sent, so neither maintenance nor forced
        // update is reported.
        val result = response.result ?: return UptimeStatus(isMaintenanceMode = false, isForceUpdateMode = false)
        if (result.isEmpty()) return UptimeStatus(isMaintenanceMode = false, isForceUpdateMode = false)

        var maintenanceTitle = ""
        var maintenanceBody = ""
        var maintenanceModeON = false

        var requiresUpdate = false
        var requiredMinVersion = ""

        var requiredNewVersion = false

        // Installed version checked against the remote minimum version and blocklist
        val packageVersion = "3.59.1"

        for (item in result) {
            // Names are compared without regard to case, and only the first matching branch runs
            // for each item; if a name repeats, the last item wins.
            when{
                item.Name.equals("EnableMaintenanceMode", true) -> {
                    // Maintenance mode is on only for "true" in any letter case; any other text
                    // turns it off.
                    maintenanceModeON = item.Value.equals("true", true)
                }
                item.Name.equals("MaintenanceModeSubTitle", true) -> {
                    maintenanceBody = item.Value
                }
                item.Name.equals("MaintenanceModeTitle", true) -> {
                    maintenanceTitle = item.Value
                }
                item.Name.equals("ForceUpdateMinVersionv2_Android", true) -> {
                    requiredMinVersion = item.Value
                    // The minimum is parsed when it is found, so a value that is not dot-separated
                    // numbers throws from parseVersion.
                    requiredNewVersion = isVersionBelow(packageVersion, requiredMinVersion)
                }
                item.Name.equals("VersionBlocklist_Android", true) -> {
                    requiresUpdate = isBlocklisted(packageVersion, item.Value)
                }
            }
        }
        // Forced update is on when either check fires. A minimum of "3.60.0" alone is enough, as
        // is "3.59.1" listed in the blocklist.
        return UptimeStatus(
            isMaintenanceMode = maintenanceModeON,
            isForceUpdateMode = requiredNewVersion || requiresUpdate,
            maintenanceTitle = maintenanceTitle,
            maintenanceMessage = maintenanceBody,
        )
    }

    /**
     * A member extension, so it can be called only with AppConfigMapper in scope, through an
     * import or inside with(AppConfigMapper). It copies every field by name and is the reverse of
     * toPreferences.
     */
    fun com.elteren.teldevik.common.preferences.model.AppConfig.fromPreferences(): AppConfig {
        return AppConfig(
            enable2FA = enable2FA,
            requireLoginAfterRegistration = requireLoginAfterRegistration,
            globalTaxRate = globalTaxRate,
            checkoutConfirmationTitle = checkoutConfirmationTitle,
            checkoutConfirmationSubtitle = checkoutConfirmationSubtitle,
            checkoutConfirmationBody = checkoutConfirmationBody,
            supportPhoneNumber = supportPhoneNumber,
            requiredCategoryVersion = requiredCategoryVersion,
            lowValueOrderTitle = lowValueOrderTitle,
            lowValueOrderMessage = lowValueOrderMessage,
            lowValueOrderThreshold = lowValueOrderThreshold
        )
    }

    /**
     * Copies every field into the preferences model. A field added to AppConfig survives a save
     * and load only if it is added both here and in fromPreferences.
     */
    fun AppConfig.toPreferences(): com.elteren.teldevik.common.preferences.model.AppConfig {
        return com.elteren.teldevik.common.preferences.model.AppConfig(
            enable2FA = enable2FA,
            requireLoginAfterRegistration = requireLoginAfterRegistration,
            globalTaxRate = globalTaxRate,
            checkoutConfirmationTitle = checkoutConfirmationTitle,
            checkoutConfirmationSubtitle = checkoutConfirmationSubtitle,
            checkoutConfirmationBody = checkoutConfirmationBody,
            supportPhoneNumber = supportPhoneNumber,
            requiredCategoryVersion = requiredCategoryVersion,
            lowValueOrderTitle = lowValueOrderTitle,
            lowValueOrderMessage = lowValueOrderMessage,
            lowValueOrderThreshold = lowValueOrderThreshold
        )
    }

}
