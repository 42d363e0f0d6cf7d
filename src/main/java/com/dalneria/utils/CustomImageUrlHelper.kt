/*
 * Builds full image URLs by joining the current configuration's base URL, a fixed asset path and
 * an image name.
 */
package com.dalneria.utils

import app.configuration.ConfigurationRepository

class CustomImageUrlHelper(
    var configurationRepository: ConfigurationRepository
) {

    fun getCustomImageUrl(image: String): String =
        if (image.isBlank()) {
            // A blank name is returned as is, so no URL made of only the base and prefix is
            // produced.
            image
        } else {
            StringBuilder(configurationRepository.getCurrentConfig().baseUrl)
                .append(IMAGE_ASSETS_PREFIX).append(image).toString()
        }

    companion object {
        private const val IMAGE_ASSETS_PREFIX = "/cms/navigationAssets/"
    }
}
