package app.mapping;

import he.h_2;

/**
 * This class only carries logoFilesMapper. NavigationBaseMapper reaches through it to build the
 * menu config.
 */
public final class MenuConfigMapper {
    public final LogoFilesMapper logoFilesMapper;

    public MenuConfigMapper(LogoFilesMapper logoFilesMapper) {
        h_2.f(logoFilesMapper, "logoFilesMapper");
        this.logoFilesMapper = logoFilesMapper;
    }
}
