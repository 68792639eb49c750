/*
 * Type-checks a program parsed by the generated parser and collects semantic errors rather than
 * stopping at the first one. Types are carried as plain strings, taken from the lexer's symbolic
 * token names, plus the marker "ERROR" for anything that could not be typed. The entry method
 * records every function's return type first, then checks each function body and then the
 * top-level statements. Scopes are handled by copying the shared variable map on entry and
 * restoring it on exit, so declarations made inside a block or function disappear afterwards. A
 * single instance reuses its maps, so it is not meant for concurrent analyses.
 */
package compiladores;

import compiladores.antlr.Proyecto1RJRLexer;
import compiladores.antlr.Proyecto1RJRParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.Token;

public class SemanticAnalyzerRJR {
    /**
     * Shared across the whole analysis; the list returned by analizar is this same object, so a
     * later call clears a list a caller may still hold.
     */
    private final List<ErrorInfoRJR> errores = new ArrayList<>();
    /**
     * Currently visible variables, name to type string; there is one flat map and nested scopes
     * are emulated by snapshot and restore.
     */
    private final Map<String, String> variables = new HashMap<>();
    /**
     * Function name to return type; a repeated function name silently overwrites the earlier
     * entry.
     */
    private final Map<String, String> funciones = new HashMap<>();

    public List<ErrorInfoRJR> analizar(Proyecto1RJRParser.ProgContext prog) {
        errores.clear();
        variables.clear();
        funciones.clear();

        // Registering all signatures before checking any body lets a call resolve even when it
        // appears above the callee's declaration.
        for (Proyecto1RJRParser.FuncDeclContext f : prog.funcDecl()) {
            funciones.put(f.ID().getText(), obtenerTipo(f.returnType()));
        }
        for (Proyecto1RJRParser.FuncDeclContext f : prog.funcDecl()) analizarFuncion(f);
        for (Proyecto1RJRParser.StatementContext st : prog.statement()) analizarStatement(st);
        return errores;
    }

    private void analizarFuncion(Proyecto1RJRParser.FuncDeclContext ctx) {
        // Function bodies start from an empty map, so they see only their parameters. The previous
        // contents are restored afterwards for the caller's scope.
        Map<String, String> respaldo = new HashMap<>(variables);
        variables.clear();
        if (ctx.paramList() != null) {
            for (Proyecto1RJRParser.ParamContext p : ctx.paramList().params().param()) {
                // A repeated parameter name overwrites the earlier one without an error.
                variables.put(p.ID().getText(), obtenerTipo(p.type()));
            }
        }
        analizarBlock(ctx.block());
        variables.clear();
        variables.putAll(respaldo);
    }

    private void analizarBlock(Proyecto1RJRParser.BlockContext ctx) {
        // Restoring the snapshot drops variables declared in this block. Because redeclaration
        // checks the whole flat map, reusing an outer name in an inner block is still reported as
        // a duplicate.
        Map<String, String> respaldo = new HashMap<>(variables);
        for (Proyecto1RJRParser.StatementContext st : ctx.statement()) analizarStatement(st);
        variables.clear();
        variables.putAll(respaldo);
    }

    private void analizarStatement(Proyecto1RJRParser.StatementContext ctx) {
        if (ctx.varDecl() != null) analizarVarDecl(ctx.varDecl());
        else if (ctx.assignStmt() != null) analizarAssign(ctx.assignStmt());
        else if (ctx.ifStmt() != null) analizarIf(ctx.ifStmt());
        else if (ctx.whileStmt() != null) analizarWhile(ctx.whileStmt());
        else if (ctx.forStmt() != null) analizarFor(ctx.forStmt());
        else if (ctx.ioStmt() != null) analizarIO(ctx.ioStmt());
        else if (ctx.returnStmt() != null && ctx.returnStmt().expression() != null) inferirExpression(ctx.returnStmt().expression());
        else if (ctx.callStmt() != null) analizarCall(ctx.callStmt().functionCall().ID().getText(), ctx.callStmt().functionCall().ID().getSymbol());
        else if (ctx.block() != null) analizarBlock(ctx.block());
    }

    private void analizarVarDecl(Proyecto1RJRParser.VarDeclContext ctx) {
        String nombre = ctx.ID().getText();
        String tipoDeclarado = obtenerTipo(ctx.type());
        // On a duplicate the initialiser is skipped entirely, so errors inside it are not reported
        // and the original type is kept.
        if (variables.containsKey(nombre)) {
            error("SEMÁNTICO", ctx.ID().getSymbol(), "La variable '" + nombre + "' ya fue declarada.");
            return;
        }
        String tipoExpresion = inferirExpression(ctx.expression());
        if (!compatible(tipoDeclarado, tipoExpresion)) {
            error("SEMÁNTICO", ctx.ID().getSymbol(), "No se puede asignar una expresión de tipo '" + tipoExpresion + "' a la variable '" + nombre + "' de tipo '" + tipoDeclarado + "'.");
        }
        variables.put(nombre, tipoDeclarado);
    }

