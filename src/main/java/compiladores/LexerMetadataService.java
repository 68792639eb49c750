package compiladores;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Servicio liviano que lee el .g4 para traducir tokens a su literal actual.
 * Se refresca automaticamente cuando cambia el archivo.
 */
public class LexerMetadataService {
    private final Path g4File;
    private volatile Map<String, String> tokenToLiteralCache = Collections.emptyMap();
    private volatile long lastLoadedMillis = -1L;

    public LexerMetadataService(Path g4File) {
        this.g4File = g4File;
    }

    public Map<String, String> getTokenToLiteral() {
        try {
            if (g4File == null || !Files.exists(g4File))
                return Collections.emptyMap();
            long lm = Files.getLastModifiedTime(g4File).toMillis();
            if (lm == lastLoadedMillis && !tokenToLiteralCache.isEmpty()) {
                return tokenToLiteralCache;
            }
            Map<String, String> map = new LinkedHashMap<>(G4KeywordEditor.readKeywordLiterals(g4File));
            tokenToLiteralCache = map;
            lastLoadedMillis = lm;
            return map;
        } catch (Exception ex) {
            // Silencioso: si falla, se devuelve un mapa vacio.
            return Collections.emptyMap();
        }
    }
}
