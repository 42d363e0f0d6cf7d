/*
 * Holds the single-logo mapper that menu mapping reaches through when it converts logo data.
 */
package app.mapping;

public final class LogoFilesMapper {
    public final LogoFileMapper mapper;

    public LogoFilesMapper(LogoFileMapper mapper) {
        this.mapper = mapper;
    }
}
