package org.fenribex.xima;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.sigtec.om.util.Database;

/**
 * Test helper: the service with the real web.xml on an embedded Jetty at a free port, started once
 * for all tests. Its WEB-INF/classes is a copy of the sample application's settings and dump; its
 * own site, where tests put images and PDF files, is the one allowed media source.
 */
public class XimaServer {

    public static final String SAMPLE_DUMP = "src/main/resources/sample.dump";

    private static String base;

    public static Path root;

    /** One HTTP answer. */
    public static class Answer {
        public int status;
        public String type;
        public String cookie;
        public byte[] bytes;

        public String body() {
            String charset = type != null && type.contains("charset=") ? type.replaceAll(".*charset=", "") : "ISO-8859-1";
            return new String(bytes, Charset.forName(charset));
        }
    }

    public static synchronized String base() throws Exception {
        if (base == null) {
            Path webapp = Files.createTempDirectory("xima");
            root = Files.createDirectories(webapp.resolve("WEB-INF/classes"));
            Files.copy(Paths.get("src/main/webapp/WEB-INF/web.xml"), webapp.resolve("WEB-INF/web.xml"));
            Files.copy(Paths.get("target/classes/sample.properties"), root.resolve("sample.properties"));
            Files.copy(Paths.get(SAMPLE_DUMP), root.resolve("sample.dump"));
            Server server = new Server(0);
            WebAppContext context = new WebAppContext(webapp.toString(), "/");
            context.setParentLoaderPriority(true);
            server.setHandler(context);
            server.start();
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            context.setInitParameter("media.sources", base + "/");
        }
        return base;
    }

    /** Starts from the sample data again. */
    public static void reset() throws Exception {
        base();
        Files.copy(Paths.get(SAMPLE_DUMP), root.resolve("sample.dump"), StandardCopyOption.REPLACE_EXISTING);
        Database.loadDump(SAMPLE_DUMP);
    }

    /** GET of a path and query, with header name and value pairs. */
    public static Answer get(String pathAndQuery, String... headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + pathAndQuery).openConnection();
        for (int i = 0; i + 1 < headers.length; i += 2) {
            connection.setRequestProperty(headers[i], headers[i + 1]);
        }
        Answer answer = new Answer();
        answer.status = connection.getResponseCode();
        answer.type = connection.getContentType();
        answer.cookie = connection.getHeaderField("Set-Cookie");
        InputStream in = answer.status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
        }
        answer.bytes = bytes.toByteArray();
        return answer;
    }

    /** The body of a GET in the XML markup. */
    public static String xml(String query) throws Exception {
        return get("/main?mime=text/xml&" + query).body();
    }

    /** The body of a GET in the HTML markup. */
    public static String html(String query) throws Exception {
        return get("/main?" + query).body();
    }
}
