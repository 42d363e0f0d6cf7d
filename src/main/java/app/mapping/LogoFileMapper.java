package app.mapping;

import a7.d_2;

/**
 * This class only holds a d_2 and has no mapping logic of its own.
 */
public final class LogoFileMapper {
    public final d_2 logoMapper;

    public LogoFileMapper(d_2 logoMapper) {
        this.logoMapper = logoMapper;
    }
}
