/*
 * Command-line driver that reads one source file and runs it through one of three modes: token
 * listing, compilation, or translation to Java. main checks the arguments and that the file
 * exists, then dispatches on the mode. Token mode lexes the raw file text. The other two modes lex
 * the text returned by App.cargarCodigoConImports and shift the lexer's line counter so reported
 * lines refer to the file on disk. Compilation and translation stop at the first stage that
 * reports errors: lexical and syntactic, then semantic, then the visitor or the translation step.
 * Each mode writes the path plus ".errors.json", which holds an empty array when the run succeeds.
 * Failures exit with status 2, while usage and missing-file errors exit with 1.
 */
package compiladores;

import compiladores.antlr.Proyecto1RJRLexer;
import compiladores.antlr.Proyecto1RJRParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Token;

/**
 * Punto de entrada de línea de comandos (sin GUI).
 *
 *   java -jar Proyecto1RJR.jar tokens   archivo.rjr
 *   java -jar Proyecto1RJR.jar compilar archivo.rjr
 *   java -jar Proyecto1RJR.jar traducir archivo.rjr
 */
public class PluginCLI {

    public static void main(String[] args) throws Exception {

        // Extra arguments beyond the second are ignored; exiting here keeps args[0] and args[1]
        // from being read on short input.
        if (args.length < 2) {
            System.err.println("Uso: java -jar Proyecto1RJR.jar <modo> <archivo>");
            System.err.println("  modo: tokens | compilar | traducir");
            System.exit(1);
        }

        // Lower-casing makes the mode case-insensitive, so "TOKENS" selects the same branch as
        // "tokens".
        String modo = args[0].toLowerCase();
        String rutaStr = args[1];
        // An absolute, normalized path keeps the printed paths and the derived JSON file names
        // free of "." or ".." segments, e.g. "./a/../b.rjr" becomes an absolute path ending in
        // "b.rjr".
        Path ruta = Path.of(rutaStr).toAbsolutePath().normalize();

        if (!Files.exists(ruta)) {
            System.err.println("[ERROR] No existe el archivo: " + ruta);
            System.exit(1);
        }

        // Only token mode uses this raw text; compile and translate load their input through App
        // instead.
        String source = Files.readString(ruta);

        switch (modo) {
            case "tokens"  -> modoTokens(source, ruta);
            case "compilar" -> modoCompilar(App.cargarCodigoConImports(ruta), ruta);
            case "traducir" -> modoTraducir(App.cargarCodigoConImports(ruta), ruta);
            default -> {
                System.err.println("[ERROR] Modo desconocido: " + modo);
                System.exit(1);
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    // MODO: tokens
    // ─────────────────────────────────────────────────────────────

    private static void modoTokens(String source, Path ruta) throws Exception {
        System.out.println("=== TOKENS (SALIDA DEL LEXER) ===");
        System.out.println("Archivo: " + ruta);
        // Column widths here must match the row format below so each token lines up under its
        // header.
        System.out.printf("%-4s %-18s %-25s %-25s %-14s %s%n", "#", "CATEGORIA", "TIPO", "LEXEMA", "LINEA/COLUMNA", "DESCRIPCION");
        System.out.println("-".repeat(110));

        // Replacing the default console listener with ErrorListenerRJR collects lexical errors
        // tagged "LEXICO" into a list instead of printing them. The removal must come before the
        // add, or the new listener would be removed too.
        Proyecto1RJRLexer lexer = new Proyecto1RJRLexer(CharStreams.fromString(source));
        ErrorListenerRJR lexerErrors = new ErrorListenerRJR("LEXICO");
        lexer.removeErrorListeners();
        lexer.addErrorListener(lexerErrors);

        CommonTokenStream tokens = new CommonTokenStream(lexer);
        // fill lexes the whole input up front, so all lexical errors are gathered and getTokens
        // holds every emitted token up to and including EOF.
        tokens.fill();

        int i = 1;
        for (Token t : tokens.getTokens()) {
            int type = t.getType();
            String symbolic = resolveSymbolic(type);
            // Escaping CR, LF and tab keeps a multi-line token, such as a string literal, on a
            // single table row.
            String lexeme = t.getText() == null ? "" : t.getText().replace("\r", "\\r").replace("\n", "\\n").replace("\t", "\\t");
            String pos = t.getLine() + ":" + (t.getCharPositionInLine() + 1);

            System.out.printf("%-4d %-18s %-25s %-25s %-14s %s%n",
                    i++,
                    categoriaDeToken(symbolic),
                    symbolic,
                    trunc(lexeme, 25),
                    pos,
                    descripcionDeToken(symbolic, t.getText())
            );
        }
        System.out.println("-".repeat(110));

        List<ErrorInfoRJR> errores = lexerErrors.getErrores();

        // Siempre escribir .errors.json (aunque sea vacío).
        escribirErroresJson(ruta, errores);

        // An empty list means the lexer reported nothing; otherwise each collected error is
        // printed after the table.
        if (errores.isEmpty()) {
            System.out.println("\n[OK] Analisis lexico completado sin errores.");
        } else {
            System.out.println("\n=== ERRORES LEXICOS ===");
            errores.forEach(e -> System.out.println(e.toString()));
        }
    }

    // ─────────────────────────────────────────────────────────────
    // MODO: compilar
    // ─────────────────────────────────────────────────────────────

    private static void modoCompilar(String source, Path ruta) throws Exception {
        System.out.println("=== COMPILANDO: " + ruta.getFileName() + " ===");

        // Lexer
        Proyecto1RJRLexer lexer = new Proyecto1RJRLexer(CharStreams.fromString(source));
        ErrorListenerRJR lexerErrors = new ErrorListenerRJR("LEXICO");
        lexer.removeErrorListeners();
        lexer.addErrorListener(lexerErrors);
        String original = Files.readString(ruta);
        lexer.setLine(1 - App.lineasAntesDelArchivo(source, original)); // lineas del archivo, no del codigo cargado

        // Parser
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        // Lexing fully before the parser is built means lexer errors are all recorded before any
        // syntax error.
        tokens.fill();
        Proyecto1RJRParser parser = new Proyecto1RJRParser(tokens);
        ErrorListenerRJR parserErrors = new ErrorListenerRJR("SINTACTICO");
        parser.removeErrorListeners();
        parser.addErrorListener(parserErrors);

        // prog is the start rule. The parser recovers from syntax errors and still returns a tree,
        // so success is judged by the collected lists, not by the tree.
        Proyecto1RJRParser.ProgContext tree = parser.prog();

        // Recolectar errores léxicos y sintácticos
        List<ErrorInfoRJR> todosLosErrores = new ArrayList<>();
        todosLosErrores.addAll(lexerErrors.getErrores());
        todosLosErrores.addAll(parserErrors.getErrores());
        // Each lexical and syntactic error is replaced in place by App.ubicarError, given both the
        // loaded text and the original file text.
        todosLosErrores.replaceAll(e -> App.ubicarError(e, source, original));

        if (!todosLosErrores.isEmpty()) {
            escribirErroresJson(ruta, todosLosErrores);
            System.out.println("\n=== ERRORES DETECTADOS ===");
            todosLosErrores.forEach(e -> System.out.println(e.toString()));
            System.out.println("\n[FALLO] Compilacion fallida: " + todosLosErrores.size() + " error(es).");
            // Status 2 marks a failed compilation, distinct from the status 1 used for usage and
            // file errors.
            System.exit(2);
            return;
        }

        // Análisis semántico
        SemanticAnalyzerRJR semantico = new SemanticAnalyzerRJR();
        // Semantic analysis runs only on a tree with no lexical or syntactic errors.
        List<ErrorInfoRJR> semErrors = semantico.analizar(tree);
        semErrors.replaceAll(e -> App.ubicarError(e, source, original));

        if (!semErrors.isEmpty()) {
            escribirErroresJson(ruta, semErrors);
            System.out.println("\n=== ERRORES SEMANTICOS ===");
            semErrors.forEach(e -> System.out.println(e.toString()));
            System.out.println("\n[FALLO] Compilacion fallida: " + semErrors.size() + " error(es) semantico(s).");
            System.exit(2);
            return;
        }

        // Ejecutar visitor
        try {
            // The visitor walks the tree after all checks pass; any exception it throws is handled
            // by the catch below.
            VisitorFaseIIIRJR visitor = new VisitorFaseIIIRJR();
            visitor.visit(tree);
            // Escribir .errors.json vacío
            escribirErroresJson(ruta, new ArrayList<>());
            System.out.println("\n[OK] Compilacion exitosa: " + ruta.getFileName());
        } catch (Exception ex) {
            List<ErrorInfoRJR> exErrors = List.of(new ErrorInfoRJR("SEMANTICO", 0, 0, ex.getMessage(), "-"));
            escribirErroresJson(ruta, exErrors);
            System.out.println("\n[FALLO] Error en visitor: " + ex.getMessage());
            System.exit(2);
        }
    }

    // ─────────────────────────────────────────────────────────────
    // MODO: traducir
    // ─────────────────────────────────────────────────────────────

    private static void modoTraducir(String source, Path ruta) throws Exception {
        // Translation runs the same lexical, syntactic and semantic checks as compilation before
        // generating any Java.
        System.out.println("=== TRADUCIENDO: " + ruta.getFileName() + " ===");

        Proyecto1RJRLexer lexer = new Proyecto1RJRLexer(CharStreams.fromString(source));
        ErrorListenerRJR lexerErrors = new ErrorListenerRJR("LEXICO");
        lexer.removeErrorListeners();
        lexer.addErrorListener(lexerErrors);
        String original = Files.readString(ruta);
        // Same line shift as in compilation, so error lines refer to the file rather than the
        // loaded text.
        lexer.setLine(1 - App.lineasAntesDelArchivo(source, original)); // lineas del archivo, no del codigo cargado

        CommonTokenStream tokens = new CommonTokenStream(lexer);
        tokens.fill();
        Proyecto1RJRParser parser = new Proyecto1RJRParser(tokens);
        ErrorListenerRJR parserErrors = new ErrorListenerRJR("SINTACTICO");
        parser.removeErrorListeners();
        parser.addErrorListener(parserErrors);

        Proyecto1RJRParser.ProgContext tree = parser.prog();

        List<ErrorInfoRJR> errores = new ArrayList<>();
        errores.addAll(lexerErrors.getErrores());
        errores.addAll(parserErrors.getErrores());
        // Positions are remapped with App.ubicarError exactly as in compilation.
        errores.replaceAll(e -> App.ubicarError(e, source, original));

        if (!errores.isEmpty()) {
            escribirErroresJson(ruta, errores);
            System.out.println("\n=== ERRORES DETECTADOS ===");
            errores.forEach(e -> System.out.println(e.toString()));
            System.out.println("\n[FALLO] No se puede traducir: existen errores lexicos o sintacticos.");
            System.exit(2);
            return;
        }

        SemanticAnalyzerRJR semantico = new SemanticAnalyzerRJR();
        // This step is reached only when lexing and parsing reported no errors.
        List<ErrorInfoRJR> semErrors = semantico.analizar(tree);
        semErrors.replaceAll(e -> App.ubicarError(e, source, original));

        if (!semErrors.isEmpty()) {
            escribirErroresJson(ruta, semErrors);
            System.out.println("\n=== ERRORES SEMANTICOS ===");
            semErrors.forEach(e -> System.out.println(e.toString()));
            System.out.println("\n[FALLO] No se puede traducir: existen errores semanticos.");
            System.exit(2);
            return;
        }

        // Generar el archivo Java
        try {
            // Translation receives the original file text, not the import-expanded source used for
            // the checks.
            App.ResultadoTraduccionRJR resultado = App.traducirYGuardar(ruta, original);

            // Si llegamos aquí fue exitoso: escribir .errors.json vacío
            escribirErroresJson(ruta, new ArrayList<>());
            // Guardar ruta del .java generado
            escribirTraduccionJson(ruta, resultado.archivoJava);

            System.out.println("\n[OK] Traduccion completada.");
            System.out.println("Archivo Java generado: " + resultado.archivoJava.toAbsolutePath());
        } catch (Exception ex) {
            // Failures during translation are reported in the same single-error form used for
            // visitor exceptions.
            List<ErrorInfoRJR> exErrors = List.of(new ErrorInfoRJR("SEMANTICO", 0, 0, ex.getMessage(), "-"));
            escribirErroresJson(ruta, exErrors);
            System.out.println("\n[FALLO] Error en traduccion: " + ex.getMessage());
            System.exit(2);
        }
    }
    /**
     * Writes {"archivoJava": "..."} next to the input; for "prog.rjr" the file is
     * "prog.rjr.traduccion.json". A null path is written as an empty string.
     */
    private static void escribirTraduccionJson(Path ruta, Path archivoJava) throws Exception {
        Path jsonPath = Path.of(ruta.toString() + ".traduccion.json");
        String archivoJavaStr = archivoJava != null ? archivoJava.toAbsolutePath().toString() : "";
        String json = "{\n" +
                "  \"archivoJava\": \"" + escJson(archivoJavaStr) + "\"\n" +
                "}";
        Files.writeString(jsonPath, json);
    }
    // ─────────────────────────────────────────────────────────────
    // Escritura de JSON
    // ─────────────────────────────────────────────────────────────

    private static void escribirErroresJson(Path ruta, List<ErrorInfoRJR> errores) throws Exception {
        // The JSON is built by hand. An empty list yields "[\n]", which lets a reader tell a clean
        // run from a missing file. Any existing file is overwritten.
        Path jsonPath = Path.of(ruta.toString() + ".errors.json");
        StringBuilder sb = new StringBuilder("[\n");
        for (int i = 0; i < errores.size(); i++) {
            ErrorInfoRJR e = errores.get(i);
            sb.append("  {");
            sb.append("\"tipo\":\"").append(e.getTipo()).append("\",");
            sb.append("\"linea\":").append(e.getLinea()).append(",");
            sb.append("\"columna\":").append(e.getColumna()).append(",");
            // Token and message go through escJson because they may hold quotes, backslashes or
            // line breaks from the source.
            sb.append("\"token\":\"").append(escJson(e.getToken())).append("\",");
            sb.append("\"mensaje\":\"").append(escJson(e.getMensaje())).append("\"");
            sb.append("}");
            // A comma follows every entry except the last, so two errors produce two lines and
            // only the first ends in ",".
            if (i < errores.size() - 1) sb.append(",");
            sb.append("\n");
        }
        sb.append("]");
        Files.writeString(jsonPath, sb.toString());
    }

    /**
     * Backslashes are doubled first; doing it later would double the backslashes added for quotes
     * and line breaks. For example, say "hi" becomes say \"hi\". A null input yields "".
     */
    private static String escJson(String s) {
        if (s == null) return "";
        return s.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\t", "\\t");
    }

    // ─────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────

    private static String resolveSymbolic(int type) {
        // EOF is checked first because its type, -1, has no vocabulary entry. After that, the
        // symbolic name is tried, then the literal name, and finally the bare type number.
        if (type == Token.EOF) return "EOF";
        String s = Proyecto1RJRLexer.VOCABULARY.getSymbolicName(type);
        if (s != null) return s;
        String lit = Proyecto1RJRLexer.VOCABULARY.getLiteralName(type);
        return (lit != null) ? lit : String.valueOf(type);
    }

    /**
     * Groups tokens by symbolic name for the CATEGORIA column. Any name not listed, including
     * literal-only or numeric fallbacks from resolveSymbolic, falls to "ERROR".
     */
    private static String categoriaDeToken(String sym) {
        return switch (sym) {
            case "CUCHARADA", "CHORRITO", "RECETARIO", "FUEGO", "SIN_PLATO" -> "TIPO";
            case "ENCENDIDO", "APAGADO" -> "LITERAL";
            case "RESERVA", "MARINAR", "TRAE_UTENSILIOS", "RECETA_MAESTRA", "INGREDIENTES", "PREPARAR" -> "KEYWORD";
            case "PRUEBA_SAZON", "PLAN_B", "A_FUEGO_LENTO", "RITUAL_DE_COCINA", "APAGA_FUEGO", "SIGUE_REMOVIENDO", "SIRVE_YA" -> "CONTROL";
            case "PREGUNTA_AL_CLIENTE", "SACA_AL_MOSTRADOR" -> "I/O";
            case "JUNTAR", "RETIRAR", "BATIR", "REPARTIR", "MOLDE" -> "OPERADOR";
            case "SE_PASA", "SE_QUEDA", "SABE_IGUAL", "NO_SABE_IGUAL", "NO_LE_FALTA", "NO_SE_PASA" -> "COMPARACION";
            case "Y_TAMBIEN", "NI_DE_BROMA" -> "LOGICO";
            case "ASSIGN", "SEMI", "COMMA", "DOT", "LPAREN", "RPAREN", "LBRACE", "RBRACE" -> "DELIMITADOR";
            case "INT", "FLOAT", "STRING" -> "LITERAL";
            case "ID" -> "IDENTIFICADOR";
            case "EOF" -> "FIN";
            default -> "ERROR";
        };
    }

    /**
     * Only INT, FLOAT, STRING and ID descriptions include the lexeme, and it is the raw token
     * text, not the escaped form shown in the LEXEMA column.
     */
    private static String descripcionDeToken(String sym, String lexeme) {
        return switch (sym) {
            case "CUCHARADA" -> "Tipo primitivo entero";
            case "CHORRITO" -> "Tipo primitivo decimal";
            case "RECETARIO" -> "Tipo primitivo cadena";
            case "FUEGO" -> "Tipo primitivo booleano";
            case "SIN_PLATO" -> "Tipo de retorno void";
            case "ENCENDIDO" -> "Booleano true";
            case "APAGADO" -> "Booleano false";
            case "RESERVA" -> "Declaracion de variable";
            case "MARINAR" -> "Asignacion de variable";
            case "TRAE_UTENSILIOS" -> "Importar libreria";
            case "RECETA_MAESTRA" -> "Declaracion de funcion";
            case "INGREDIENTES" -> "Definicion de parametros";
            case "PREPARAR" -> "Llamada a funcion";
            case "PRUEBA_SAZON" -> "If";
            case "PLAN_B" -> "Else";
            case "A_FUEGO_LENTO" -> "While";
            case "RITUAL_DE_COCINA" -> "For";
            case "APAGA_FUEGO" -> "Break";
            case "SIGUE_REMOVIENDO" -> "Continue";
            case "SIRVE_YA" -> "Return";
            case "PREGUNTA_AL_CLIENTE" -> "Entrada input";
            case "SACA_AL_MOSTRADOR" -> "Salida print";
            case "JUNTAR" -> "Suma";
            case "RETIRAR" -> "Resta";
            case "BATIR" -> "Multiplicacion";
            case "REPARTIR" -> "Division";
            case "MOLDE" -> "Modulo";
            case "SE_PASA" -> "Mayor que >";
            case "SE_QUEDA" -> "Menor que <";
            case "SABE_IGUAL" -> "Igualdad ==";
            case "NO_SABE_IGUAL" -> "Diferente !=";
            case "NO_LE_FALTA" -> "Mayor o igual >=";
            case "NO_SE_PASA" -> "Menor o igual <=";
            case "Y_TAMBIEN" -> "Operador logico and";
            case "NI_DE_BROMA" -> "Operador logico not";
            case "INT" -> "Entero: " + lexeme;
            case "FLOAT" -> "Decimal: " + lexeme;
            case "STRING" -> "Cadena: " + lexeme;
            case "ID" -> "Identificador: " + lexeme;
            case "EOF" -> "Fin del archivo";
            default -> "Token no reconocido";
        };
    }

    /**
     * Longer strings are cut to max - 3 characters plus "...", so the result is exactly max long.
     * A 30-character lexeme with max 25 becomes 22 characters followed by "...".
     */
    private static String trunc(String s, int max) {
        if (s == null) return "";
        return s.length() <= max ? s : s.substring(0, max - 3) + "...";
    }
}
