/*
 * Reads and rewrites the single-literal lexer rules of a grammar file, the lines of the form NAME
 * : 'literal';. readKeywordLiterals returns them as a name-to-literal map in file order.
 * applyRenamesAndLiterals first renames token names across the whole text, then rewrites each
 * matching rule with its replacement literal, and overwrites the file.
 */
package compiladores;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Editor para gramaticas G4.
 *
 * Permite renombrar tokens lexicos (keywords) de la forma
 * NOMBRE : 'literal';
 * y cambiar el literal asociado a cada uno.
 */
public class G4KeywordEditor {
    /**
     * Matches one whole line only, e.g. "IF : 'si';" gives IF and si; rules with several elements,
     * character sets or a quote inside the literal do not match.
     */
    private static final Pattern LEX_RULE = Pattern
            .compile("(?m)^(\\w+)\\s*:\\s*'([^']*)'\\s*;[ \\t]*$");

    private static final Pattern VALID_TOKEN_NAME = Pattern.compile("^[A-Z_][A-Z0-9_]*$");

    public static Map<String, String> readKeywordLiterals(Path g4File) throws Exception {
        String text = Files.readString(g4File);
        Map<String, String> map = new LinkedHashMap<>();
        Matcher m = LEX_RULE.matcher(text);
        while (m.find()) {
            map.put(m.group(1), m.group(2));
        }
        return map;
    }

    public static void applyRenamesAndLiterals(Path g4File,
            Map<String, String> renameMap,
            Map<String, String> literalMap) throws Exception {
        String text = Files.readString(g4File);

        // 1) Renombrar nombres lexicos por palabra completa, todos en una sola pasada
        //    (un nombre ya renombrado no se vuelve a renombrar).
        Map<String, String> renombres = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : renameMap.entrySet()) {
            String oldName = e.getKey();
            String newName = e.getValue();
            if (oldName == null || newName == null || oldName.equals(newName))
                continue;
            if (!VALID_TOKEN_NAME.matcher(newName).matches()) {
                throw new IllegalArgumentException("Token invalido: " + newName
                        + " (usa MAYUSCULAS, numeros y _; no empezar con numero)");
            }
            renombres.put(oldName, newName);
        }
        // Skipping an empty map matters: an empty alternation would match the empty string at
        // every word boundary, and the lookup would then find no replacement.
        if (!renombres.isEmpty())
            text = replaceWholeWord(text, renombres);

        // 2) Cambiar literal sin cambiar el nombre del lexico.
        Matcher m = LEX_RULE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String tokenName = m.group(1);
            String oldLiteral = m.group(2);
            String updatedLiteral = literalMap.getOrDefault(tokenName, oldLiteral);
            // Rewrites the rule in a fixed layout, so "IF:'si' ;" becomes "IF : 'si';"; literalMap
            // is looked up by the names left after the renames in step 1.
            String replacement = tokenName + " : '" + updatedLiteral + "';";
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        Files.writeString(g4File, sb.toString());
    }

    private static String replaceWholeWord(String text, Map<String, String> renombres) {
        // Every whole-word occurrence is replaced, in parser rules too; because it is one pass, A
        // to B together with B to C turns "A B" into "B C".
        Pattern p = Pattern.compile("\\b(" + String.join("|", renombres.keySet().stream().map(Pattern::quote).toList()) + ")\\b");
        Matcher m = p.matcher(text);
        return m.replaceAll(r -> Matcher.quoteReplacement(renombres.get(r.group(1))));
    }
}
