package com.dalneria.mapper

import app.bridge.DomainModel
import com.dalneria.model.UiModel

/**
 * Represents a mapper to map the incoming domain model to
 * presentation model ([UiModel]) and vice versa.
 * @param Source The source model.
 * @param Target The model to map to.
 */
interface Mapper<Source : DomainModel, Target : UiModel> {
    /**
     * Converts one domain object; the mapper keeps no state between calls.
     */
    fun mapFromDomain(domainModel: Source): Target
    fun mapToDomain(uiModel: Target): Source
}
