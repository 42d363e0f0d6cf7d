/*
 * Exception type whose caller supplies the message, which is exposed through the overridden
 * message property.
 */
package com.dalneria.selectcage.domain.exception

class PortalIsNotAvailableException(override val message: String) : Exception(message)