    private void analizarAssign(Proyecto1RJRParser.AssignStmtContext ctx) {
        String nombre = ctx.ID().getText();
        if (!variables.containsKey(nombre)) {
            error("SEMÁNTICO", ctx.ID().getSymbol(), "La variable '" + nombre + "' no ha sido declarada.");
            // The expression is still walked so its own errors are reported even though the target
            // is unknown.
            inferirExpression(ctx.expression());
            return;
        }
        String tipoVariable = variables.get(nombre);
        String tipoExpresion = inferirExpression(ctx.expression());
        if (!compatible(tipoVariable, tipoExpresion)) {
            error("SEMÁNTICO", ctx.ID().getSymbol(), "No se puede asignar una expresión de tipo '" + tipoExpresion + "' a la variable '" + nombre + "' de tipo '" + tipoVariable + "'.");
        }
    }

    private void analizarIf(Proyecto1RJRParser.IfStmtContext ctx) {
        analizarCondition(ctx.condition());
        for (Proyecto1RJRParser.BlockContext b : ctx.block()) analizarBlock(b);
    }

    private void analizarWhile(Proyecto1RJRParser.WhileStmtContext ctx) {
        analizarCondition(ctx.condition());
        analizarBlock(ctx.block());
    }

    private void analizarFor(Proyecto1RJRParser.ForStmtContext ctx) {
        if (ctx.forInit() != null) {
            if (ctx.forInit().forVarDecl() != null) {
                // The loop variable is stored in the current scope, not in the body block's
                // snapshot, so it stays visible after the loop. Its name is not checked for
                // duplicates.
                Proyecto1RJRParser.ForVarDeclContext v = ctx.forInit().forVarDecl();
                String nombre = v.ID().getText();
                String tipo = obtenerTipo(v.type());
                String tipoExpr = inferirExpression(v.expression());
                if (!compatible(tipo, tipoExpr)) error("SEMÁNTICO", v.ID().getSymbol(), "Asignación incompatible en inicialización del for.");
                variables.put(nombre, tipo);
            } else if (ctx.forInit().assignExpr() != null) {
                analizarAssignExpr(ctx.forInit().assignExpr());
            }
        }
        if (ctx.condition() != null) analizarCondition(ctx.condition());
        if (ctx.forUpdate() != null) analizarAssignExpr(ctx.forUpdate().assignExpr());
        analizarBlock(ctx.block());
    }

    private void analizarAssignExpr(Proyecto1RJRParser.AssignExprContext ctx) {
        String nombre = ctx.ID().getText();
        if (!variables.containsKey(nombre)) {
            error("SEMÁNTICO", ctx.ID().getSymbol(), "La variable '" + nombre + "' no ha sido declarada.");
            // Unlike analizarAssign, the right-hand side is not examined when the target is
            // undeclared.
            return;
        }
        String tipoVariable = variables.get(nombre);
        String tipoExpr = inferirExpression(ctx.expression());
        if (!compatible(tipoVariable, tipoExpr)) error("SEMÁNTICO", ctx.ID().getSymbol(), "Asignación incompatible en actualización.");
    }

    private void analizarIO(Proyecto1RJRParser.IoStmtContext ctx) {
        if (ctx.ID() != null) {
            String nombre = ctx.ID().getText();
            if (!variables.containsKey(nombre)) error("SEMÁNTICO", ctx.ID().getSymbol(), "La variable '" + nombre + "' no ha sido declarada.");
        }
        if (ctx.printable() != null) inferirExpression(ctx.printable().expression());
    }

    private void analizarCondition(Proyecto1RJRParser.ConditionContext ctx) {
        inferirLogicExpr(ctx.logicExpr());
    }

    private String inferirLogicExpr(Proyecto1RJRParser.LogicExprContext ctx) {
        // Every operand is checked, but the result is always "FUEGO" whatever the operands' types.
        for (Proyecto1RJRParser.ComparisonContext c : ctx.comparison()) inferirComparison(c);
        return "FUEGO";
    }

    private String inferirComparison(Proyecto1RJRParser.ComparisonContext ctx) {
        List<Proyecto1RJRParser.ExpressionContext> expresiones = ctx.expression();
        // A lone expression is returned as is, so a non-boolean value used as a condition is not
        // reported.
        if (expresiones.size() == 1) return inferirExpression(expresiones.get(0));
        String t1 = inferirExpression(expresiones.get(0));
        String t2 = inferirExpression(expresiones.get(1));
        // ctx.start places the error at the first token of the comparison.
        if (!compatibleComparacion(t1, t2)) error("SEMÁNTICO", ctx.start, "Comparación incompatible entre tipos '" + t1 + "' y '" + t2 + "'.");
        return "FUEGO";
    }

