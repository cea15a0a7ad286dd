package com.galmerio.nthlobby;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import com.google.common.io.CharStreams;
import com.google.common.io.Files;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the stand-in server with target/NthLobby.jar in plugins/, as the README's start command does.
 */
public abstract class ServerTest {
    /**
     * A fresh empty folder for each test method; several runs in one test share it, so saved files
     * carry over.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    File data(String name) {
        return new File(folder.getRoot(), "plugins/NthLobby/" + name);
    }

    String read(String name) throws IOException {
        return Files.toString(data(name), UTF_8);
    }

    void install(String jar) throws IOException {
        File to = new File(folder.getRoot(), "plugins/" + new File(jar).getName());
        Files.createParentDirs(to);
        Files.copy(new File(jar), to);
    }

    /** Types the lines once the server is up, after replacing text in a data file if one is named. */
    String runEdited(String file, String from, String to, String... lines) throws IOException {
        install("target/NthLobby.jar");
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                new File("stubs/bukkit/target/bukkit-server.jar").getAbsolutePath(), "org.bukkit.Server")
                .directory(folder.getRoot()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8));
        String text = "";
        // Waiting for Done means plugins are enabled and their data files written before any edit;
        // the Done line itself is dropped.
        for (String line; (line = out.readLine()) != null && !line.startsWith("Done"); )
            text += line + "\n";
        if (file != null)
            Files.write(read(file).replace(from, to), data(file), UTF_8);
        // Closing stdin ends the server's read loop as stop would; without it the final read would
        // never return.
        try (OutputStream in = server.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(UTF_8));
        }
        return text + CharStreams.toString(out);
    }

    String run(String... lines) throws IOException {
        return runEdited(null, null, null, lines);
    }

    /** Whether each event of that name ended cancelled, in order. */
    static String cancelled(String out, String event) {
        String list = "";
        // Example: lines X cancelled=true then X cancelled=false give "true false"; with no match
        // the result is empty.
        for (Matcher matcher = Pattern.compile(event + " cancelled=(\\w+)").matcher(out); matcher.find(); )
            list += " " + matcher.group(1);
        return list.trim();
    }

    static void has(String out, String text) {
        assertTrue("no \"" + text + "\" in:\n" + out, out.contains(text));
    }
}
