/*
 * Stand-in for the app's REST server, which is the maker's and cannot be had here. An HTTP server
 * on 127.0.0.1 answers each API path with stubs/backend/data/<path>.json (404 when there is no
 * such file), and keeps every request it received so a run can see what the app sent.
 * start() points the app at it through the system properties tyj.api.host and tyj.image.host.
 */
package stubs.backend;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend {

    private static final File DATA = new File("stubs/backend/data");

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> received = new CopyOnWriteArrayList<>();
    private final Map<String, List<String>> answers = new ConcurrentHashMap<>();

    public Backend start() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                received.add(request);
                final String path = pathOf(request);
                final List<String> queued = answers.get(path);
                String body = queued == null ? null : queued.size() > 1 ? queued.remove(0) : queued.get(0);
                if (body == null) {
                    final File file = new File(DATA, path + ".json");
                    if (!file.isFile()) {
                        return new MockResponse().setResponseCode(404);
                    }
                    try {
                        body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        return new MockResponse().setResponseCode(500);
                    }
                }
                return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("tyj.api.host", server.url("/").toString());
        System.setProperty("tyj.image.host", server.url("/file/").toString());
        return this;
    }

    /** Answers path with these JSON bodies in turn (the last one from then on) instead of its data file. */
    public Backend answer(String path, String... json) {
        answers.put(path, new CopyOnWriteArrayList<>(json));
        return this;
    }

    /** The bodies of the requests received for path, oldest first. */
    public List<String> bodies(String path) {
        final List<String> bodies = new ArrayList<>();
        for (RecordedRequest request : received) {
            if (pathOf(request).equals(path)) {
                bodies.add(request.getBody().clone().readUtf8());
            }
        }
        return bodies;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private static String pathOf(RecordedRequest request) {
        String path = request.getPath();
        final int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
