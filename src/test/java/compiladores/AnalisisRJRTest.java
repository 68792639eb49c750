/*
 * Checks the lexer, parser, semantic analyzer, phase III visitor and tokenizer on small source
 * programs. parsear builds the pipeline that every test relies on: a lexer and a parser, each with
 * its own ErrorListenerRJR, and a hook that can edit tokens after lexing and before parsing.
 * semantico adds a check that the parse has no lexical or syntax errors, then returns only the
 * semantic errors. The tests check the visitor's printed report, the semantic error messages, a
 * type token whose text was edited, and the tokenizer's error rows with their positions.
 */
package compiladores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import compiladores.antlr.Proyecto1RJRLexer;
import compiladores.antlr.Proyecto1RJRParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonToken;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Token;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnalisisRJRTest {

    /**
     * A single valid program that covers every statement form, including a loose nested block
     * inside the for loop, a decimal value and a boolean literal, so that one visit reaches every
     * rule the report test lists.
     */
    static final String TODAS_LAS_SENTENCIAS = """
            TRAE_UTENSILIOS "lib.txt",
            RECETA_MAESTRA SIN_PLATO saludar(RECETARIO nombre) {
                SACA_AL_MOSTRADOR(nombre),
                SIRVE_YA,
            }
            RECETA_MAESTRA CUCHARADA doble(CUCHARADA n) {
                SIRVE_YA n BATIR 2,
            }
            RESERVA CUCHARADA x = PREPARAR doble(4),
            RESERVA FUEGO listo = APAGADO,
            MARINAR x = x RETIRAR 1,
            PREGUNTA_AL_CLIENTE(x),
            PREPARAR saludar("hola"),
            PRUEBA_SAZON (x SE_PASA 3 Y_TAMBIEN NI_DE_BROMA (listo)) {
                RESERVA CUCHARADA t = x,
                SACA_AL_MOSTRADOR(t),
            } PLAN_B {
                RESERVA CHORRITO t = 0.5,
                SACA_AL_MOSTRADOR(t),
            }
            A_FUEGO_LENTO (x SE_PASA 0) {
                MARINAR x = x RETIRAR 1,
                PRUEBA_SAZON (x SABE_IGUAL 2) { APAGA_FUEGO, }
                SIGUE_REMOVIENDO,
            }
            RITUAL_DE_COCINA (CUCHARADA i = 0; i SE_QUEDA 2; i = i JUNTAR 1) {
                { SACA_AL_MOSTRADOR(i), } // bloque suelto
            }
            """;

    /** Lexer + parser como en App.main; ajuste recibe el flujo de tokens ya lleno. */
    static Proyecto1RJRParser.ProgContext parsear(String codigo, List<ErrorInfoRJR> errores,
                                                  Consumer<CommonTokenStream> ajuste) {
        Proyecto1RJRLexer lexer = new Proyecto1RJRLexer(CharStreams.fromString(codigo));
        ErrorListenerRJR lexerErrors = new ErrorListenerRJR("LEXICO");
        // Dropping the default listeners means lexical errors are only collected by lexerErrors
        // and are not also printed to the console.
        lexer.removeErrorListeners();
        lexer.addErrorListener(lexerErrors);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        // fill() lexes the whole input now, so every lexical error is already recorded and ajuste
        // can see and edit every token before the parser reads any of them.
        tokens.fill();
        ajuste.accept(tokens);
        Proyecto1RJRParser parser = new Proyecto1RJRParser(tokens);
        ErrorListenerRJR parserErrors = new ErrorListenerRJR("SINTACTICO");
        parser.removeErrorListeners();
        parser.addErrorListener(parserErrors);
        Proyecto1RJRParser.ProgContext prog = parser.prog();
        // Lexical errors are added before syntax errors, so in the returned list all LEXICO
        // entries come first.
        errores.addAll(lexerErrors.getErrores());
        errores.addAll(parserErrors.getErrores());
        return prog;
    }

    /**
     * The test fails here if the snippet has lexical or syntax errors, so a semantic assertion
     * never runs on a broken parse tree. The hook is a no-op.
     */
    static List<ErrorInfoRJR> semantico(String codigo) {
        List<ErrorInfoRJR> sintaxis = new java.util.ArrayList<>();
        Proyecto1RJRParser.ProgContext prog = parsear(codigo, sintaxis, t -> { });
        assertEquals(List.of(), sintaxis);
        return new SemanticAnalyzerRJR().analizar(prog);
    }

    @Test
    void programaConTodasLasSentenciasEsValidoYElVisitorRecorreCadaRegla() {
        List<ErrorInfoRJR> errores = new java.util.ArrayList<>();
        Proyecto1RJRParser.ProgContext prog = parsear(TODAS_LAS_SENTENCIAS, errores, t -> { });
        assertEquals(List.of(), errores);
        assertEquals(List.of(), new SemanticAnalyzerRJR().analizar(prog));

        // The visitor prints its report to System.out, so output goes to a buffer. The finally
        // block restores the real stream even if the visit throws, so later tests do not write
        // into the buffer.
        PrintStream original = System.out;
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        System.setOut(new PrintStream(salida, true));
        try {
            new VisitorFaseIIIRJR().visit(prog);
        } finally {
            System.setOut(original);
        }
        String reporte = salida.toString();
        for (String regla : List.of("prog", "importStmt", "funcDecl -> saludar", "returnType -> SIN_PLATO",
                "block", "statement", "varDecl -> x", "assignStmt -> x", "ifStmt", "whileStmt", "forStmt",
                "forInit", "forVarDecl -> i", "forUpdate", "assignExpr -> i", "breakStmt", "continueStmt",
                "returnStmt", "ioStmt", "printable", "callStmt -> saludar", "functionCall -> doble", "argList",
                "argument", "condition", "logicExpr", "comparison", "expression", "term", "factor",
                "value -> 0.5", "boolValue -> APAGADO", "type -> FUEGO")) {
            // Each rule is matched as a substring and order is not checked. For example, "funcDecl
            // -> saludar" only needs that rule name followed by the function name somewhere in the
            // report.
            assertTrue(reporte.contains(regla), "falta en el reporte: " + regla);
        }
    }

    @Test
    void analizadorSemanticoReportaCadaError() {
        // Each snippet is analyzed on its own, so the unordered iteration of Map.of does not
        // matter. Each expected message is a fragment of the full error text.
        Map<String, String> casos = Map.of(
                "SACA_AL_MOSTRADOR(y),", "La variable 'y' no ha sido declarada.",
                "RESERVA CUCHARADA x = 1,\nRESERVA CUCHARADA x = 2,", "La variable 'x' ya fue declarada.",
                "RESERVA RECETARIO s = 5,", "expresión de tipo 'CUCHARADA' a la variable 's' de tipo 'RECETARIO'",
                "PREPARAR nada(),", "La función 'nada' no ha sido declarada.",
                "RESERVA CUCHARADA x = 1 JUNTAR \"a\",", "JUNTAR o RETIRAR solo aceptan tipos numéricos",
                "RESERVA CUCHARADA x = 2 BATIR ENCENDIDO,", "BATIR o REPARTIR solo aceptan tipos numéricos",
                "PRUEBA_SAZON (1 SABE_IGUAL \"a\") { }", "Comparación incompatible entre tipos 'CUCHARADA' y 'RECETARIO'");
        casos.forEach((codigo, mensaje) -> {
            List<ErrorInfoRJR> errores = semantico(codigo);
            // The check passes if any error contains the fragment, so other errors in the same
            // snippet are allowed. On failure the message shows the snippet and the whole error
            // list.
            assertTrue(errores.stream().anyMatch(e -> e.getMensaje().contains(mensaje)), codigo + " -> " + errores);
        });
    }

    @Test
    void tipoConLiteralEditadoSeComparaPorSuToken() {
        List<ErrorInfoRJR> sintaxis = new java.util.ArrayList<>();
        // The hook rewrites the text of every CUCHARADA token to "entero" while keeping its token
        // type. The declaration must still type-check, so the analyzer has to recognize the type
        // by token type and not by text.
        Proyecto1RJRParser.ProgContext prog = parsear("RESERVA CUCHARADA x = 5,", sintaxis, tokens -> {
            for (Token t : tokens.getTokens()) {
                // The cast is needed because the Token interface has no setText.
                if (t.getType() == Proyecto1RJRLexer.CUCHARADA) ((CommonToken) t).setText("entero");
            }
        });
        assertEquals(List.of(), sintaxis);
        assertEquals(List.of(), new SemanticAnalyzerRJR().analizar(prog));
    }

    @Test
    void tokenizerMarcaErroresLexicosYSintacticos(@TempDir Path dir) throws Exception {
        Path archivo = dir.resolve("errores.txt");
        Files.writeString(archivo, "RESERVA CUCHARADA x = 5 $,\nRESERVA CUCHARADA = 5,\n");
        List<TokenizerService.TokenRow> filas = TokenizerService.tokenizeFile(archivo);

        assertTrue(filas.stream().anyMatch(r -> r.conError && r.categoria.equals("ERROR_LEXICO")
                && r.posicion.equals("1:25")), "sin fila del error lexico");
        assertTrue(filas.stream().anyMatch(r -> r.conError && r.categoria.equals("ERROR_SINTACTICO")
                && r.lexema.equals("=") && r.posicion.equals("2:19")), "sin fila del error sintactico");
        // Only the offending tokens are flagged, so the correct leading RESERVA on each line must
        // not produce an error row.
        assertFalse(filas.stream().anyMatch(r -> r.conError && r.lexema.equals("RESERVA")));
    }
}
