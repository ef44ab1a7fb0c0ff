package com.eltalin.xys;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.eltalin.xys.service.TcpService;
import com.eltalin.xys.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: one stand-in server per JVM on 127.0.0.1, the app pointed at
 * it, its answers written into its data folder, and the TcpService that Android would bind.
 */
public final class StubHost {

    public static StubServer server;
    private static File data;

    private StubHost() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                data = Files.createTempDirectory("xys-stub").toFile();
                server = new StubServer(data);
                server.start(0, 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("xys.server", "http://127.0.0.1:" + server.httpPort());
            System.setProperty("xys.socket.host", "127.0.0.1");
            System.setProperty("xys.socket.port", String.valueOf(server.tcpPort()));
        }
        server.log.clear();
        return server;
    }

    /** The answer to the requests of this action (HTTP), or to tcp-action (TCP). */
    public static void answer(String name, String json) {
        try {
            Files.write(new File(data, name + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the server has received a request or message containing the text. */
    public static boolean received(String text) {
        synchronized (server.log) {
            for (String line : server.log) {
                if (line.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hands TcpService's binder to bindService's callers; as with BIND_AUTO_CREATE, the service is
     * created (and connects) only once a client binds, after that client has registered its
     * receivers.
     */
    public static TcpService bindTcpService() {
        ServiceController<TcpService> controller = Robolectric.buildService(TcpService.class);
        TcpService service = controller.get();
        IBinder binder = service.new TcpBinder() {
            private boolean created;

            @Override
            public TcpService getMyService() {
                if (!created) {
                    created = true;
                    controller.create();
                }
                return service;
            }
        };
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TcpService.class), binder);
        return service;
    }
}
