/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.sequence;

public interface ArraySequence<T> extends Sequence<T> {
}
