package alku.crisis_contract;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * Plays the example host the way a user does: a fresh JVM on a world folder, fed console lines.
 */
final class Console {

    /** Screen point of row {@code index} of the contract list, unscrolled. */
    static String row(int index) {
        return "click 30 " + (40 + index * 24);
    }

    static String play(Path world, String... lines) throws Exception {
        Process host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", world.toString())
                .redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(host.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", lines) + "\n");
        }
        String out = new String(host.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, host.waitFor(), out);
        return out;
    }

    /** What the host in this JVM prints while the action runs. */
    static String capture(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** The output of the n-th action (0-based) that ends with a "[host] game time" line. */
    static String tickSegment(String out, int n) {
        return out.split("\\[host\\] game time")[n];
    }

    private Console() {
    }
}
