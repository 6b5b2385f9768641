package com.elnovex.eink.data.event;

/**
 * Marker for listeners kept in an EventListenerList.
 */
public interface EventListener {
}
