/*
 * Prints to standard output an indented text tree of a walk over an ANTLR parse tree. Each
 * overridden visit method hands off to visitarConEstructura, which prints the rule name, sometimes
 * followed by an identifier or the matched text. It then prints an action line beneath that name
 * and visits the node's children in order. The branch glyphs come from the shared list ramas,
 * which is pushed and popped around each child loop so it always mirrors the path from the root to
 * the current node. Token children print nothing, because the base visitor's visitTerminal is not
 * overridden.
 */
package compiladores;

import compiladores.antlr.Proyecto1RJRBaseVisitor;
import compiladores.antlr.Proyecto1RJRParser;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.RuleNode;

/**
 * Imprime el recorrido del árbol sintáctico en forma de árbol,
 * mostrando al entrar a cada regla el nodo visitado y la acción asociada.
 **/

public class VisitorFaseIIIRJR extends Proyecto1RJRBaseVisitor<Void> {

    private int nivel = 0;
    /**
     * Holds one flag per enclosing level. True means more rule siblings follow at that level, so a
     * vertical bar continues, and false means that branch is closed. The list starts empty, so the
     * root prints with no prefix.
     */
    private final List<Boolean> ramas = new ArrayList<>();

    /**
     * Prints only the header box and shares no state with the visit, so it affects framing and
     * nothing else.
     */
    public void iniciarReporte() {
        System.out.println();
        System.out.println("╔════════════════════════════════════════════════════════════════════╗");
        System.out.println("║                    RECORRIDO DE VISITAS - FASE III                ║");
        System.out.println("╚════════════════════════════════════════════════════════════════════╝");
    }

    /**
     * Prints a closing border that repeats the header's bottom line, then a blank line.
     */
    public void finalizarReporte() {
        System.out.println("╚════════════════════════════════════════════════════════════════════╝");
        System.out.println();
    }

