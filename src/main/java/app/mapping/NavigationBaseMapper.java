package app.mapping;

import a7.d_2;

import app.bridge.LogoFile;
import app.bridge.LogoFiles;
import app.bridge.MenuConfig;
import app.bridge.NavigationResponse;

import com.cyroro.data.model.LogoFileDataModel;
import com.cyroro.data.model.LogoFilesDataModel;
import com.cyroro.data.model.MenuConfigDataModel;
import com.cyroro.data.model.NavigationBaseResponseDataModel;

import he.h_2;

public final class NavigationBaseMapper {
    public final MenuConfigMapper menuConfigMapper;
    public final NavigationDataMapper navigationMapper;

    public NavigationBaseMapper(MenuConfigMapper menuConfigMapper, NavigationDataMapper navigationDataMapper) {
        h_2.f(menuConfigMapper, "menuConfigMapper");
        h_2.f(navigationDataMapper, "navigationMapper");
        this.menuConfigMapper = menuConfigMapper;
        this.navigationMapper = navigationDataMapper;
    }

    /**
     * The menuConfig, logoFiles and dualLogoFile levels are walked and built inline rather than by
     * calling the nested mappers. Only the two navigation sections go through
     * NavigationDataMapper.
     */
    public final NavigationResponse map(NavigationBaseResponseDataModel navigationBaseResponseDataModel) {
        h_2.f(navigationBaseResponseDataModel, "entity");
        MenuConfigMapper menuMapper = this.menuConfigMapper;
        MenuConfigDataModel menuConfigDataModel = navigationBaseResponseDataModel.menuConfig;
        menuMapper.getClass();
        h_2.f(menuConfigDataModel, "entity");
        LogoFilesMapper logoFilesMapper = menuMapper.logoFilesMapper;
        LogoFilesDataModel logoFilesDataModel = menuConfigDataModel.logoFiles;
        logoFilesMapper.getClass();
        h_2.f(logoFilesDataModel, "entity");
        d_2 logoMapper = logoFilesMapper.mapper;
        // Only dualLogoFile is read from logoFiles.
        LogoFileDataModel logoFileDataModel = logoFilesDataModel.dualLogoFile;
        logoMapper.getClass();
        h_2.f(logoFileDataModel, "entity");
        LogoFiles logoFiles = new LogoFiles(new LogoFile(logoFileDataModel.casinoLogo, logoFileDataModel.defaultLogo, logoFileDataModel.sportsBookLogo));
        // Top and side navigation use the same mapper independently. Each list is filtered by its
        // own items' visibility.
        return new NavigationResponse(new MenuConfig(logoFiles), this.navigationMapper.map(navigationBaseResponseDataModel.topNavigation), this.navigationMapper.map(navigationBaseResponseDataModel.sideNavigation));
    }
}
