/*
 * Copies a network Banner's group, index, URL and description into a LandingBanner, one field to
 * one field.
 */
package app.mapping2

import com.teldevik.core.entities.LandingBanner
import com.elteren.teldevik.network.response.Banner

object BannerMapper {
    fun toLandingBanner(banner: Banner): LandingBanner {
        return LandingBanner(
            group = banner.group,
            index = banner.index,
            url = banner.url,
            description = banner.description
        )
    }
}
