package io.valtatro.fusion.example;

import io.valtatro.fusion.framework.api.container.RuntimeContainer;
import io.valtatro.fusion.http.server.api.WebServer;
import io.valtatro.fusion.observability.metrics.MetricsRegistry;

import java.io.File;

/**
 * The host's part: starts the container, registers a gauge of the working directory's usable disk
 * bytes, tells it that the web server is configured, as the application's web server does, and
 * waits until the process is stopped.
 */
public final class Main {
    private Main() {
    }

    public static void main(final String[] args) throws InterruptedException {
        final var container = new RuntimeContainer();
        Runtime.getRuntime().addShutdownHook(new Thread(container::close));
        container.lookup(MetricsRegistry.class).gauge("disk_usable_bytes", () -> new File(".").getUsableSpace());
        container.emit(new WebServer.Configuration("127.0.0.1", 8080));
        Thread.currentThread().join();
    }
}
