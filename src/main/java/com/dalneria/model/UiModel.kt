package com.dalneria.model

/**
 * Marker interface for UI models
*/
interface UiModel
