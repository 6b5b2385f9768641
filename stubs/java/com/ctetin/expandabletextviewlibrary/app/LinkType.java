// Stand-in for the unserved ExpandableTextView library: the kind of link that was clicked.
package com.ctetin.expandabletextviewlibrary.app;

public enum LinkType {
    /** A self-defined link written as [shown text](value). */
    SELF
}
