/*
 * Runs a shell command through MavenRunner in a temporary folder and checks the exit code, that
 * stderr lines arrive in order with stdout lines, and that the folder is the working directory.
 */
package compiladores;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MavenRunnerTest {

    @Test
    void entregaCadaLineaDeAmbasSalidasYDevuelveElCodigo(@TempDir Path dir) throws Exception {
        List<String> lineas = new ArrayList<>();
        int code = MavenRunner.run(dir, List.of("sh", "-c", "echo uno; echo dos >&2; pwd; exit 3"), lineas::add);
        assertEquals(3, code);
        // toRealPath is used because pwd prints the resolved folder.
        assertEquals(List.of("uno", "dos", dir.toRealPath().toString()), lineas);
    }
}
