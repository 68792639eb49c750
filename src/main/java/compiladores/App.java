package compiladores;

import compiladores.antlr.Proyecto1RJRLexer;
import compiladores.antlr.Proyecto1RJRParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.Vocabulary;

public class App {

    /**
     * ANSI colour escapes that wrap the NO_RESERVADA category in the token table.
     */
    private static final String ANSI_YELLOW = "\u001B[33m";
    private static final String ANSI_RESET  = "\u001B[0m";

    public static void main(String[] args) throws Exception {

        // With no argument only a usage hint is printed, and the method returns without reading
        // any file.
        if (args.length == 0) {
            System.out.println("Debe indicar el archivo a procesar.");
            System.out.println("Ejemplo de uso:");
            System.out.println("mvn exec:java \"-Dexec.mainClass=compiladores.App\" \"-Dexec.args=src/test/cp1_holaMundo.txt\"");
            return;
        }

        String inputFile = args[0];
        // A bare file name is looked up under src/test, as resolveInputPath explains.
        Path path = resolveInputPath(inputFile);

        // A missing main file ends the run with a message on stderr. A missing imported file
        // instead throws from the loader below.
        if (!Files.exists(path)) {
            System.err.println("[ERROR] No existe el archivo: " + path);
            return;
        }
        // The main file's own text, without spliced imports. It is what the error window shows,
        // what lineasAntesDelArchivo subtracts from the merged text, and what gets saved next to
        // the translation.
        String inputOriginal = Files.readString(path);

        // Cargar el archivo principal + todos los archivos importados con TRAE_UTENSILIOS.
        String input = cargarCodigoConImports(path);
        // The lexer sees the merged text: each imported file's code behind banner comment lines,
        // followed by the main file's code at the very end.
        CharStream cs = CharStreams.fromString(input);

        // Lexer (alineado con el .g4)
        Proyecto1RJRLexer lexer = new Proyecto1RJRLexer(cs);
        // Lineas del propio archivo (el codigo importado queda antes): la ventana de errores edita el archivo.
        lexer.setLine(1 - lineasAntesDelArchivo(input, inputOriginal));
        ErrorListenerRJR lexerErrors = new ErrorListenerRJR("LEXICO");
        // Dropping the default console listeners means errors are only gathered in these
        // collectors, to be printed together after parsing.
        lexer.removeErrorListeners();
        lexer.addErrorListener(lexerErrors);

        CommonTokenStream tokens = new CommonTokenStream(lexer);
        // The parser below reads from this same filled buffer, so lexing is not repeated.
        tokens.fill(); // necesario para mostrar toda la tabla de tokens

        // Maps unquoted literal text to its symbolic token name, so identifiers whose text equals
        // a keyword spelling can be flagged in the table.
        Map<String, String> literalToToken = buildLiteralToTokenMap(Proyecto1RJRLexer.VOCABULARY);
        // The table is printed before parsing, so it appears even when lexing or parsing later
        // reports errors.
        imprimirTablaTokens(tokens, path, literalToToken, input, inputOriginal);

        // Parser
        Proyecto1RJRParser parser = new Proyecto1RJRParser(tokens);
        // Syntax errors go to their own collector so they can be labelled SINTACTICO, apart from
        // the lexical ones.
        ErrorListenerRJR parserErrors = new ErrorListenerRJR("SINTACTICO");
        parser.removeErrorListeners();
        parser.addErrorListener(parserErrors);

        // Regla de arranque
        Proyecto1RJRParser.ProgContext tree = parser.prog();

        // Lexical and syntax errors are reported together, and semantic analysis is skipped
        // whenever either collector holds anything.
        if (lexerErrors.tieneErrores() || parserErrors.tieneErrores()) {
            List<ErrorInfoRJR> lista = new ArrayList<>();
            lista.addAll(lexerErrors.getErrores());
            lista.addAll(parserErrors.getErrores());
            // Errors with a line of 0 or less lie in imported code and are rewritten to point at
            // the main file's import statement. Positive lines pass through unchanged.
            lista.replaceAll(e -> ubicarError(e, input, inputOriginal));

            System.err.println("\n===== ERRORES DETECTADOS =====");
            lista.forEach(e -> System.err.println(e));

            // Mostrar ventana visual con errores
            ErrorWindowRJR.mostrar(inputOriginal, lista, path);

            System.out.println("\nNo se genera el árbol porque existen errores léxicos o sintácticos.");
            return;
        }

        // ===================== ANALISIS SEMANTICO =====================
        SemanticAnalyzerRJR semanticAnalyzer = new SemanticAnalyzerRJR();
        // Runs only on a tree that parsed without errors, and its errors get the same line
        // remapping as the syntax errors.
        List<ErrorInfoRJR> semanticErrors = semanticAnalyzer.analizar(tree);
        semanticErrors.replaceAll(e -> ubicarError(e, input, inputOriginal));

        if (!semanticErrors.isEmpty()) {
            System.err.println("\n===== ERRORES SEMANTICOS DETECTADOS =====");
            semanticErrors.forEach(e -> System.err.println(e));

            ErrorWindowRJR.mostrar(inputOriginal, semanticErrors, path);

            System.out.println("\nNo se genera el árbol porque existen errores semánticos.");
            return;
        }

        // =============================================================
        // Aqui el programa es valido segun:
        // 1. Lexer / tokens
        // 2. Parser / gramatica
        // 3. Analizador semantico
        // Solo en este momento generamos y mostramos el arbol.
        // =============================================================

        ParseTreeViewerRJR.mostrar(tree, parser);

        // Ejecuta el visitor
        try {
            // The visitor is driven in this order: iniciarReporte, a visit of the whole tree, then
            // finalizarReporte.
            VisitorFaseIIIRJR visitor = new VisitorFaseIIIRJR();
            visitor.iniciarReporte();
            visitor.visit(tree);
            visitor.finalizarReporte();
            
            System.out.println("\n[OK] Archivo válido según la gramática: " + path.getFileName());

            // ===================== TRADUCCION A JAVA Y ARCHIVOS =====================
            ResultadoTraduccionRJR resultado = traducirYGuardar(path, inputOriginal);

            // Ventana para mostrar codigo original .rjr/.txt y convertido .java
            VentanaTraduccionRJR.mostrar(
                    resultado.codigoOriginal,
                    resultado.codigoJava,
                    resultado.archivoJava,
                    resultado.archivoRjr,
                    resultado.archivoJava.getParent(),
                    resultado.nombreClase
            );

        } catch (Exception ex) {
            // Any exception from the visitor, from translating and writing the files, or from
            // opening the translation window lands here under the semantic-error label. Main then
            // returns normally.
            System.err.println("\n[ERROR SEMANTICO] " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    // ====================== CARGA DE LIBRERIAS / ARCHIVOS IMPORTADOS ======================

    static String cargarCodigoConImports(Path archivoPrincipal) throws Exception {
        // One insertion-ordered set is shared by the whole recursion, so each file's code is
        // inlined at most once per load, even when it is imported from several places or in a
        // cycle.
        Set<Path> visitados = new LinkedHashSet<>();
        // The path is made absolute and normalized so that two spellings of the same file compare
        // equal in the visited set.
        return cargarCodigoConImportsRecursivo(archivoPrincipal.toAbsolutePath().normalize(), visitados);
    }

    // El codigo del archivo va al final del codigo cargado, tras las librerias y los banners del cargador.
    static int lineasAntesDelArchivo(String cargado, String original) {
        // Precondition: cargado ends with exactly the text of original, which holds because the
        // loader appends the current file's code last. For example, with no imports the main
        // banner adds four newlines, so this returns 4. Main then sets the lexer line to -3, the
        // banner lines get -3 to 0, and the file's first line is 1.
        return contarCaracteres(cargado.substring(0, cargado.length() - original.length()), '\n');
    }

    // Una linea de 0 o menos cae en codigo importado: el archivo que la tiene, su linea en el
    // y la linea del TRAE_UTENSILIOS del archivo principal que lleva a ese archivo.
    record LineaImportada(String archivo, int linea, int lineaImport) {}

    static LineaImportada ubicarLineaImportada(String cargado, String original, int linea) {
        // These prefixes must match the banner text written by cargarCodigoConImportsRecursivo
        // character for character.
        String libreria = "// CODIGO CARGADO DESDE LIBRERIA EXTERNA: ", principal = "// CODIGO PRINCIPAL: ";
        String[] lineas = cargado.split("\n", -1);
        int indice = linea + lineasAntesDelArchivo(cargado, original) - 1;
        // Stack of library banners that have been opened but not yet closed by the matching
        // principal banner. When it is empty, the next library banner is a direct import of the
        // main file.
        Deque<String> abiertas = new ArrayDeque<>();
        String archivo = "";
        int inicio = 0, importsPrincipales = 0;

        for (int i = 0; i < indice; i++) {
            if (lineas[i].startsWith(libreria)) {
                if (abiertas.isEmpty()) importsPrincipales++;
                abiertas.push(lineas[i].substring(libreria.length()));
            } else if (lineas[i].startsWith(principal)) {
                // El codigo de un archivo empieza tras su banner; cierra la libreria abierta con su nombre.
                archivo = lineas[i].substring(principal.length());
                // Skips the banner line, the closing rule line and the blank line, so the code
                // starts three lines below.
                inicio = i + 3;
                // Pops entries until it removes the one named like this file, which also discards
                // any nested libraries still open inside it.
                while (!abiertas.isEmpty() && !abiertas.pop().equals(archivo)) { }
            }
        }

        Matcher importDelPrincipal = patronImports().matcher(original);
        // The k-th direct library banner matches the k-th import statement in the main text,
        // because the loader emits one banner per match of the same pattern, in the same order.
        for (int k = 0; k < importsPrincipales; k++) importDelPrincipal.find();
        // The line number is the count of newlines before the match start, plus 1.
        int lineaImport = contarCaracteres(original.substring(0, importDelPrincipal.start()), '\n') + 1;
        return new LineaImportada(archivo, indice - inicio + 1, lineaImport);
    }

    // Un error en codigo importado se marca en el TRAE_UTENSILIOS que lo trae, con la libreria y su linea.
    static ErrorInfoRJR ubicarError(ErrorInfoRJR e, String cargado, String original) {
        // Positive lines are already lines of the main file.
        if (e.getLinea() > 0) return e;
        LineaImportada l = ubicarLineaImportada(cargado, original, e.getLinea());
        // The column is set to 1 because the original column belongs to the library line, not to
        // the import statement. The message gains the library's name and its own line.
        return new ErrorInfoRJR(e.getTipo(), l.lineaImport(), 1,
                e.getMensaje() + " (" + l.archivo() + ", línea " + l.linea() + ")", e.getToken());
    }

    /**
     * Returns this file's code preceded by the expanded code of its imports, depth first, each
     * wrapped in banner comment lines.
     */
    private static String cargarCodigoConImportsRecursivo(Path archivoActual, Set<Path> visitados) throws Exception {
        archivoActual = archivoActual.toAbsolutePath().normalize();

        // An already visited file yields an empty string. Its caller still writes that import's
        // banner, so banners keep pace with import statements.
        if (visitados.contains(archivoActual)) {
            return "";
        }

        visitados.add(archivoActual);

        // This exception escapes main when it occurs during the initial load. During translation
        // it is caught by main's handler.
        if (!Files.exists(archivoActual)) {
            throw new RuntimeException("No existe el archivo importado: " + archivoActual);
        }

        String codigoActual = Files.readString(archivoActual);
        // Relative import paths are resolved against the importing file's own folder, not the
        // working directory.
        List<Path> imports = extraerImports(codigoActual, archivoActual.getParent());

        StringBuilder codigoFinal = new StringBuilder();

        // Primero agregamos imports, para que las funciones importadas queden disponibles
        for (Path importado : imports) {
            // These banner lines are what ubicarLineaImportada later searches for.
            codigoFinal.append("// ==========================================\n");
            codigoFinal.append("// CODIGO CARGADO DESDE LIBRERIA EXTERNA: ")
                    .append(importado.getFileName())
                    .append("\n");
            codigoFinal.append("// ==========================================\n\n");

            // Nested imports expand in place, before this file's own code, so imported functions
            // come earlier in the text than their users.
            codigoFinal.append(cargarCodigoConImportsRecursivo(importado, visitados));
            codigoFinal.append("\n\n");
        }

        // Despues agregamos el codigo principal
        codigoFinal.append("// ==========================================\n");
        // The principal banner and the file's code come last, so the merged text ends exactly with
        // codigoActual, which lineasAntesDelArchivo relies on.
        codigoFinal.append("// CODIGO PRINCIPAL: ").append(archivoActual.getFileName()).append("\n");
        codigoFinal.append("// ==========================================\n\n");
        codigoFinal.append(codigoActual);

        return codigoFinal.toString();
    }

    private static List<Path> extraerImports(String codigo, Path carpetaBase) {
        List<Path> imports = new ArrayList<>();

        // Matches are taken in text order, and that order also fixes the order of the banners.
        Matcher matcher = patronImports().matcher(codigo);

        while (matcher.find()) {
            // Group 1 is the text between the double quotes. It is trimmed, so spaces inside the
            // quotes around the path are ignored.
            String rutaTexto = matcher.group(1).trim();
            Path ruta = Path.of(rutaTexto);

            if (!ruta.isAbsolute()) {
                ruta = carpetaBase.resolve(rutaTexto);
            }

            // Normalized absolute paths let the visited set recognise the same file reached
            // through different relative spellings.
            imports.add(ruta.toAbsolutePath().normalize());
        }

        return imports;
    }

    /**
     * Builds a regex for the import literal, then whitespace, then a double-quoted path with no
     * quotes inside, then optional whitespace and a comma or semicolon. With the fallback literal,
     * the line TRAE_UTENSILIOS "libs/mate.rjr", captures libs/mate.rjr.
     */
    private static Pattern patronImports() {
        // Lee el literal actual del token en el .g4.
        String traeUtensilios = literalActual("TRAE_UTENSILIOS", "TRAE_UTENSILIOS");

        // Pattern.quote makes every character of the literal match literally, even if it contains
        // regex symbols.
        return Pattern.compile(
                Pattern.quote(traeUtensilios) + "\\s+\"([^\"]+)\"\\s*[,;]"
        );
    }

    // ====================== TABLA DE TOKENS ======================

    /**
     * Imprime una tabla de tokens.
     * Columnas:
     *  - #             : secuencial
     *  - CATEGORIA     : clase semántica del token
     *  - TIPO          : símbolo del lexer
     *  - LEXEMA        : texto reconocido
     *  - LINEA/COLUMNA : línea:columna (1-based)
     *  - DESCRIPCION   : explicación breve
     *
     * Nota: un ID cuyo texto coincide con el literal de un token reservado se marca
     * en amarillo como NO_RESERVADA.
     */
    private static void imprimirTablaTokens(CommonTokenStream tokens, Path path, Map<String,String> literalToToken,
                                            String cargado, String original) {
        System.out.println("\n=== TOKENS DETECTADOS (SEGUN .g4 ACTUAL) ===");
        System.out.println("Archivo: " + path);

        System.out.printf("%-4s %-15s %-22s %-22s %-12s %s%n",
                "#", "CATEGORIA", "TIPO", "LEXEMA", "LINEA/COLUMNA", "DESCRIPCION");
        System.out.println("---------------------------------------------------------------------------------------------------------------");

        int i = 1;
        // The list includes the EOF token, because the stream was filled before this call.
        for (Token t : tokens.getTokens()) {
            int type = t.getType();

            // Mostrar EOF explícito
            String tokenName = (type == Token.EOF)
                    ? "EOF"
                    : Proyecto1RJRLexer.VOCABULARY.getSymbolicName(type);

            // A token type with no symbolic name is shown by its literal without quotes, or by its
            // numeric type if it has neither.
            if (tokenName == null) {
                String lit = Proyecto1RJRLexer.VOCABULARY.getLiteralName(type);
                tokenName = (lit != null) ? stripQuotes(lit) : String.valueOf(type);
            }

            String lexeme = t.getText();
            // A line of 0 or less belongs to imported code and is shown as the line inside that
            // library. The library's name is not part of the table row.
            int linea     = t.getLine() > 0 ? t.getLine() : ubicarLineaImportada(cargado, original, t.getLine()).linea();
            // One is added because the lexer's column is 0-based and the table is 1-based.
            String pos    = linea + ":" + (t.getCharPositionInLine() + 1);

            boolean noReservada = false;
            String sugerenciaReservada = null;
            // An ID whose text equals some token literal in the map is flagged, and the flag
            // overrides both the category and the description.
            if ("ID".equals(tokenName) && lexeme != null) {
                String maybeToken = literalToToken.get(lexeme);
                if (maybeToken != null) {
                    noReservada = true;
                    sugerenciaReservada = maybeToken;
                }
            }

            String categoria   = categoriaDe(tokenName);
            String descripcion = descripcionDe(tokenName, lexeme);

            if (noReservada) {
                categoria = ANSI_YELLOW + "NO_RESERVADA" + ANSI_RESET;
                descripcion = "Cayo como ID pero coincide con literal de: " + sugerenciaReservada;
            }

            // Carriage returns, newlines and tabs are escaped, so each token stays on one table
            // row.
            String lexPrintable = (lexeme == null) ? "" :
                    lexeme.replace("\r", "\\r")
                            .replace("\n", "\\n")
                            .replace("\t", "\\t");

            // The lexeme is cut to the 22-character column width.
            System.out.printf("%-4d %-15s %-22s %-22s %-12s %s%n",
                    i++, categoria, tokenName, trunc(lexPrintable, 22), pos, descripcion);
        }

        System.out.println("---------------------------------------------------------------------------------------------------------------\n");
    }

    // ====================== UTILIDADES ======================

    private static Path resolveInputPath(String inputFile) {
        // Only a bare name with no slash of either kind is redirected. For example, cp1.txt
        // becomes src/test/cp1.txt under the working directory, while tests/cp1.txt is resolved as
        // given.
        Path p = Path.of(inputFile);
        if (!inputFile.contains("/") && !inputFile.contains("\\") && !p.isAbsolute()) {
            Path candidate = Path.of("src", "test", inputFile);
            return candidate.toAbsolutePath().normalize();
        }
        return p.toAbsolutePath().normalize();
    }

    /**
     * Scans token types 0 through 500 and keeps those that have both a literal and a symbolic
     * name, keyed by the unquoted literal, so '+' is stored as +. If two types share a literal,
     * the higher type overwrites the earlier entry.
     */
    private static Map<String, String> buildLiteralToTokenMap(Vocabulary vocab) {
        Map<String, String> map = new HashMap<>();
        for (int t = 0; t <= 500; t++) {
            String lit = vocab.getLiteralName(t);
            String sym = vocab.getSymbolicName(t);
            if (lit != null && sym != null) {
                map.put(stripQuotes(lit), sym);
            }
        }
        return map;
    }

    /**
     * Removes one pair of surrounding single quotes after trimming: 'x' becomes x. A lone ' is
     * returned unchanged because of the length check, and null becomes an empty string.
     */
    private static String stripQuotes(String s) {
        if (s == null) return "";
        String x = s.trim();
        if (x.startsWith("'") && x.endsWith("'") && x.length() >= 2) {
            return x.substring(1, x.length() - 1);
        }
        return x;
    }

    /**
     * Returns the unquoted literal of the first token type in 0 through 500 with this symbolic
     * name and a literal. When no such type exists, or it has no literal name, the fallback is
     * returned.
     */
    private static String literalActual(String tokenName, String fallback) {
        Vocabulary vocab = Proyecto1RJRLexer.VOCABULARY;

        for (int t = 0; t <= 500; t++) {
            String sym = vocab.getSymbolicName(t);

            if (tokenName.equals(sym)) {
                String lit = vocab.getLiteralName(t);

                if (lit != null) {
                    return stripQuotes(lit);
                }
            }
        }

        return fallback;
    }

    // ====== Clasificación y descripciones ======

    private static final Map<String, String> CAT = new HashMap<>();
    /**
     * Both maps are keyed by symbolic token name, plus "EOF", and are filled by the static block
     * below when the class is initialized. Names missing from them fall back to defaults in
     * categoriaDe and descripcionDe.
     */
    private static final Map<String, String> DESC = new HashMap<>();

    static {
        // ---- Tipos primitivos ----
        CAT.put("CUCHARADA", "TIPO");
        CAT.put("CHORRITO",  "TIPO");
        CAT.put("RECETARIO", "TIPO");
        CAT.put("FUEGO",     "TIPO");
        CAT.put("SIN_PLATO", "TIPO"); // void

        // ---- Booleanos ----
        CAT.put("ENCENDIDO", "LITERAL");
        CAT.put("APAGADO",   "LITERAL");

        // ---- Gestión de recetas ----
        CAT.put("RESERVA",           "KEYWORD"); // declaración
        CAT.put("MARINAR",           "KEYWORD"); // asignación
        CAT.put("TRAE_UTENSILIOS",   "KEYWORD"); // import
        CAT.put("RECETA_MAESTRA",    "KEYWORD"); // función
        CAT.put("INGREDIENTES",      "KEYWORD"); // parámetros
        CAT.put("PREPARAR",          "KEYWORD"); // llamada

        // ---- Control de flujo ----
        CAT.put("PRUEBA_SAZON",       "CONTROL");
        CAT.put("PLAN_B",             "CONTROL");
        CAT.put("A_FUEGO_LENTO",      "CONTROL");
        CAT.put("RITUAL_DE_COCINA",   "CONTROL");
        CAT.put("APAGA_FUEGO",        "CONTROL"); // break
        CAT.put("SIGUE_REMOVIENDO",   "CONTROL"); // continue
        CAT.put("SIRVE_YA",           "CONTROL"); // return

        // ---- I/O ----
        CAT.put("PREGUNTA_AL_CLIENTE","I/O"); // input
        CAT.put("SACA_AL_MOSTRADOR",  "I/O"); // output

        // ---- Aritméticos y relacionales ----
        CAT.put("JUNTAR",   "OPERADOR");   // +
        CAT.put("RETIRAR",  "OPERADOR");   // -
        CAT.put("BATIR",    "OPERADOR");   // *
        CAT.put("REPARTIR", "OPERADOR");   // /
        CAT.put("MOLDE",    "OPERADOR");   // %

        CAT.put("SE_PASA",        "COMPARACION"); // >
        CAT.put("SE_QUEDA",       "COMPARACION"); // <
        CAT.put("SABE_IGUAL",     "COMPARACION"); // ==
        CAT.put("NO_SABE_IGUAL",  "COMPARACION"); // !=
        CAT.put("NO_LE_FALTA",    "COMPARACION"); // >=
        CAT.put("NO_SE_PASA",     "COMPARACION"); // <=

        // ---- Lógicos ----
        CAT.put("Y_TAMBIEN", "LOGICO");     // &&
        CAT.put("NI_DE_BROMA", "LOGICO");   // !

        // ---- Símbolos y puntuación genéricos ----
        CAT.put("ASSIGN",    "SIMBOLO");   // =
        CAT.put("SEMI",      "SIMBOLO");   // ;
        CAT.put("COMMA",     "SIMBOLO");   // ,
        CAT.put("DOT",       "SIMBOLO");   // .

        CAT.put("LPAREN",    "DELIMITADOR"); // (
        CAT.put("RPAREN",    "DELIMITADOR"); // )
        CAT.put("LBRACE",    "DELIMITADOR"); // {
        CAT.put("RBRACE",    "DELIMITADOR"); // }

        // ---- Literales ----
        CAT.put("INT",    "LITERAL");
        CAT.put("FLOAT",  "LITERAL");
        CAT.put("STRING", "LITERAL");

        // ---- Identificadores ----
        CAT.put("ID", "IDENTIFICADOR");

        // ---- Fin de entrada ----
        CAT.put("EOF", "FIN");

        // ---------------- Descripciones ----------------
        DESC.put("CUCHARADA", "Tipo primitivo entero");
        DESC.put("CHORRITO",  "Tipo primitivo decimal");
        DESC.put("RECETARIO", "Tipo primitivo cadena");
        DESC.put("FUEGO",     "Tipo primitivo booleano");
        DESC.put("SIN_PLATO", "Tipo de retorno void");

        DESC.put("ENCENDIDO", "Booleano true");
        DESC.put("APAGADO",   "Booleano false");

        DESC.put("RESERVA",          "Declaracion de variable");
        DESC.put("MARINAR",          "Asignacion a variable");
        DESC.put("TRAE_UTENSILIOS",  "Importar libreria");
        DESC.put("RECETA_MAESTRA",   "Declaracion de funcion");
        DESC.put("INGREDIENTES",     "Definicion de parametros");
        DESC.put("PREPARAR",         "Llamada a funcion");

        DESC.put("PRUEBA_SAZON",     "If");
        DESC.put("PLAN_B",           "Else");
        DESC.put("A_FUEGO_LENTO",    "While");
        DESC.put("RITUAL_DE_COCINA", "For");
        DESC.put("APAGA_FUEGO",      "Break");
        DESC.put("SIGUE_REMOVIENDO", "Continue");
        DESC.put("SIRVE_YA",         "Return");

        DESC.put("PREGUNTA_AL_CLIENTE", "Entrada input");
        DESC.put("SACA_AL_MOSTRADOR",   "Salida print");

        DESC.put("JUNTAR",   "Suma");
        DESC.put("RETIRAR",  "Resta");
        DESC.put("BATIR",    "Multiplicacion");
        DESC.put("REPARTIR", "Division");
        DESC.put("MOLDE",    "Modulo");

        DESC.put("SE_PASA",       "Mayor que >");
        DESC.put("SE_QUEDA",      "Menor que <");
        DESC.put("SABE_IGUAL",    "Igualdad ==");
        DESC.put("NO_SABE_IGUAL", "Diferente !=");
        DESC.put("NO_LE_FALTA",   "Mayor o igual >=");
        DESC.put("NO_SE_PASA",    "Menor o igual <=");

        DESC.put("Y_TAMBIEN",  "Operador logico and");
        DESC.put("NI_DE_BROMA", "Operador logico not");

        DESC.put("ASSIGN", "Asignacion =");
        DESC.put("SEMI",   "Punto y coma ;");
        DESC.put("COMMA",  "Coma ,");
        DESC.put("DOT",    "Punto .");

        DESC.put("LPAREN", "Abre parentesis (");
        DESC.put("RPAREN", "Cierra parentesis )");
        DESC.put("LBRACE", "Abre llave {");
        DESC.put("RBRACE", "Cierra llave }");

        DESC.put("INT",    "Numero entero");
        DESC.put("FLOAT",  "Numero decimal");
        DESC.put("STRING", "Cadena entre comillas");

        DESC.put("ID", "Identificador");

        // Descripción del fin de archivo
        DESC.put("EOF", "Fin del archivo");
    }

    private static String categoriaDe(String tokenName) {
        // Any token name not in the map, including an unknown numeric type, gets the category
        // OTRO.
        return CAT.getOrDefault(tokenName, "OTRO");
    }

    private static String descripcionDe(String tokenName, String lexeme) {
        // ID and the three literal types replace or extend the fixed text with the lexeme. For
        // example, an INT with lexeme 42 gives "Numero entero = 42".
        String base = DESC.getOrDefault(tokenName, "Token reconocido por el lexer");
        if ("ID".equals(tokenName) && lexeme != null) {
            return "Identificador: " + lexeme;
        }
        if (("INT".equals(tokenName) || "FLOAT".equals(tokenName) || "STRING".equals(tokenName)) && lexeme != null) {
            return base + " = " + lexeme;
        }
        return base;
    }

    private static String trunc(String s, int max) {
        if (s == null) return "";
        // Keeps max minus 1 characters and adds an ellipsis, so the result is exactly max long. A
        // 30-character lexeme with max 22 becomes 21 characters plus the ellipsis.
        if (s.length() <= max) return s;
        return s.substring(0, max - 1) + "…";
    }
    
    /**
     * Holds the paths and texts of one translation run. The fields are package-private and are
     * read directly by main to fill the translation window.
     */
    public static class ResultadoTraduccionRJR {
        Path archivoOriginal;
        Path archivoTxt;
        Path archivoRjr;
        Path archivoJava;
        String codigoOriginal;
        String codigoJava;
        String nombreClase;

        ResultadoTraduccionRJR(Path archivoOriginal, Path archivoTxt, Path archivoRjr, Path archivoJava,
                               String codigoOriginal, String codigoJava, String nombreClase) {
            this.archivoOriginal = archivoOriginal;
            this.archivoTxt = archivoTxt;
            this.archivoRjr = archivoRjr;
            this.archivoJava = archivoJava;
            this.codigoOriginal = codigoOriginal;
            this.codigoJava = codigoJava;
            this.nombreClase = nombreClase;
        }
    }

    /**
     * Guarda el archivo original como .txt y .rjr, y genera un archivo .java traducido.
     * Siempre crea una carpeta nueva dentro de:
     * carpeta_del_archivo/traducidos/RJR_TRADXX
     */
    public static ResultadoTraduccionRJR traducirYGuardar(Path archivoOriginal, String codigoOriginal) throws Exception {
        // getParent is not null here because main passes an absolute, normalized path.
        Path carpetaTraducidos = archivoOriginal.getParent().resolve("traducidos");

        if (!Files.exists(carpetaTraducidos)) {
            Files.createDirectories(carpetaTraducidos);
        }

        // Picks the first numbered folder that does not exist yet. With RJR_TRAD01 and RJR_TRAD02
        // present, the loop stops at RJR_TRAD03, so earlier runs are never overwritten.
        int contador = 1;
        Path carpetaSalida;

        do {
            // %02d pads to at least two digits but prints wider numbers in full, so 100 gives
            // RJR_TRAD100.
            String nombreCarpeta = String.format("RJR_TRAD%02d", contador);
            carpetaSalida = carpetaTraducidos.resolve(nombreCarpeta);
            contador++;
        } while (Files.exists(carpetaSalida));

        Files.createDirectories(carpetaSalida);

        String nombreBase = quitarExtension(archivoOriginal.getFileName().toString());
        // The Java file is named after the sanitized class name, while the .txt and .rjr copies
        // keep the original base name.
        String nombreClase = limpiarNombreClase(nombreBase);

        Path archivoTxt = carpetaSalida.resolve(nombreBase + ".txt");
        Path archivoRjr = carpetaSalida.resolve(nombreBase + ".rjr");
        Path archivoJava = carpetaSalida.resolve(nombreClase + ".java");
        
        // Para que las librerias importadas queden incluidas dentro del archivo traducido a Java.
        String codigoCompleto = cargarCodigoConImports(archivoOriginal);
        // The imports are loaded again from disk, so imported functions and the loader's banner
        // comments end up in the same Java class. The saved .txt and .rjr copies contain only the
        // main file's text.
        String codigoJava = traducirRjrAJava(codigoCompleto, nombreClase);

        Files.writeString(archivoTxt, codigoOriginal);
        Files.writeString(archivoRjr, codigoOriginal);
        Files.writeString(archivoJava, codigoJava);

        return new ResultadoTraduccionRJR(
                archivoOriginal,
                archivoTxt,
                archivoRjr,
                archivoJava,
                codigoOriginal,
                codigoJava,
                nombreClase
        );
    }

    /**
     * Traductor simple de .rjr a Java, linea por linea.
     * Usa los literales actuales de la gramatica, no hardcodeados como tokens.
     * Las funciones RECETA_MAESTRA se emiten como metodos estaticos; el resto va al main.
     */
    private static String traducirRjrAJava(String codigoRjr, String nombreClase) {
        StringBuilder funcionesJava = new StringBuilder();
        StringBuilder mainJava = new StringBuilder();

        // One map for the whole program, shared by functions and main. A later declaration of the
        // same name overwrites the earlier type.
        Map<String, String> tiposVariables = new HashMap<>();

        String RECETA_MAESTRA = literalActual("RECETA_MAESTRA", "RECETA_MAESTRA");

        // \R splits on any line break, so files with CRLF or LF endings translate the same way.
        String[] lineas = codigoRjr.split("\\R");

        boolean dentroFuncion = false;
        int nivelLlavesFuncion = 0;

        for (String linea : lineas) {
            String limpia = linea.trim();

            if (limpia.isEmpty()) {
                continue;
            }

            // A function header is recognised only when the function literal starts the trimmed
            // line and is followed by a space.
            if (limpia.startsWith(RECETA_MAESTRA + " ")) {
                String traducidaFuncion = traducirLineaRjr(linea, tiposVariables);

                if (!traducidaFuncion.isBlank()) {
                    funcionesJava.append("    ").append(traducidaFuncion).append("\n");
                }

                dentroFuncion = true;
                // Braces on the header line count too, so a header that opens its block adds 1.
                nivelLlavesFuncion += contarCaracteres(limpia, '{');
                nivelLlavesFuncion -= contarCaracteres(limpia, '}');

                // Con la llave '{' en la linea siguiente la funcion sigue abierta.
                if (nivelLlavesFuncion <= 0 && limpia.contains("{")) {
                    // A header that opens and closes its braces on the same line is a complete
                    // one-line function and ends here.
                    dentroFuncion = false;
                    funcionesJava.append("\n");
                }

                continue;
            }

            // For example, a header with { gives level 1, a body line ending in { raises it to 2,
            // and each } lowers it. The function ends on the line where the level falls back to 0
            // or below.
            if (dentroFuncion) {
                String traducida = traducirLineaRjr(linea, tiposVariables);

                if (!traducida.isBlank()) {
                    funcionesJava.append("        ").append(traducida).append("\n");
                }

                nivelLlavesFuncion += contarCaracteres(limpia, '{');
                nivelLlavesFuncion -= contarCaracteres(limpia, '}');

                if (nivelLlavesFuncion <= 0) {
                    dentroFuncion = false;
                    funcionesJava.append("\n");
                }

                continue;
            }

            // Everything outside a function, including the loader's banner comment lines, goes
            // into main in source order.
            String traducida = traducirLineaRjr(linea, tiposVariables);

            if (!traducida.isBlank()) {
                mainJava.append("        ").append(traducida).append("\n");
            }
        }

        StringBuilder java = new StringBuilder();

        // The Scanner import and the static scanner are always emitted, whether or not the program
        // reads input.
        java.append("import java.util.Scanner;\n\n");
        java.append("public class ").append(nombreClase).append(" {\n");
        java.append("    public static Scanner scanner = new Scanner(System.in);\n\n");

        // The functions come before main. The extra newline separates them from the main method.
        if (funcionesJava.length() > 0) {
            java.append(funcionesJava).append("\n");
        }

        java.append("    public static void main(String[] args) {\n");
        java.append(mainJava);
        java.append("    }\n");
        java.append("}\n");

        return java.toString();
    }

    /**
     * Turns one source line into one Java line through a fixed order of steps: comment
     * pass-through, import removal, trailing-comma conversion, whole-word keyword and operator
     * replacement, then at most one statement-specific rewrite.
     */
    private static String traducirLineaRjr(String linea, Map<String, String> tiposVariables) {
        String l = linea.trim();

        if (l.isEmpty()) {
            return "";
        }

        // Comment lines, including the loader's banners, are copied verbatim before any
        // replacement.
        if (l.startsWith("//")) {
            return l;
        }

        // Literales actuales de la gramatica
        String TRAE_UTENSILIOS = literalActual("TRAE_UTENSILIOS", "TRAE_UTENSILIOS");

        // Every literal is looked up again through literalActual on each call to this method.
        String CUCHARADA = literalActual("CUCHARADA", "CUCHARADA");
        String CHORRITO = literalActual("CHORRITO", "CHORRITO");
        String RECETARIO = literalActual("RECETARIO", "RECETARIO");
        String FUEGO = literalActual("FUEGO", "FUEGO");
        String SIN_PLATO = literalActual("SIN_PLATO", "SIN_PLATO");

        String ENCENDIDO = literalActual("ENCENDIDO", "ENCENDIDO");
        String APAGADO = literalActual("APAGADO", "APAGADO");

        String RESERVA = literalActual("RESERVA", "RESERVA");
        String MARINAR = literalActual("MARINAR", "MARINAR");
        String RECETA_MAESTRA = literalActual("RECETA_MAESTRA", "RECETA_MAESTRA");
        String PREPARAR = literalActual("PREPARAR", "PREPARAR");

        String PRUEBA_SAZON = literalActual("PRUEBA_SAZON", "PRUEBA_SAZON");
        String PLAN_B = literalActual("PLAN_B", "PLAN_B");
        String A_FUEGO_LENTO = literalActual("A_FUEGO_LENTO", "A_FUEGO_LENTO");
        String RITUAL_DE_COCINA = literalActual("RITUAL_DE_COCINA", "RITUAL_DE_COCINA");
        String APAGA_FUEGO = literalActual("APAGA_FUEGO", "APAGA_FUEGO");
        String SIGUE_REMOVIENDO = literalActual("SIGUE_REMOVIENDO", "SIGUE_REMOVIENDO");
        String SIRVE_YA = literalActual("SIRVE_YA", "SIRVE_YA");

        String PREGUNTA_AL_CLIENTE = literalActual("PREGUNTA_AL_CLIENTE", "PREGUNTA_AL_CLIENTE");
        String SACA_AL_MOSTRADOR = literalActual("SACA_AL_MOSTRADOR", "SACA_AL_MOSTRADOR");

        String JUNTAR = literalActual("JUNTAR", "JUNTAR");
        String RETIRAR = literalActual("RETIRAR", "RETIRAR");
        String BATIR = literalActual("BATIR", "BATIR");
        String REPARTIR = literalActual("REPARTIR", "REPARTIR");
        String MOLDE = literalActual("MOLDE", "MOLDE");

        String SE_PASA = literalActual("SE_PASA", "SE_PASA");
        String SE_QUEDA = literalActual("SE_QUEDA", "SE_QUEDA");
        String SABE_IGUAL = literalActual("SABE_IGUAL", "SABE_IGUAL");
        String NO_SABE_IGUAL = literalActual("NO_SABE_IGUAL", "NO_SABE_IGUAL");
        String NO_LE_FALTA = literalActual("NO_LE_FALTA", "NO_LE_FALTA");
        String NO_SE_PASA = literalActual("NO_SE_PASA", "NO_SE_PASA");

        String Y_TAMBIEN = literalActual("Y_TAMBIEN", "Y_TAMBIEN");
        String NI_DE_BROMA = literalActual("NI_DE_BROMA", "NI_DE_BROMA");

        // Imports no se traducen como imports Java porque los archivos importados
        // ya son cargados y mezclados antes de traducir.
        if (l.startsWith(TRAE_UTENSILIOS)) {
            // The import line becomes a comment, because the imported code is already part of the
            // text being translated.
            return "// Import RJR omitido en Java porque ya fue cargado por el analizador.";
        }

        // Convertir comas RJR a punto y coma Java.
        l = l.replaceAll("^(.*),(\\s*(//.*)?)$", "$1;$2");

        // =========================================================
        // Reemplazos por palabra completa.
        // =========================================================
        l = reemplazarPalabra(l, PLAN_B, "else");
        // At this point a trailing comma has become a semicolon, even when only a // comment
        // follows it: x = 1, // c gives x = 1; // c.
        l = reemplazarPalabra(l, PRUEBA_SAZON, "if");
        l = reemplazarPalabra(l, A_FUEGO_LENTO, "while");
        l = reemplazarPalabra(l, RITUAL_DE_COCINA, "for");

        // Type keywords become Java types here, before the declaration keyword is stripped, so
        // registrarTipoVariable later sees int, double, String or boolean.
        l = reemplazarPalabra(l, CUCHARADA, "int");
        l = reemplazarPalabra(l, CHORRITO, "double");
        l = reemplazarPalabra(l, RECETARIO, "String");
        l = reemplazarPalabra(l, FUEGO, "boolean");
        l = reemplazarPalabra(l, SIN_PLATO, "void");

        l = reemplazarPalabra(l, ENCENDIDO, "true");
        l = reemplazarPalabra(l, APAGADO, "false");

        l = reemplazarPalabra(l, JUNTAR, "+");
        l = reemplazarPalabra(l, RETIRAR, "-");
        l = reemplazarPalabra(l, BATIR, "*");
        l = reemplazarPalabra(l, REPARTIR, "/");
        l = reemplazarPalabra(l, MOLDE, "%");

        // Importante: primero >= y <= antes que > y <
        l = reemplazarPalabra(l, NO_LE_FALTA, ">=");
        l = reemplazarPalabra(l, NO_SE_PASA, "<=");
        l = reemplazarPalabra(l, NO_SABE_IGUAL, "!=");
        l = reemplazarPalabra(l, SABE_IGUAL, "==");
        l = reemplazarPalabra(l, SE_PASA, ">");
        l = reemplazarPalabra(l, SE_QUEDA, "<");

        l = reemplazarPalabra(l, Y_TAMBIEN, "&&");
        l = reemplazarPalabra(l, NI_DE_BROMA, "!");

        // =========================================================
        // Funciones tipo RECETA_MAESTRA.
        // Queda public static <tipo> <nombre>(...)
        // =========================================================
        if (l.startsWith(RECETA_MAESTRA + " ")) {
            // The function keyword is swapped for public static and spaces before parentheses are
            // dropped. If int sumar (int a) { follows the keyword, the result is public static int
            // sumar(int a) {. The method returns before the call-keyword and declaration handling.
            l = l.replaceFirst(Pattern.quote(RECETA_MAESTRA) + "\\s+", "public static ");
            return limpiarEspaciosFuncion(l);
        }

        // =========================================================
        // Quitar PREPARAR porque en Java se llama la funcion normal.
        // =========================================================
        l = reemplazarPalabra(l, PREPARAR, "");
        // Removing the call keyword leaves a gap that this closes: x = PREPARAR sumar (1, 2);
        // becomes x = sumar(1, 2);. Every non-header line goes through this step, so if (x) also
        // becomes if(x).
        l = limpiarEspaciosFuncion(l);

        // RESERVA → declaración.
        if (l.startsWith(RESERVA + " ")) {
            // For example, a declaration line that reads int total = 0; after the earlier steps
            // has its keyword removed here, and total is then recorded as int.
            l = l.replaceFirst(Pattern.quote(RESERVA) + "\\s+", "");
            registrarTipoVariable(l, tiposVariables);
            return l;
        }

        // MARINAR → asignación.
        if (l.startsWith(MARINAR + " ")) {
            // With the assignment keyword removed, what remains is a plain Java assignment.
            l = l.replaceFirst(Pattern.quote(MARINAR) + "\\s+", "");
            return l;
        }

        // SACA_AL_MOSTRADOR → System.out.println.
        if (l.startsWith(SACA_AL_MOSTRADOR)) {
            // Only the first occurrence is replaced, so the output keyword followed by (x);
            // becomes System.out.println(x);.
            l = l.replaceFirst(Pattern.quote(SACA_AL_MOSTRADOR), "System.out.println");
            return l;
        }

        // PREGUNTA_AL_CLIENTE → scanner.
        if (l.startsWith(PREGUNTA_AL_CLIENTE)) {
            // El argumento entre paréntesis es la variable destino;
            // se lee y convierte según el tipo registrado en su declaración.
            String variable = l.substring(l.indexOf("(") + 1, l.lastIndexOf(")")).trim();

            // Sin tipo registrado se asume String.
            String tipo = tiposVariables.getOrDefault(variable, "String");

            // The variable is read between the first ( and the last ), and its type comes from
            // declarations translated on earlier lines. If edad was declared int, the input
            // keyword with (edad) gives edad = Integer.parseInt(scanner.nextLine());.
            if ("int".equals(tipo)) {
                return variable + " = Integer.parseInt(scanner.nextLine());";
            }

            if ("double".equals(tipo)) {
                return variable + " = Double.parseDouble(scanner.nextLine());";
            }

            if ("boolean".equals(tipo)) {
                return variable + " = Boolean.parseBoolean(scanner.nextLine());";
            }

            return variable + " = scanner.nextLine();";
        }

        // APAGA_FUEGO → break.
        if (l.startsWith(APAGA_FUEGO)) {
            // The whole line is replaced, whatever follows the keyword.
            return "break;";
        }

        // SIGUE_REMOVIENDO → continue.
        if (l.startsWith(SIGUE_REMOVIENDO)) {
            // The whole line is replaced, whatever follows the keyword.
            return "continue;";
        }

        // SIRVE_YA → return.
        if (l.startsWith(SIRVE_YA)) {
            // Only the keyword is swapped, so the returned expression and its semicolon are kept.
            l = l.replaceFirst(Pattern.quote(SIRVE_YA), "return");
            return l;
        }

        // Lines with no statement keyword, such as if, while, for, braces or bare expressions, are
        // returned with only the replacements above applied.
        return l;
    }

    /**
     * Counts every occurrence, with no regard to strings or comments. The brace tracking and line
     * offsets depend on this.
     */
    private static int contarCaracteres(String texto, char caracter) {
        int total = 0;

        for (int i = 0; i < texto.length(); i++) {
            if (texto.charAt(i) == caracter) {
                total++;
            }
        }

        return total;
    }

    /**
     * Drops whitespace before (, ; and ), collapses longer runs of whitespace to one space, then
     * trims. For example, int  sumar (int a , int b ) becomes int sumar(int a , int b).
     */
    private static String limpiarEspaciosFuncion(String texto) {
        return texto
                .replaceAll("\\s+\\(", "(")
                .replaceAll("\\s+;", ";")
                .replaceAll("\\s+\\)", ")")
                .replaceAll("\\s{2,}", " ")
                .trim();
    }

    /**
     * The \b anchors on both sides keep a literal from matching inside a longer word. With
     * literals such as SE_PASA and NO_SE_PASA, the underscore before SE_PASA is a word character,
     * so the shorter literal does not match inside the longer one.
     */
    private static String reemplazarPalabra(String texto, String buscar, String reemplazo) {
        if (buscar == null || buscar.isBlank()) {
            return texto;
        }

        // Reemplaza solo la palabra completa.
        return texto.replaceAll(
                "\\b" + Pattern.quote(buscar) + "\\b",
                Matcher.quoteReplacement(reemplazo)
        );
    }

    /**
     * Records only the first identifier after a Java type at the very start of the line. Lines
     * that start any other way leave the map unchanged.
     */
    private static void registrarTipoVariable(String lineaJava, Map<String, String> tiposVariables) {
        // Ejemplos:
        // int total = 0;
        // double precio = 10.5;
        // String nombre = "Juan";
        // boolean ok = true;

        String l = lineaJava.trim();

        Pattern patron = Pattern.compile("^(int|double|String|boolean)\\s+([a-zA-Z_][a-zA-Z0-9_]*)");
        Matcher matcher = patron.matcher(l);

        if (matcher.find()) {
            String tipo = matcher.group(1);
            String variable = matcher.group(2);
            tiposVariables.put(variable, tipo);
        }
    }
    private static String quitarExtension(String nombre) {
        // Only the last dot counts: prog.v1.rjr gives prog.v1, and .rjr gives an empty name, which
        // limpiarNombreClase then replaces.
        int punto = nombre.lastIndexOf(".");

        if (punto == -1) {
            return nombre;
        }

        return nombre.substring(0, punto);
    }

    private static String limpiarNombreClase(String nombre) {
        // Every character outside ASCII letters, digits and underscore becomes an underscore, so
        // mi-prog gives mi_prog.
        String limpio = nombre.replaceAll("[^a-zA-Z0-9_]", "_");

        if (limpio.isBlank()) {
            limpio = "ProgramaRJR";
        }

        // A leading digit is prefixed to form a valid Java class name: 1prueba becomes
        // Programa_1prueba.
        if (Character.isDigit(limpio.charAt(0))) {
            limpio = "Programa_" + limpio;
        }

        return limpio;
    }
}
