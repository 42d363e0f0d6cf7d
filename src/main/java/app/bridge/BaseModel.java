package app.bridge;

/**
 * Only the int constructor is usable by subclasses, since the no-arg one is private.
 */
public abstract class BaseModel {
    private BaseModel() {
    }

    // marker is not used
    public BaseModel(int marker) {
        this();
    }
}
