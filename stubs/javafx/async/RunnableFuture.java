/* Plain stand-in for the JavaFX 1.x host, written from this project's call sites (shared/host-api.md). */
package javafx.async;

/** The work of a task, made by JavaTaskBase.create(). */
public interface RunnableFuture {
    void run() throws Exception;
}
