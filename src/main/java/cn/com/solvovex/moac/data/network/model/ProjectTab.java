/*
 * Tab entry with three read-only string fields, ordered by sxh when sorted.
 */
package cn.com.solvovex.moac.data.network.model;

import android.support.annotation.NonNull;

public class ProjectTab implements Comparable<ProjectTab> {

    private String type;
    private String cxfw;
    private String sxh;

    public String getType() {
        return type;
    }

    public String getCxfw() {
        return cxfw;
    }

    public String getSxh() {
        return sxh;
    }

    @Override
    public int compareTo(@NonNull ProjectTab o) {
        // Compares sxh as text, so "10" sorts before "9"; a null sxh sorts after any non-null one,
        // and two nulls tie.
        return sxh == null ? (o.sxh == null ? 0 : 1) : o.sxh == null ? -1 : sxh.compareTo(o.sxh);
    }
}