    /**
     * Builds the indent from ramas: every level but the deepest gives a bar or blank column, and
     * the deepest gives the connector. For example, [true, false, true] yields "│   " + "    " +
     * "├── ", and [false] alone yields "└── ".
     */
    private String prefijo() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < ramas.size(); i++) {
            if (i == ramas.size() - 1) {
                sb.append(ramas.get(i) ? "├── " : "└── ");
            } else {
                sb.append(ramas.get(i) ? "│   " : "    ");
            }
        }

        return sb.toString();
    }

    private void imprimirNodo(String nombre) {
        System.out.println(prefijo() + nombre);
    }

    private void imprimirAccion(String accion) {
        // Las acciones SIEMPRE van colgando del último nodo
        // No deben participar en la lógica de ramas
        ramas.add(false);
        // Because false was just pushed, the action sits one level below its node and is drawn
        // with the closing connector "└── ".
        System.out.println(prefijo() + "Acción: " + accion);
        // Pops exactly the entry pushed above; otherwise every later prefix would carry an extra
        // column and siblings would drift right.
        ramas.remove(ramas.size() - 1);
    }

    /**
     * Shared body of every visit method: prints the node at the current depth, prints its action
     * one level deeper, then visits all children under one extra level of ramas and returns null
     * as the Void result. ramas has the same size on return as on entry, which keeps the caller's
     * siblings aligned.
     */
    private Void visitarConEstructura(String nodo, String accion, ParseTree ctx) {
        imprimirNodo(nodo);
        imprimirAccion(accion);

        nivel++;

        // Los hijos SÍ definen las ramas verticales; el último hijo regla cierra la rama
        int ultimo = -1;
        // Finds the index of the last child that is a rule node, staying -1 when the node has only
        // tokens or no children. Tokens are skipped because they print nothing, so a trailing
        // token must not keep the branch drawn as open.
        for (int i = 0; i < ctx.getChildCount(); i++) if (ctx.getChild(i) instanceof RuleNode) ultimo = i;
        // Opens the children's level; its value is overwritten for each child in the loop below.
        ramas.add(true);
        for (int i = 0; i < ctx.getChildCount(); i++) {
            // A child gets "├── " while a later rule child exists and "└── " otherwise. Example:
            // children [token, rule, token, rule, token] give ultimo = 3, so indices 0 to 2 set
            // true, indices 3 and 4 set false, and the second rule is drawn as the closing branch.
            ramas.set(ramas.size() - 1, i < ultimo);
            // Dispatches back into this visitor, so a nested rule recurses through
            // visitarConEstructura and deepens ramas further.
            ctx.getChild(i).accept(this);
        }
        // Closes the children's level so the caller's next sibling is drawn at the right depth.
        ramas.remove(ramas.size() - 1);

        nivel--;
        return null;
    }

    // =========================
    // PROGRAMA
    // =========================

    @Override
    public Void visitProg(Proyecto1RJRParser.ProgContext ctx) {
        // Root of the walk: with ramas empty, its label prints unindented and its action prints as
        // "└── Acción: ...".
        return visitarConEstructura(
                "prog",
                "iniciar recorrido global del programa",
                ctx
        );
    }

    @Override
    public Void visitImportStmt(Proyecto1RJRParser.ImportStmtContext ctx) {
        return visitarConEstructura(
                "importStmt",
                "registrar importación de utensilios o módulos",
                ctx
        );
    }

    // =========================
    // FUNCIONES
    // =========================

    @Override
    public Void visitFuncDecl(Proyecto1RJRParser.FuncDeclContext ctx) {
        // The function's identifier text follows the rule name in the label, for example "funcDecl
        // -> main".
        return visitarConEstructura(
                "funcDecl -> " + ctx.ID().getText(),
                "registrar función y preparar traducción",
                ctx
        );
    }

    @Override
    public Void visitBlock(Proyecto1RJRParser.BlockContext ctx) {
        return visitarConEstructura(
                "block",
                "abrir y recorrer bloque de instrucciones",
                ctx
        );
    }

    @Override
    public Void visitStatement(Proyecto1RJRParser.StatementContext ctx) {
        return visitarConEstructura(
                "statement",
                "identificar el tipo de sentencia actual",
                ctx
        );
    }

    // =========================
    // DECLARACIONES Y ASIGNACIONES
    // =========================

    @Override
    public Void visitVarDecl(Proyecto1RJRParser.VarDeclContext ctx) {
        // Same labelling pattern as funcDecl, naming the declared variable.
        return visitarConEstructura(
                "varDecl -> " + ctx.ID().getText(),
                "declarar variable y asignar valor inicial",
                ctx
        );
    }

    @Override
    public Void visitAssignStmt(Proyecto1RJRParser.AssignStmtContext ctx) {
        // Names the assigned variable, read from this rule's own ID token.
        return visitarConEstructura(
                "assignStmt -> " + ctx.ID().getText(),
                "actualizar valor de variable",
                ctx
        );
    }

    // =========================
    // ESTRUCTURAS DE CONTROL
    // =========================

    @Override
    public Void visitIfStmt(Proyecto1RJRParser.IfStmtContext ctx) {
        return visitarConEstructura(
                "ifStmt",
                "evaluar condición y decidir bloque a ejecutar",
                ctx
        );
    }

    @Override
    public Void visitWhileStmt(Proyecto1RJRParser.WhileStmtContext ctx) {
        return visitarConEstructura(
                "whileStmt",
                "construir ciclo condicional",
                ctx
        );
    }

    @Override
    public Void visitForStmt(Proyecto1RJRParser.ForStmtContext ctx) {
        return visitarConEstructura(
                "forStmt",
                "construir ciclo con inicialización, condición y actualización",
                ctx
        );
    }

    @Override
    public Void visitForInit(Proyecto1RJRParser.ForInitContext ctx) {
        return visitarConEstructura(
                "forInit",
                "procesar inicialización del ciclo",
                ctx
        );
    }

    @Override
    public Void visitForVarDecl(Proyecto1RJRParser.ForVarDeclContext ctx) {
        return visitarConEstructura(
                "forVarDecl -> " + ctx.ID().getText(),
                "declarar variable de control del ciclo",
                ctx
        );
    }

    @Override
    public Void visitForUpdate(Proyecto1RJRParser.ForUpdateContext ctx) {
        return visitarConEstructura(
                "forUpdate",
                "actualizar variable de control del ciclo",
                ctx
        );
    }

    @Override
    public Void visitAssignExpr(Proyecto1RJRParser.AssignExprContext ctx) {
        return visitarConEstructura(
                "assignExpr -> " + ctx.ID().getText(),
                "procesar asignación usada dentro de expresión o ciclo",
                ctx
        );
    }

    @Override
    public Void visitBreakStmt(Proyecto1RJRParser.BreakStmtContext ctx) {
        return visitarConEstructura(
                "breakStmt",
                "interrumpir ciclo actual",
                ctx
        );
    }

    @Override
    public Void visitContinueStmt(Proyecto1RJRParser.ContinueStmtContext ctx) {
        return visitarConEstructura(
                "continueStmt",
                "continuar a la siguiente iteración",
                ctx
        );
    }

    @Override
    public Void visitReturnStmt(Proyecto1RJRParser.ReturnStmtContext ctx) {
        return visitarConEstructura(
                "returnStmt",
                "finalizar función y devolver resultado si existe",
                ctx
        );
    }

    // =========================
    // ENTRADA Y SALIDA
    // =========================

    @Override
    public Void visitIoStmt(Proyecto1RJRParser.IoStmtContext ctx) {
        return visitarConEstructura(
                "ioStmt",
                "procesar operación de entrada o salida",
                ctx
        );
    }

    @Override
    public Void visitPrintable(Proyecto1RJRParser.PrintableContext ctx) {
        return visitarConEstructura(
                "printable",
                "preparar contenido a mostrar en salida",
                ctx
        );
    }

    // =========================
    // LLAMADAS A FUNCIONES
    // =========================

    @Override
    public Void visitCallStmt(Proyecto1RJRParser.CallStmtContext ctx) {
        // The name is read through the nested functionCall child, which is then visited as a child
        // and prints the same name again on its own line.
        return visitarConEstructura(
                "callStmt -> " + ctx.functionCall().ID().getText(),
                "ejecutar llamada a función",
                ctx
        );
    }

    @Override
    public Void visitFunctionCall(Proyecto1RJRParser.FunctionCallContext ctx) {
        return visitarConEstructura(
                "functionCall -> " + ctx.ID().getText(),
                "resolver llamada a función con sus argumentos",
                ctx
        );
    }

    @Override
    public Void visitArgList(Proyecto1RJRParser.ArgListContext ctx) {
        return visitarConEstructura(
                "argList",
                "recorrer lista de argumentos",
                ctx
        );
    }

    @Override
    public Void visitArgument(Proyecto1RJRParser.ArgumentContext ctx) {
        return visitarConEstructura(
                "argument",
                "procesar argumento individual",
                ctx
        );
    }

    // =========================
    // CONDICIONES LÓGICAS
    // =========================

    @Override
    public Void visitCondition(Proyecto1RJRParser.ConditionContext ctx) {
        return visitarConEstructura(
                "condition",
                "evaluar condición lógica general",
                ctx
        );
    }

    @Override
    public Void visitLogicExpr(Proyecto1RJRParser.LogicExprContext ctx) {
        return visitarConEstructura(
                "logicExpr",
                "combinar comparaciones con operador lógico",
                ctx
        );
    }

    @Override
    public Void visitComparison(Proyecto1RJRParser.ComparisonContext ctx) {
        return visitarConEstructura(
                "comparison",
                "comparar expresiones",
                ctx
        );
    }

    // =========================
    // EXPRESIONES ARITMÉTICAS
    // =========================

    @Override
    public Void visitExpression(Proyecto1RJRParser.ExpressionContext ctx) {
        // getText joins the tokens of this subtree with no separator, so input a + 1 is labelled
        // a+1 when whitespace is not a parser token. Nested term and factor nodes each repeat
        // their own slice of that text.
        return visitarConEstructura(
                "expression -> " + ctx.getText(),
                "evaluar expresión aritmética de suma o resta",
                ctx
        );
    }

    @Override
    public Void visitTerm(Proyecto1RJRParser.TermContext ctx) {
        // Labelled like expression, with the full matched text of this subtree.
        return visitarConEstructura(
                "term -> " + ctx.getText(),
                "evaluar término aritmético de multiplicación o división",
                ctx
        );
    }

    @Override
    public Void visitFactor(Proyecto1RJRParser.FactorContext ctx) {
        // Shows the whole factor text, so a grouped or negated factor repeats the text of the
        // inner expression that is printed below it.
        return visitarConEstructura(
                "factor -> " + ctx.getText(),
                "resolver literal, identificador, negación, agrupación o llamada",
                ctx
        );
    }

    // =========================
    // VALORES Y TIPOS
    // =========================

    @Override
    public Void visitValue(Proyecto1RJRParser.ValueContext ctx) {
        return visitarConEstructura(
                "value -> " + ctx.getText(),
                "reconocer literal del lenguaje",
                ctx
        );
    }

    @Override
    public Void visitBoolValue(Proyecto1RJRParser.BoolValueContext ctx) {
        // Literal labels show the token text, for example "boolValue -> true".
        return visitarConEstructura(
                "boolValue -> " + ctx.getText(),
                "reconocer valor booleano",
                ctx
        );
    }

    @Override
    public Void visitType(Proyecto1RJRParser.TypeContext ctx) {
        // The label carries the type text as written in the source.
        return visitarConEstructura(
                "type -> " + ctx.getText(),
                "reconocer tipo de dato",
                ctx
        );
    }

    @Override
    public Void visitReturnType(Proyecto1RJRParser.ReturnTypeContext ctx) {
        // Any rule without an override here falls back to the base visitor's visitChildren, which
        // prints no label but still visits its children under the current ramas.
        return visitarConEstructura(
                "returnType -> " + ctx.getText(),
                "reconocer tipo de retorno de función",
                ctx
        );
    }
}
