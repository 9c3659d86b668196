/* Plain stand-in for the JavaFX 1.x host, written from this project's call sites (shared/host-api.md). */
package javafx.reflect;

/** A filter on members; Reflector makes one and uses none of it. */
public class FXMemberFilter {
}
