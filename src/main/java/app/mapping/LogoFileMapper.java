package app.mapping;

/**
 * This class only holds a stateless sub-mapper and has no mapping logic of its own.
 */
public final class LogoFileMapper {
    public final Object logoMapper;

    public LogoFileMapper(Object logoMapper) {
        this.logoMapper = logoMapper;
    }
}
