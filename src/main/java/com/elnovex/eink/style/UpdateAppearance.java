package com.elnovex.eink.style;

/**
 * Marker for attributes that change appearance only.
 */
public interface UpdateAppearance {
}
