/*
 * An empty interface that declares no members for implementers.
 */
package com.dalneria.service.keepalive

interface KeepAliveServiceListener
