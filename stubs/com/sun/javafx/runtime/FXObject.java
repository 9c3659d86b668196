/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.location.Location;

public interface FXObject {
    int count$();

    boolean isInitialized$(int varNum);

    void applyDefaults$(int varNum);

    void applyDefaults$();

    Location loc$(int varNum);

    void initialize$();

    void addTriggers$();

    void userInit$();

    void postInit$();

    void complete$();
}
