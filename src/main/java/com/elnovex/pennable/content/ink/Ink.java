package com.elnovex.pennable.content.ink;

/**
 * The ink document a PennableLayout shows and edits.
 */
public interface Ink {

    boolean isEmpty();
}
