/*
 * Tests translation end to end. App.traducirYGuardar translates the program. The system compiler
 * then builds the Java, which runs in a child process fed the input 7, and its output must match
 * what the program means. The test also checks that the source is copied as .txt and .rjr and that
 * each translation gets the next numbered folder. getSystemJavaCompiler needs a full JDK.
 */
package compiladores;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TraduccionTest {

    /**
     * Includes a function whose brace is on its own line, a string containing a comma, and a
     * trailing line comment, all of which the generated Java must handle.
     */
    static final String PROGRAMA = """
            RECETA_MAESTRA CUCHARADA sumar(CUCHARADA a, CUCHARADA b) {
                SIRVE_YA a JUNTAR b,
            }
            RECETA_MAESTRA CUCHARADA doble(CUCHARADA a)
            {
                SIRVE_YA a BATIR 2,
            }
            RESERVA CUCHARADA n = 0,
            PREGUNTA_AL_CLIENTE(n),
            SACA_AL_MOSTRADOR("Hola, mundo"), // saluda, y sigue
            RITUAL_DE_COCINA (CUCHARADA i = 0; i SE_QUEDA 2; i = i JUNTAR 1) {
                PRUEBA_SAZON (i SABE_IGUAL 0) {
                    SACA_AL_MOSTRADOR(PREPARAR sumar(n, 10)),
                } PLAN_B {
                    SACA_AL_MOSTRADOR(PREPARAR doble(i)),
                }
            }
            A_FUEGO_LENTO (ENCENDIDO) {
                SACA_AL_MOSTRADOR("fin"),
                APAGA_FUEGO,
            }
            """;

    @Test
    void elJavaTraducidoCompilaYHaceLoQueDiceElPrograma(@TempDir Path dir) throws Exception {
        Path fuente = dir.resolve("receta.txt");
        Files.writeString(fuente, PROGRAMA);

        App.ResultadoTraduccionRJR r = App.traducirYGuardar(fuente, PROGRAMA);
        Path carpeta = dir.resolve("traducidos/RJR_TRAD01");
        assertEquals(carpeta.resolve("receta.java"), r.archivoJava);
        assertEquals(PROGRAMA, Files.readString(carpeta.resolve("receta.txt")));
        assertEquals(PROGRAMA, Files.readString(carpeta.resolve("receta.rjr")));

        // Without -d, javac writes receta.class next to the source, so the folder can serve as the
        // classpath. The generated code is the failure message.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, r.archivoJava.toString()),
                r.codigoJava);
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", carpeta.toString(), "receta").redirectErrorStream(true).start();
        // The 7 is read by PREGUNTA_AL_CLIENTE(n). Closing stdin ends the input.
        p.getOutputStream().write("7\n".getBytes(StandardCharsets.UTF_8));
        p.getOutputStream().close();
        String salida = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), salida);
        // Expected output: the greeting; then i=0 prints sumar(7, 10) = 17 and i=1 prints doble(1)
        // = 2; then the while loop prints "fin" once and breaks. Carriage returns are removed so
        // Windows line endings still match.
        assertEquals("Hola, mundo\n17\n2\nfin\n", salida.replace("\r", ""));

        // A second translation of the same source goes to RJR_TRAD02, so the first folder is not
        // overwritten.
        assertEquals(dir.resolve("traducidos/RJR_TRAD02/receta.java"),
                App.traducirYGuardar(fuente, PROGRAMA).archivoJava);
    }
}
