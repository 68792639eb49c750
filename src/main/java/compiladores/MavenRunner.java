package compiladores;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

/**
 * Ejecuta un comando (Maven) en una carpeta y entrega cada linea de su salida
 * (stdout y stderr unidos) a medida que llega.
 */
class MavenRunner {

    static int run(Path directory, List<String> command, Consumer<String> onLine) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(command);
        pb.directory(directory.toFile());
        pb.redirectErrorStream(true);

        Process process = pb.start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                onLine.accept(line);
            }
        }
        return process.waitFor();
    }
}
