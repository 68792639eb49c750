/*
 * Collects the syntax errors an ANTLR recognizer reports into a list of ErrorInfoRJR, tagging each
 * with the category given at construction. After the recognizer has run, callers check
 * tieneErrores or read getErrores.
 */
package compiladores;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.Token;

public class ErrorListenerRJR extends BaseErrorListener {

    private final String tipo;
    private final List<ErrorInfoRJR> errores = new ArrayList<>();

    public ErrorListenerRJR(String tipo) {
        this.tipo = tipo;
    }

    @Override
    public void syntaxError(Recognizer<?, ?> recognizer,
                            Object offendingSymbol,
                            int line,
                            int charPositionInLine,
                            String msg,
                            RecognitionException e) {

        // Used when offendingSymbol is not a Token, as with ANTLR lexers, which report null here.
        String tokenTexto = "(desconocido)";
        if (offendingSymbol instanceof Token token) {
            tokenTexto = token.getText();
        }

        // ANTLR counts charPositionInLine from 0, so adding 1 makes columns start at 1: position 0
        // becomes column 1.
        errores.add(new ErrorInfoRJR(
                tipo, line, charPositionInLine + 1, msg, tokenTexto
        ));
    }

    /**
     * Returns the internal list itself, so changes made by callers alter this listener's errors.
     */
    public List<ErrorInfoRJR> getErrores() { return errores; }

    public boolean tieneErrores() { return !errores.isEmpty(); }
}
