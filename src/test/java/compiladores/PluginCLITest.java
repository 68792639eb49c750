/*
 * Runs PluginCLI as a separate java process for the modes compilar, traducir and tokens on files
 * in a temporary folder. It checks the exit code (0 for success, 2 for compile errors in these
 * cases), the console output, and the files written beside the source: errors.json,
 * traduccion.json and the translated Java.
 */
package compiladores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PluginCLI llama a System.exit: cada modo corre en un proceso java hijo. */
class PluginCLITest {

    /**
     * Holds the combined output of the most recent plugin call. Each call overwrites it, and it is
     * used as the failure message.
     */
    private String salida;

    private int plugin(String modo, Path archivo) throws Exception {
        // The child uses the same java binary and classpath as the test JVM, so it can load the
        // compiled classes.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "compiladores.PluginCLI", modo, archivo.toString())
                .redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot block on a full output pipe.
        salida = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return p.waitFor();
    }

    @Test
    void compilarYTraducirCarganLasFuncionesImportadas(@TempDir Path dir) throws Exception {
        // The library sits next to the main file, and main imports it by that bare name.
        Files.writeString(dir.resolve("lib.txt"),
                "RECETA_MAESTRA CUCHARADA sumar(CUCHARADA a, CUCHARADA b) { SIRVE_YA a JUNTAR b, }\n");
        Path main = dir.resolve("main.txt");
        Files.writeString(main, "TRAE_UTENSILIOS \"lib.txt\",\nRESERVA CUCHARADA r = PREPARAR sumar(1, 2),\n");

        assertEquals(0, plugin("compilar", main), salida);
        assertTrue(salida.contains("[OK] Compilacion exitosa: main.txt"), salida);

        assertEquals(0, plugin("traducir", main), salida);
        // The translation goes to a numbered folder under traducidos, next to the source, and the
        // JSON file records that path.
        Path java = dir.resolve("traducidos/RJR_TRAD01/main.java");
        assertTrue(Files.readString(java).contains("public static int sumar(int a, int b)"));
        assertTrue(Files.readString(dir.resolve("main.txt.traduccion.json")).contains(java.toString()));

        Files.writeString(main, "TRAE_UTENSILIOS \"lib.txt\",\nSACA_AL_MOSTRADOR(y),\n");
        assertEquals(2, plugin("compilar", main), salida);
        String json = Files.readString(dir.resolve("main.txt.errors.json"));
        assertTrue(json.contains("\"linea\":2,\"columna\":19,\"token\":\"y\""), json);
    }

    @Test
    void compilarConErrorSintacticoSaleCon2YEscribeLosErrores(@TempDir Path dir) throws Exception {
        Path archivo = dir.resolve("malo.txt");
        Files.writeString(archivo, "RESERVA CUCHARADA = 5,\n");
        assertEquals(2, plugin("compilar", archivo), salida);
        String json = Files.readString(dir.resolve("malo.txt.errors.json"));
        // As in the tokenizer test, the missing name makes "=" the unexpected token at 1-based
        // column 19.
        assertTrue(json.contains("\"tipo\":\"SINTACTICO\",\"linea\":1,\"columna\":19,\"token\":\"=\""), json);
    }

    @Test
    void unErrorEnUnaLibreriaSeMarcaEnSuImport(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("util2.txt"),
                "RECETA_MAESTRA CUCHARADA triple(CUCHARADA n) {\n    SIRVE_YA n BATIR 3\n}\n");
        Path main = dir.resolve("p2.txt");
        Files.writeString(main, "// usa util2\nTRAE_UTENSILIOS \"util2.txt\",\nSACA_AL_MOSTRADOR(PREPARAR triple(2)),\n");
        assertEquals(2, plugin("compilar", main), salida);
        String json = Files.readString(dir.resolve("p2.txt.errors.json"));
        assertTrue(json.contains("\"linea\":2,\"columna\":1,\"token\":\"}\",\"mensaje\":\"missing ',' at '}' (util2.txt, línea 3)\""), json);
    }

    @Test
    void tokensListaElErrorLexico(@TempDir Path dir) throws Exception {
        Path archivo = dir.resolve("lexico.txt");
        Files.writeString(archivo, "RESERVA CUCHARADA x = 5 $,\n");
        // The tokens mode exits 0 even with a lexical error, but it still prints the error section
        // and writes errors.json.
        assertEquals(0, plugin("tokens", archivo), salida);
        assertTrue(salida.contains("=== ERRORES LEXICOS ===") && salida.contains("columna 25"), salida);
        assertTrue(Files.readString(dir.resolve("lexico.txt.errors.json")).contains("\"tipo\":\"LEXICO\""));
    }
}
