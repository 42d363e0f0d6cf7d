/*
 * Copies each field of a domain navigation item into a NavigationItemUi, renaming appLabel to
 * label, appAction to action and link to url.
 */
package com.dalneria.mapper

import app.bridge.NavigationItem
import com.dalneria.model.NavigationItemUi

/**
 * Maps domain navigation items to UI objects; the reverse mapping is not implemented.
 */
class NavigationItemMapper : Mapper<NavigationItem, NavigationItemUi> {

    override fun mapFromDomain(domainModel: NavigationItem): NavigationItemUi {
        // Building the object runs its init block, which trims action and falls back to url when
        // action is empty, and turns MY_PRIZES or LOGOUT into LINK with the old type kept as a
        // sub-type.
        return NavigationItemUi(
            type = domainModel.type,
            label = domainModel.appLabel,
            action = domainModel.appAction,
            externalUrl = domainModel.externalUrl,
            url = domainModel.link,
            image = domainModel.image,
            customImage = domainModel.customImage,
            fullWidth = domainModel.fullWidth,
            loggedIn = domainModel.loggedIn,
            loggedOut = domainModel.loggedOut,
            playModeOnly = domainModel.playModeOnly,
            showLandscape = domainModel.showLandscape,
            showPortrait = domainModel.showPortrait
        )
    }

    override fun mapToDomain(uiModel: NavigationItemUi): NavigationItem {
        TODO()
    }
}
