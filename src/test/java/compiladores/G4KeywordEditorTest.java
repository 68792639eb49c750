/*
 * Checks that G4KeywordEditor reads every keyword literal from the grammar, rewrites a grammar
 * copy only where a rename or a new literal asks for it, and rejects a bad name. It also checks
 * that LexerMetadataService rereads the file after it changes and returns an empty map for a
 * missing file. Tests that write use copies in a temporary folder, so the real grammar is only
 * read.
 */
package compiladores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class G4KeywordEditorTest {

    /**
     * This is a relative path, so the tests must run with the project root as the working
     * directory.
     */
    static final Path G4 = Path.of("src/main/antlr4/Proyecto1RJR.g4");

    @Test
    void leeCadaPalabraYSimboloDeLaGramatica() throws Exception {
        Map<String, String> literales = G4KeywordEditor.readKeywordLiterals(G4);
        for (String palabra : List.of("CUCHARADA", "CHORRITO", "RECETARIO", "FUEGO", "SIN_PLATO", "ENCENDIDO",
                "APAGADO", "RESERVA", "MARINAR", "TRAE_UTENSILIOS", "RECETA_MAESTRA", "INGREDIENTES", "PREPARAR",
                "PRUEBA_SAZON", "PLAN_B", "A_FUEGO_LENTO", "RITUAL_DE_COCINA", "APAGA_FUEGO", "SIGUE_REMOVIENDO",
                "SIRVE_YA", "PREGUNTA_AL_CLIENTE", "SACA_AL_MOSTRADOR", "JUNTAR", "RETIRAR", "BATIR", "REPARTIR",
                "MOLDE", "SE_PASA", "SE_QUEDA", "SABE_IGUAL", "NO_SABE_IGUAL", "NO_LE_FALTA", "NO_SE_PASA",
                "Y_TAMBIEN", "NI_DE_BROMA")) {
            // In the grammar as checked here, each keyword's literal is identical to its token
            // name.
            assertEquals(palabra, literales.get(palabra));
        }
        assertEquals(",", literales.get("COMMA"));
        // 35 words plus COMMA are checked one by one. The total of 43 means any literal rule that
        // is added or removed makes this fail.
        assertEquals(43, literales.size());
    }

    @Test
    void guardarSinCambiosDejaElArchivoYAplicaRenombreYLiteral(@TempDir Path dir) throws Exception {
        Path copia = Files.copy(G4, dir.resolve("Proyecto1RJR.g4"));
        String original = Files.readString(copia);

        // Writing back the literals just read, with no renames, must leave the file byte-for-byte
        // identical.
        G4KeywordEditor.applyRenamesAndLiterals(copia, Map.of(), G4KeywordEditor.readKeywordLiterals(copia));
        assertEquals(original, Files.readString(copia));

        G4KeywordEditor.applyRenamesAndLiterals(copia, Map.of("CUCHARADA", "ENTERO"), Map.of("PLAN_B", "sino"));
        // The rename replaces every occurrence of the token name, including inside its quoted
        // literal. The literal map changes only the quoted text of the PLAN_B rule.
        assertEquals(original.replace("CUCHARADA", "ENTERO").replace("PLAN_B : 'PLAN_B';", "PLAN_B : 'sino';"),
                Files.readString(copia));

        assertThrows(IllegalArgumentException.class,
                () -> G4KeywordEditor.applyRenamesAndLiterals(copia, Map.of("FUEGO", "mal-nombre"), Map.of()));
    }

    @Test
    void metadatosSeRecarganCuandoCambiaElArchivo(@TempDir Path dir) throws Exception {
        Path copia = Files.copy(G4, dir.resolve("Proyecto1RJR.g4"));
        LexerMetadataService servicio = new LexerMetadataService(copia);
        assertEquals("CUCHARADA", servicio.getTokenToLiteral().get("CUCHARADA"));

        Files.writeString(copia, Files.readString(copia).replace("'CUCHARADA'", "'entero'"));
        // The modification time is moved 5000 ms ahead so the file's timestamp differs from the
        // first read, even if the write lands within the same timestamp tick.
        Files.setLastModifiedTime(copia, FileTime.fromMillis(Files.getLastModifiedTime(copia).toMillis() + 5000));
        assertEquals("entero", servicio.getTokenToLiteral().get("CUCHARADA"));

        assertEquals(Map.of(), new LexerMetadataService(dir.resolve("no_existe.g4")).getTokenToLiteral());
    }
}
