package app.base;

/**
 * Base of the argument holders that use cases take.
 */
public abstract class BaseArgs {
}
