package app.bridge;

/**
 * Marker for the domain layer's models; mappers and notifications take any DomainModel.
 */
public interface DomainModel {
}
