/*
 * Tokenizes a source file and checks its syntax, producing one table row per token with a
 * category, description and 1-based line:column position. Lexer and parser errors are collected by
 * listeners into one shared list while the token stream is filled and the prog rule is parsed.
 * Each token whose start position matches an error's line:column takes that error's type and
 * message. Errors with no token at their position are appended as extra rows after all tokens.
 */
package compiladores;

import compiladores.antlr.Proyecto1RJRLexer;
import compiladores.antlr.Proyecto1RJRParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.Token;

public class TokenizerService {

    /**
     * Immutable display row. num is the 1-based running counter over tokens and then orphan
     * errors. posicion uses the same "line:column" text as ErrorDetectado.key, and lexema has
     * control characters escaped.
     */
    public static class TokenRow {
        public final int num;
        public final String categoria;
        public final String tipo;
        public final String lexema;
        public final String posicion;
        public final String descripcion;
        public final boolean conError;

        public TokenRow(int num, String categoria, String tipo, String lexema,
                        String posicion, String descripcion, boolean conError) {
            this.num = num;
            this.categoria = categoria;
            this.tipo = tipo;
            this.lexema = lexema;
            this.posicion = posicion;
            this.descripcion = descripcion;
            this.conError = conError;
        }
    }

    private static class ErrorDetectado {
        final int linea;
        final int columna;
        final String tipo;
        final String mensaje;
        final String lexema;

        ErrorDetectado(int linea, int columna, String tipo, String mensaje, String lexema) {
            this.linea = linea;
            this.columna = columna;
            this.tipo = tipo;
            this.mensaje = mensaje;
            this.lexema = lexema;
        }

        /**
         * Uses the same "line:column" format as a row's posicion, so errors are matched to tokens
         * by plain string equality. Two errors at the same position share a key.
         */
        String key() {
            return linea + ":" + columna;
        }
    }

    public static List<TokenRow> tokenizeFile(Path file) throws Exception {
        String input = Files.readString(file);

        List<ErrorDetectado> errores = new ArrayList<>();

        Proyecto1RJRLexer lexer = new Proyecto1RJRLexer(CharStreams.fromString(input));
        // Dropping the default console listener means lexical errors reach only the errores list.
        lexer.removeErrorListeners();
        lexer.addErrorListener(new BaseErrorListener() {
            @Override
            public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol,
                                    int line, int charPositionInLine,
                                    String msg, RecognitionException e) {
                // ANTLR reports charPositionInLine 0-based; adding 1 matches the 1-based columns
                // used for token rows.
                String lexema = obtenerLexemaError(input, line, charPositionInLine);
                errores.add(new ErrorDetectado(
                        line,
                        charPositionInLine + 1,
                        "ERROR_LEXICO",
                        msg,
                        lexema
                ));
            }
        });

        CommonTokenStream tokens = new CommonTokenStream(lexer);
        // Lexing runs fully here, before parsing, so every lexer error is recorded before any
        // parser error. getTokens later also holds every token up to EOF, however far the parser
        // reads.
        tokens.fill();

