/*
 * Holds the logo-files mapper that NavigationBaseMapper walks through to build the menu config,
 * and rejects a null mapper at construction.
 */
package app.mapping;

import kotlin.jvm.internal.Intrinsics;

public final class MenuConfigMapper {
    public final LogoFilesMapper logoFilesMapper;

    public MenuConfigMapper(LogoFilesMapper logoFilesMapper) {
        Intrinsics.checkNotNullParameter(logoFilesMapper, "logoFilesMapper");
        this.logoFilesMapper = logoFilesMapper;
    }
}
