// Stand-in for the app's API service (an outside service): a small HTTP server over a catalogue
// file. It runs on a plain JVM, apart from the app.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * The API the app's api.ApiService talks to. Paths are relative to the app's API base URL
 * setting; bodies are JSON (UTF-8); an error is answered as {"error": message}.
 * <pre>
 * GET  publications                 {"id": main publication id, "publications": [{"id", "name"}]}
 * GET  publications/{id}/issues     {"issues": [{"id", "title", "date", "coverUrl", "downloadUrl"}]},
 *                                   404 for an unknown publication
 * GET  categories                   {"categories": [{"id", "name"}]}
 * GET  config                       the remote configuration service's values: {key: value}
 * GET  covers/{pub}/{issue}.png     the issue's cover: a placeholder PNG of one solid colour
 * GET  downloads/{pub}/{issue}.txt  the issue's file: a short generated text
 * POST dpm/token {fields}           {"token": the field "token" if given, else a new one};
 *                                   the fields and the token are recorded in memory
 * GET  dpm/tokens                   {"tokens": [each recorded body, with its "token"]}
 * POST sso/login {"credentials": {"username", "password"}, ...}
 *                                   {"token", "username"} when both are non-empty,
 *                                   else 401 {"error": "Invalid credentials"}
 * </pre>
 * Anything else is 404. Cover and download URLs are absolute, built from the request's Host
 * header. The catalogue file (see catalogue.json) holds the main publication's "id" and the
 * "publications", each with "id", "name" and "issues" ("id", "title", "date" yyyy-MM-dd), the
 * "categories" and the remote "config"; ids are URL-safe.
 * <p>
 * Run: {@code java server.ApiServer [port [catalogue file]]} (defaults 8765 and
 * stubs/server/catalogue.json). It listens on the loopback address only.
 */
public final class ApiServer {

    private static final Gson GSON = new Gson();

    private final HttpServer httpServer;
    private final Catalogue catalogue;
    private final List<JsonObject> dpmTokens = new CopyOnWriteArrayList<>();

    private ApiServer(HttpServer httpServer, Catalogue catalogue) {
        this.httpServer = httpServer;
        this.catalogue = catalogue;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File catalogue = new File(args.length > 1 ? args[1] : "stubs/server/catalogue.json");
        ApiServer server = start(port, catalogue);
        System.out.println("API stand-in listening on http://"
                + server.httpServer.getAddress().getHostString() + ":" + server.getPort() + "/");
    }

    /**
     * Starts serving the catalogue on the loopback address; port 0 takes a free port.
     */
    public static ApiServer start(int port, File catalogueFile) throws IOException {
        Catalogue catalogue;
        try (Reader reader = new InputStreamReader(new FileInputStream(catalogueFile),
                StandardCharsets.UTF_8)) {
            catalogue = GSON.fromJson(reader, Catalogue.class);
        }
        HttpServer httpServer = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer server = new ApiServer(httpServer, catalogue);
        httpServer.createContext("/", server::handle);
        httpServer.start();
        return server;
    }

    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    /**
     * @return the DPM token bodies posted so far, each with its "token"
     */
    public List<JsonObject> getDpmTokens() {
        return new ArrayList<>(dpmTokens);
    }