        Proyecto1RJRParser parser = new Proyecto1RJRParser(tokens);
        parser.removeErrorListeners();
        parser.addErrorListener(new BaseErrorListener() {
            @Override
            public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol,
                                    int line, int charPositionInLine,
                                    String msg, RecognitionException e) {
                String lexema = "";
                // When the offending symbol is a Token, its own text and start position are used,
                // so the error key lines up with that token's row. Otherwise the reported position
                // is used and the lexeme stays empty.
                if (offendingSymbol instanceof Token tok) {
                    lexema = tok.getText();
                    errores.add(new ErrorDetectado(
                            tok.getLine(),
                            tok.getCharPositionInLine() + 1,
                            "ERROR_SINTACTICO",
                            msg,
                            lexema
                    ));
                } else {
                    errores.add(new ErrorDetectado(
                            line,
                            charPositionInLine + 1,
                            "ERROR_SINTACTICO",
                            msg,
                            lexema
                    ));
                }
            }
        });

        // The parse result is not used. The call only runs syntax checking so the parser listener
        // fills errores.
        parser.prog();

        Set<String> posicionesConError = new HashSet<>();
        for (ErrorDetectado e : errores) {
            posicionesConError.add(e.key());
        }

        List<TokenRow> rows = new ArrayList<>();
        int i = 1;

        for (Token t : tokens.getTokens()) {
            int type = t.getType();
            // A token type with no symbolic name falls back to its literal name, and then to the
            // numeric type. Such fallbacks, and any name not listed below, end in the default
            // ERROR category.
            String symbolic = (type == Token.EOF) ? "EOF" : Proyecto1RJRLexer.VOCABULARY.getSymbolicName(type);
            if (symbolic == null) {
                String literal = Proyecto1RJRLexer.VOCABULARY.getLiteralName(type);
                symbolic = (literal != null) ? literal : String.valueOf(type);
            }

            String lexeme = t.getText();
            String pos = t.getLine() + ":" + (t.getCharPositionInLine() + 1);

            String categoria;
            String descripcion;

            switch (symbolic) {
                case "CUCHARADA", "CHORRITO", "RECETARIO", "FUEGO" -> {
                    categoria = "TIPO";
                    descripcion = "Tipo primitivo: " + symbolic;
                }
                case "SIN_PLATO" -> {
                    categoria = "TIPO";
                    descripcion = "Tipo de retorno void";
                }
                case "ENCENDIDO", "APAGADO" -> {
                    categoria = "LITERAL";
                    descripcion = "Booleano";
                }
                case "RESERVA", "MARINAR", "TRAE_UTENSILIOS", "RECETA_MAESTRA", "INGREDIENTES", "PREPARAR" -> {
                    categoria = "KEYWORD";
                    descripcion = "Palabra reservada";
                }
                case "PRUEBA_SAZON", "PLAN_B", "A_FUEGO_LENTO", "RITUAL_DE_COCINA",
                     "APAGA_FUEGO", "SIGUE_REMOVIENDO", "SIRVE_YA" -> {
                    categoria = "CONTROL";
                    descripcion = "Estructura de control";
                }
                case "PREGUNTA_AL_CLIENTE", "SACA_AL_MOSTRADOR" -> {
                    categoria = "I/O";
                    descripcion = "Entrada / salida";
                }
                case "JUNTAR", "RETIRAR", "BATIR", "REPARTIR", "MOLDE" -> {
                    categoria = "OPERADOR";
                    descripcion = "Operador";
                }
                case "SE_PASA", "SE_QUEDA", "SABE_IGUAL", "NO_SABE_IGUAL", "NO_LE_FALTA", "NO_SE_PASA" -> {
                    categoria = "COMPARACION";
                    descripcion = "Operador de comparacion";
                }
                case "Y_TAMBIEN", "NI_DE_BROMA" -> {
                    categoria = "LOGICO";
                    descripcion = "Operador logico";
                }
                case "ASSIGN", "SEMI", "COMMA", "DOT", "LPAREN", "RPAREN", "LBRACE", "RBRACE" -> {
                    categoria = "DELIMITADOR";
                    descripcion = "Simbolo del lenguaje";
                }
                case "INT" -> {
                    categoria = "LITERAL";
                    descripcion = "Entero";
                }
                case "FLOAT" -> {
                    categoria = "LITERAL";
                    descripcion = "Decimal";
                }
                case "STRING" -> {
                    categoria = "LITERAL";
                    descripcion = "Cadena";
                }
                case "ID" -> {
                    categoria = "IDENTIFICADOR";
                    descripcion = "Nombre";
                }
                case "EOF" -> {
                    categoria = "FIN";
                    descripcion = "Fin del archivo";
                }
                default -> {
                    categoria = "ERROR";
                    descripcion = "Token no reconocido";
                }
            }

            // With several errors at one position, the first in list order wins. Lexer errors come
            // before parser errors, so a lexical error overrides a syntactic one on the same
            // token.
            boolean conError = posicionesConError.contains(pos);
            if (conError) {
                for (ErrorDetectado e : errores) {
                    if (e.key().equals(pos)) {
                        categoria = e.tipo;
                        descripcion = e.mensaje;
                        break;
                    }
                }
            }

            // Escaping CR, LF and tab keeps each lexeme on a single visible line in the table.
            String lexPrintable = (lexeme == null)
                    ? ""
                    : lexeme.replace("\r", "\\r")
                    .replace("\n", "\\n")
                    .replace("\t", "\\t");

            rows.add(new TokenRow(i++, categoria, symbolic, lexPrintable, pos, descripcion, conError));
        }

        // Errores sin token en su posición se añaden como filas propias
        for (ErrorDetectado e : errores) {
            // This scans every row for each error, giving quadratic cost on large inputs. Once an
            // orphan error's row is added, later errors with the same key find that row and are
            // skipped. Duplicates therefore produce one extra row.
            boolean existeFila = false;
            for (TokenRow r : rows) {
                if (r.posicion.equals(e.key())) {
                    existeFila = true;
                    break;
                }
            }
            if (!existeFila) {
                rows.add(new TokenRow(
                        i++,
                        e.tipo,
                        "ERROR",
                        e.lexema,
                        e.key(),
                        e.mensaje,
                        true
                ));
            }
        }

        return rows;
    }

    private static String obtenerLexemaError(String input, int line, int charPositionInLine) {
        String[] lines = input.split("\n", -1);
        if (line < 1 || line > lines.length) return "";

        String errorLine = lines[line - 1].replace("\r", "");
        if (charPositionInLine < 0 || charPositionInLine >= errorLine.length()) return "";

        return String.valueOf(errorLine.charAt(charPositionInLine));
    }
}
