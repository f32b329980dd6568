/*
 * Stand-in for the OM database host: the application's settings and its one in-memory workspace,
 * loaded from and written back to dump files (the format is described in OMWorkspace).
 */
package org.sigtec.om.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import org.xdatabase.om.OMWorkspace;

public class Database {

    private static final Logger LOGGER = Logger.getLogger(Database.class.getName());

    private static final OMWorkspace WORKSPACE = new OMWorkspace();

    private static String applicationName;

    private static String applicationRoot;

    private static DatabaseProperties properties;

    private static boolean loaded;

    private static long accessCounter;

    /** The settings, with comma-separated lists. */
    @SuppressWarnings("serial")
    public static class DatabaseProperties extends Properties {

        public List<String> getList(String key) {
            List<String> list = new ArrayList<String>();
            for (String value : getProperty(key, "").split(",")) {
                if (!value.trim().isEmpty()) {
                    list.add(value.trim());
                }
            }
            return list;
        }
    }

    public static void setApplicationName(String name) {
        applicationName = name;
    }

    public static void setApplicationRoot(String root) {
        applicationRoot = root;
    }

    /** Reads <root><name>.properties on the first call after the name is set. */
    public static synchronized DatabaseProperties getProperties() {
        if (properties != null) {
            return properties;
        }
        DatabaseProperties read = new DatabaseProperties();
        if (applicationName != null) {
            try (InputStream in = new FileInputStream(applicationRoot + applicationName + ".properties")) {
                read.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            properties = read;
        }
        return read;
    }

    public static String getProperty(String key) {
        return getProperties().getProperty(key);
    }

    /** The workspace; the first call loads the dump named by database.workspaceName. */
    public static synchronized OMWorkspace getWorkspace() {
        if (!loaded && applicationName != null) {
            try {
                loadDump(getWorkspacePath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return WORKSPACE;
    }

    public static synchronized void saveDump(String path) throws IOException {
        try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(Paths.get(path), StandardCharsets.UTF_8))) {
            exportDump(out);
        }
        LOGGER.info("Dump saved to " + path);
    }

    /** Writes the workspace in the dump format, as saveDump does. */
    public static synchronized void exportDump(PrintWriter out) {
        getWorkspace().write(out);
    }

    /** Replaces the content of the workspace by the dump. */
    public static synchronized void loadDump(String path) throws IOException {
        loaded = true;
        try (BufferedReader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            WORKSPACE.read(in);
        }
        LOGGER.info("Dump loaded from " + path);
    }

    /** Writes the workspace back to its dump file. */
    public static synchronized void createCheckpoint() throws IOException {
        saveDump(getWorkspacePath());
    }

    public static synchronized void updateAccessCounter() {
        accessCounter++;
        LOGGER.fine("Access " + accessCounter);
    }

    private static String getWorkspacePath() {
        return applicationRoot + getProperty("database.workspaceName");
    }
}
