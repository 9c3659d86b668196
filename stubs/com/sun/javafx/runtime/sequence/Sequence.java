/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.sequence;

/** An immutable-looking list; as in JavaFX, an index outside it reads as the default value. */
public interface Sequence<T> {
    T get(int index);

    int size();

    boolean getAsBoolean(int index);

    int getAsInt(int index);

    void toArray(int srcPos, int length, Object[] dest, int destPos);

    void incrementSharing();
}
