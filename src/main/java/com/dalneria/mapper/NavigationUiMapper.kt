/*
 * Builds a NavigationUi by mapping the top and side item lists through the injected item mapper
 * and taking the dual logo from the config; totalToken keeps its default of 0.
 */
package com.dalneria.mapper

import app.bridge.NavigationResponse
import com.dalneria.model.NavigationUi

/**
 * Maps the domain navigation response to a UI object; the reverse mapping is not implemented.
 */
class NavigationUiMapper(
    private val navigationItemMapper: NavigationItemMapper,
) : Mapper<NavigationResponse, NavigationUi> {

    override fun mapFromDomain(domainModel: NavigationResponse): NavigationUi {
        // Both lists keep their source order, and an empty list maps to an empty list.
        val topNavigation = domainModel.topNavigation.items.map { navigationItemMapper.mapFromDomain(it) }
        val sideNavigation = domainModel.sideNavigation.items.map { navigationItemMapper.mapFromDomain(it) }
        val logo = domainModel.config.logoFiles.dual
        return NavigationUi(topNavigation, sideNavigation, logo)
    }

    override fun mapToDomain(uiModel: NavigationUi): NavigationResponse {
        TODO()
    }

}
