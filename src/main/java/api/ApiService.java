/*
 * Sends blocking HTTP calls to a JSON REST server and turns the answers into domain objects. Each
 * public method names a path and hands it to request, which resolves the path against the
 * configured base URL. request writes an optional JSON body and throws on any error status, using
 * errorMessage for the text; otherwise read returns the answer body as UTF-8 text. Parse failures
 * are rethrown as IOException, so callers catch one exception type. The only shared state is the
 * configuration: request reads the base URL from it, and sendDpmToken writes a token to it.
 */
package api;

import android.content.Context;
import android.util.Log;

import com.ralsavia.paperlitcore.domain.Publication;
import com.ralsavia.paperlitcore.domain.PublicationCategory;
import com.ralsavia.reader.model.IssueModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import config.AppConfiguration;
import model.PublicationList;

/**
 * Client of the app's REST API (the protocol is described at the top of stubs/server/ApiServer).
 * Paths are resolved against the setting AppConfiguration.getApiBaseUrl(), which ends in "/".
 * Every call blocks: run it off the main thread.
 */
@Singleton
public class ApiService {

    private static final String TAG = "ApiService";

    /**
     * Read again on every request, so a changed base URL takes effect on the next call.
     */
    private final AppConfiguration configuration;

    @Inject
    public ApiService(AppConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Posts the DPM token fields (and the app's package as "bundleId"). On success the token is
     * stored in the configuration: the field "token" if given, else the server's answer. A failure
     * is only logged.
     */
    public void sendDpmToken(Context context, Map fields) {
        try {
            // bundleId is put after the copy of the fields, so it replaces any "bundleId" key the
            // caller passed.
            JSONObject body = new JSONObject(fields);
            body.put("bundleId", context.getPackageName());
            // The answer is parsed even when the fields carry a token, so a success answer that is
            // not JSON still fails the call and stores nothing.
            JSONObject answer = new JSONObject(request("POST", "dpm/token", body));
            Object token = fields.get("token");
            // A token in the fields wins; if there is none and the answer lacks "token", getString
            // throws and only the log line below results.
            configuration.setDpmToken(token != null ? token.toString() : answer.getString("token"));
        } catch (IOException | JSONException e) {
            // Nothing is rethrown, so callers cannot tell whether the token was stored.
            Log.e(TAG, "sendDpmToken failed", e);
        }
    }

    public PublicationList getPublicationList() throws IOException {
        try {
            JSONObject answer = new JSONObject(request("GET", "publications", null));
            // A missing "publications" or "id" key, or an item without "id" or "name", fails the
            // whole list with an IOException; an empty array gives an empty list.
            JSONArray items = answer.getJSONArray("publications");
            List<Publication> publications = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                publications.add(new Publication(item.getString("id"), item.getString("name")));
            }
            return new PublicationList(answer.getString("id"), publications);
        } catch (JSONException e) {
            throw new IOException("Unreadable publication list", e);
        }
    }

    public List<IssueModel> getIssues(String publicationId) throws IOException {
        // Form encoding makes "a b/c" into "a+b%2Fc", so a slash in the id cannot add path
        // segments.
        String path = "publications/" + URLEncoder.encode(publicationId, "UTF-8") + "/issues";
        try {
            JSONArray items = new JSONObject(request("GET", path, null)).getJSONArray("issues");
            List<IssueModel> issues = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // Each issue takes the requested publicationId, not one from the answer; a missing
                // date gives "" while the other four keys are required.
                issues.add(new IssueModel(publicationId, item.getString("id"),
                        item.getString("title"), item.getString("coverUrl"),
                        item.getString("downloadUrl"), item.optString("date")));
            }
            return issues;
        } catch (JSONException e) {
            throw new IOException("Unreadable issue list", e);
        }
    }

    public List<PublicationCategory> getCategories() throws IOException {
        try {
            JSONArray items = new JSONObject(request("GET", "categories", null))
                    .getJSONArray("categories");
            List<PublicationCategory> categories = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                categories.add(new PublicationCategory(item.getString("id"), item.getString("name")));
            }
            return categories;
        } catch (JSONException e) {
            throw new IOException("Unreadable category list", e);
        }
    }

    /**
     * @return the remote configuration service's values, by key
     */
    public JSONObject getRemoteConfig() throws IOException {
        try {
            // Returned whole; callers read the keys themselves.
            return new JSONObject(request("GET", "config", null));
        } catch (JSONException e) {
            throw new IOException("Unreadable remote configuration", e);
        }
    }

    /**
     * @return the server's answer, holding the session "token"
     * @throws IOException when the server refuses the login (its error message) or is not reached
     */
    public JSONObject ssoLogin(JSONObject payload) throws IOException {
        try {
            // A refused login comes back as an error status, so request throws with the server's
            // "error" text before this parse is reached.
            return new JSONObject(request("POST", "sso/login", payload));
        } catch (JSONException e) {
            throw new IOException("Unreadable login answer", e);
        }
    }

    private String request(String method, String path, JSONObject body) throws IOException {
        // Standard URL resolution: base path "/v1/" plus "config" gives "/v1/config", but without
        // the trailing slash "/v1" would give "/config".
        URL url = new URL(new URL(configuration.getApiBaseUrl()), path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Closing the stream completes the body. getResponseCode below sends the request,
                // so the body must be written before it is called.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Every status from 300 upward counts as a failure; only codes below 300 reach read.
            if (status >= 300) {
                throw new IOException(errorMessage(connection.getErrorStream(), status));
            }
            return read(connection.getInputStream());
        } finally {
            // Runs on the success and error paths alike, after read or errorMessage has consumed
            // the stream.
            connection.disconnect();
        }
    }

    /**
     * The server answers an error as {"error": "message"}.
     */
    private static String errorMessage(InputStream in, int status) throws IOException {
        try {
            // With no error stream, parsing "" throws, and the fallback applies. For example, a
            // 401 answer of {"error":"Bad credentials"} gives "Bad credentials", while an HTML
            // page or a body without "error" gives "HTTP 401".
            return new JSONObject(in != null ? read(in) : "").getString("error");
        } catch (JSONException e) {
            return "HTTP " + status;
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded in one piece, so a multibyte character split across two
            // 4096-byte reads still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
