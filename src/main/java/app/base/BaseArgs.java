package app.base;

/**
 * Base of the argument objects that the use cases take.
 */
public abstract class BaseArgs {
}
