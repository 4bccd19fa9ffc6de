/*
 * Stand-in for the framework's web server module, which this project does not hold: only the
 * event that the application's web server emits once it is configured.
 */
package io.valtatro.fusion.http.server.api;

public interface WebServer {
    /**
     * Emitted on the container once the web server is configured.
     */
    record Configuration(String host, int port) {
    }
}