    public void stop() {
        httpServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            System.out.println(method + " " + exchange.getRequestURI());
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            String first = path[0];
            String last = path[path.length - 1];
            if (method.equals("GET") && path.length == 1 && first.equals("publications")) {
                publications(exchange);
            } else if (method.equals("GET") && path.length == 3 && first.equals("publications")
                    && last.equals("issues")) {
                issues(exchange, path[1]);
            } else if (method.equals("GET") && path.length == 1 && first.equals("categories")) {
                JsonObject answer = new JsonObject();
                answer.add("categories", GSON.toJsonTree(catalogue.categories));
                sendJson(exchange, 200, answer);
            } else if (method.equals("GET") && path.length == 1 && first.equals("config")) {
                sendJson(exchange, 200, catalogue.config);
            } else if (method.equals("GET") && path.length == 3 && first.equals("covers")
                    && last.endsWith(".png")) {
                cover(exchange, path[1], last.substring(0, last.length() - ".png".length()));
            } else if (method.equals("GET") && path.length == 3 && first.equals("downloads")
                    && last.endsWith(".txt")) {
                download(exchange, path[1], last.substring(0, last.length() - ".txt".length()));
            } else if (method.equals("POST") && path.length == 2 && first.equals("dpm")
                    && last.equals("token")) {
                dpmToken(exchange);
            } else if (method.equals("GET") && path.length == 2 && first.equals("dpm")
                    && last.equals("tokens")) {
                JsonObject answer = new JsonObject();
                answer.add("tokens", GSON.toJsonTree(dpmTokens));
                sendJson(exchange, 200, answer);
            } else if (method.equals("POST") && path.length == 2 && first.equals("sso")
                    && last.equals("login")) {
                ssoLogin(exchange);
            } else {
                sendError(exchange, 404, "Not found");
            }
        } finally {
            exchange.close();
        }
    }

    private void publications(HttpExchange exchange) throws IOException {
        JsonArray items = new JsonArray();
        for (CataloguePublication publication : catalogue.publications) {
            JsonObject item = new JsonObject();
            item.addProperty("id", publication.id);
            item.addProperty("name", publication.name);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", catalogue.id);
        answer.add("publications", items);
        sendJson(exchange, 200, answer);
    }

    private void issues(HttpExchange exchange, String publicationId) throws IOException {
        CataloguePublication publication = findPublication(publicationId);
        if (publication == null) {
            sendError(exchange, 404, "Unknown publication");
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        String baseUrl = "http://" + (host != null ? host
                : httpServer.getAddress().getHostString() + ":" + getPort()) + "/";
        JsonArray items = new JsonArray();
        for (CatalogueIssue issue : publication.issues) {
            String issuePath = publication.id + "/" + issue.id;
            JsonObject item = new JsonObject();
            item.addProperty("id", issue.id);
            item.addProperty("title", issue.title);
            item.addProperty("date", issue.date);
            item.addProperty("coverUrl", baseUrl + "covers/" + issuePath + ".png");
            item.addProperty("downloadUrl", baseUrl + "downloads/" + issuePath + ".txt");
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("issues", items);
        sendJson(exchange, 200, answer);
    }

    private void cover(HttpExchange exchange, String publicationId, String issueId)
            throws IOException {
        if (findIssue(findPublication(publicationId), issueId) == null) {
            sendError(exchange, 404, "Unknown issue");
            return;
        }
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.GRAY);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private void download(HttpExchange exchange, String publicationId, String issueId)
            throws IOException {
        CataloguePublication publication = findPublication(publicationId);
        CatalogueIssue issue = findIssue(publication, issueId);
        if (issue == null) {
            sendError(exchange, 404, "Unknown issue");
            return;
        }
        String text = publication.name + "\n" + issue.title + "\n";
        send(exchange, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private void dpmToken(HttpExchange exchange) throws IOException {
        JsonObject record = readBody(exchange);
        String token = text(record, "token");
        if (token.isEmpty()) {
            token = "dpm-" + UUID.randomUUID();
            record.addProperty("token", token);
        }
        dpmTokens.add(record);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        sendJson(exchange, 200, answer);
    }

    private void ssoLogin(HttpExchange exchange) throws IOException {
        JsonElement credentials = readBody(exchange).get("credentials");
        JsonObject fields = credentials != null && credentials.isJsonObject()
                ? credentials.getAsJsonObject() : new JsonObject();
        String username = text(fields, "username");
        if (username.isEmpty() || text(fields, "password").isEmpty()) {
            sendError(exchange, 401, "Invalid credentials");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("token", "sso-" + UUID.randomUUID());
        answer.addProperty("username", username);
        sendJson(exchange, 200, answer);
    }

    private CataloguePublication findPublication(String publicationId) {
        for (CataloguePublication publication : catalogue.publications) {
            if (publication.id.equals(publicationId)) {
                return publication;
            }
        }
        return null;
    }

    private static CatalogueIssue findIssue(CataloguePublication publication, String issueId) {
        if (publication != null) {
            for (CatalogueIssue issue : publication.issues) {
                if (issue.id.equals(issueId)) {
                    return issue;
                }
            }
        }
        return null;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private static void sendError(HttpExchange exchange, int status, String message)
            throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        sendJson(exchange, status, answer);
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement answer)
            throws IOException {
        send(exchange, status, "application/json; charset=utf-8",
                GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The catalogue file. */
    private static final class Catalogue {
        String id;
        List<CataloguePublication> publications;
        List<JsonObject> categories;
        JsonObject config;
    }

    private static final class CataloguePublication {
        String id;
        String name;
        List<CatalogueIssue> issues;
    }

    private static final class CatalogueIssue {
        String id;
        String title;
        String date;
    }
}
