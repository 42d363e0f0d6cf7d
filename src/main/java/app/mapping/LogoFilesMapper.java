package app.mapping;

import a7.d_2;

/**
 * NavigationBaseMapper reads mapper from here and builds LogoFiles itself.
 */
public final class LogoFilesMapper {
    public final d_2 mapper;

    public LogoFilesMapper(d_2 mapper) {
        this.mapper = mapper;
    }
}
