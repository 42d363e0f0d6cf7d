/*
 * Turns a navigation response from the data layer into the domain NavigationResponse. The menu
 * config is built inline by walking down the menu, logo-files and logo mappers, and the top and
 * side navigation are each handed to the shared NavigationDataMapper. Each level is null-checked
 * before it is read, so a missing config, logoFiles or dual logo throws instead of giving a
 * partial result.
 */
package app.mapping;


import app.bridge.LogoFile;
import app.bridge.LogoFiles;
import app.bridge.MenuConfig;
import app.bridge.NavigationResponse;

import com.cyroro.data.model.LogoFileDataModel;
import com.cyroro.data.model.LogoFilesDataModel;
import com.cyroro.data.model.MenuConfigDataModel;
import com.cyroro.data.model.NavigationBaseResponseDataModel;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationBaseMapper {
    public final MenuConfigMapper menuConfigMapper;
    public final NavigationDataMapper navigationMapper;

    public NavigationBaseMapper(MenuConfigMapper menuConfigMapper, NavigationDataMapper navigationDataMapper) {
        Intrinsics.checkNotNullParameter(menuConfigMapper, "menuConfigMapper");
        Intrinsics.checkNotNullParameter(navigationDataMapper, "navigationMapper");
        this.menuConfigMapper = menuConfigMapper;
        this.navigationMapper = navigationDataMapper;
    }

    public final NavigationResponse map(NavigationBaseResponseDataModel navigationBaseResponseDataModel) {
        Intrinsics.checkNotNullParameter(navigationBaseResponseDataModel, "entity");
        MenuConfigMapper menuMapper = this.menuConfigMapper;
        MenuConfigDataModel menuConfigDataModel = navigationBaseResponseDataModel.getConfig();
        // Each nested mapper is reached only to null-check it with getClass, and its model's
        // fields are read here directly rather than through a method of that mapper.
        menuMapper.getClass();
        Intrinsics.checkNotNullParameter(menuConfigDataModel, "entity");
        LogoFilesMapper logoFilesMapper = menuMapper.logoFilesMapper;
        LogoFilesDataModel logoFilesDataModel = menuConfigDataModel.getLogoFiles();
        logoFilesMapper.getClass();
        Intrinsics.checkNotNullParameter(logoFilesDataModel, "entity");
        LogoFileMapper logoMapper = logoFilesMapper.mapper;
        // Only the dual logo is read from logoFiles.
        LogoFileDataModel logoFileDataModel = logoFilesDataModel.getDual();
        logoMapper.getClass();
        Intrinsics.checkNotNullParameter(logoFileDataModel, "entity");
        // The three logo variants go into LogoFile in the order casino, default, sportBook, and
        // LogoFiles wraps just that one LogoFile.
        LogoFiles logoFiles = new LogoFiles(new LogoFile(logoFileDataModel.getCasino(), logoFileDataModel.getDefault(), logoFileDataModel.getSportBook()));
        // Top and side navigation pass through the same mapper, so each is filtered to Android
        // items separately, and the top list is mapped before the side list.
        return new NavigationResponse(new MenuConfig(logoFiles), this.navigationMapper.map(navigationBaseResponseDataModel.getTopNavigation()), this.navigationMapper.map(navigationBaseResponseDataModel.getSideNavigation()));
    }
}
