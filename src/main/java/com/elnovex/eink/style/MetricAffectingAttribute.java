package com.elnovex.eink.style;

/**
 * A character attribute that may change metrics (and with them the layout).
 */
public interface MetricAffectingAttribute extends CharacterStyle {
}