    private String inferirExpression(Proyecto1RJRParser.ExpressionContext ctx) {
        String tipo = inferirTerm(ctx.term(0));
        for (int i = 1; i < ctx.term().size(); i++) {
            String otro = inferirTerm(ctx.term(i));
            // Any non-numeric operand ends the scan with one error. Remaining terms are not
            // inferred, and the whole expression becomes "ERROR". A single term is returned
            // unchanged, so a lone string is accepted.
            if (!esNumerico(tipo) || !esNumerico(otro)) {
                error("SEMÁNTICO", ctx.start, "Las operaciones JUNTAR o RETIRAR solo aceptan tipos numéricos.");
                return "ERROR";
            }
            // Promotion widens as it goes; for example, CUCHARADA then CHORRITO gives CHORRITO,
            // and any further CUCHARADA keeps it CHORRITO.
            tipo = promover(tipo, otro);
        }
        return tipo;
    }

    private String inferirTerm(Proyecto1RJRParser.TermContext ctx) {
        String tipo = inferirFactor(ctx.factor(0));
        for (int i = 1; i < ctx.factor().size(); i++) {
            String otro = inferirFactor(ctx.factor(i));
            if (!esNumerico(tipo) || !esNumerico(otro)) {
                error("SEMÁNTICO", ctx.start, "Las operaciones BATIR o REPARTIR solo aceptan tipos numéricos.");
                return "ERROR";
            }
            tipo = promover(tipo, otro);
        }
        return tipo;
    }

    private String inferirFactor(Proyecto1RJRParser.FactorContext ctx) {
        if (ctx.value() != null) return inferirValue(ctx.value());
        if (ctx.functionCall() != null) return analizarCall(ctx.functionCall().ID().getText(), ctx.functionCall().ID().getSymbol());
        if (ctx.ID() != null) {
            String nombre = ctx.ID().getText();
            if (!variables.containsKey(nombre)) {
                error("SEMÁNTICO", ctx.ID().getSymbol(), "La variable '" + nombre + "' no ha sido declarada.");
                return "ERROR";
            }
            return variables.get(nombre);
        }
        // A nested condition used as a value is typed as boolean ("FUEGO").
        if (ctx.condition() != null) {
            analizarCondition(ctx.condition());
            return "FUEGO";
        }
        return "ERROR";
    }

    private String analizarCall(String nombreFuncion, Token token) {
        if (!funciones.containsKey(nombreFuncion)) {
            error("SEMÁNTICO", token, "La función '" + nombreFuncion + "' no ha sido declarada.");
            return "ERROR";
        }
        // The result is the declared return type recorded in analizar.
        return funciones.get(nombreFuncion);
    }

    private String inferirValue(Proyecto1RJRParser.ValueContext ctx) {
        if (ctx.INT() != null) return "CUCHARADA";
        if (ctx.FLOAT() != null) return "CHORRITO";
        if (ctx.STRING() != null) return "RECETARIO";
        if (ctx.boolValue() != null) return "FUEGO";
        return "ERROR";
    }

    /**
     * The type keyword's own token name becomes the type string. Assignments compare it directly
     * with the literal names from inferirValue.
     */
    private String obtenerTipo(Proyecto1RJRParser.TypeContext ctx) { return Proyecto1RJRLexer.VOCABULARY.getSymbolicName(ctx.start.getType()); }
    private String obtenerTipo(Proyecto1RJRParser.ReturnTypeContext ctx) { return Proyecto1RJRLexer.VOCABULARY.getSymbolicName(ctx.start.getType()); }

    private boolean compatible(String esperado, String recibido) {
        // Treating a received "ERROR" as compatible stops one bad subexpression from also
        // producing a mismatch error.
        if (esperado.equals(recibido) || recibido.equals("ERROR")) return true;
        // Widening is one-way: a CUCHARADA value fits a CHORRITO variable, but a CHORRITO value in
        // a CUCHARADA variable is reported.
        return esperado.equals("CHORRITO") && recibido.equals("CUCHARADA");
    }

    private boolean compatibleComparacion(String a, String b) {
        if (a.equals("ERROR") || b.equals("ERROR")) return true;
        if (a.equals(b)) return true;
        // Mixed numeric comparisons are allowed both ways, for example CUCHARADA against CHORRITO;
        // other differing types are reported.
        return esNumerico(a) && esNumerico(b);
    }

    private boolean esNumerico(String tipo) { return tipo.equals("CUCHARADA") || tipo.equals("CHORRITO"); }

    private String promover(String a, String b) {
        if (a.equals("CHORRITO") || b.equals("CHORRITO")) return "CHORRITO";
        return "CUCHARADA";
    }

    private void error(String tipo, Token token, String mensaje) {
        // ANTLR columns are zero-based, so one is added to give a one-based column. The token's
        // text is stored as the offending lexeme.
        errores.add(new ErrorInfoRJR(tipo, token.getLine(), token.getCharPositionInLine() + 1, mensaje, token.getText()));
    }
}
