package compiladores.antlr;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class Proyecto1RJRBaseListener implements Proyecto1RJRListener {
    @Override public void enterProg(Proyecto1RJRParser.ProgContext ctx) { }
    @Override public void exitProg(Proyecto1RJRParser.ProgContext ctx) { }
    @Override public void enterImportStmt(Proyecto1RJRParser.ImportStmtContext ctx) { }
    @Override public void exitImportStmt(Proyecto1RJRParser.ImportStmtContext ctx) { }
    @Override public void enterImportName(Proyecto1RJRParser.ImportNameContext ctx) { }
    @Override public void exitImportName(Proyecto1RJRParser.ImportNameContext ctx) { }
    @Override public void enterFuncDecl(Proyecto1RJRParser.FuncDeclContext ctx) { }
    @Override public void exitFuncDecl(Proyecto1RJRParser.FuncDeclContext ctx) { }
    @Override public void enterReturnType(Proyecto1RJRParser.ReturnTypeContext ctx) { }
    @Override public void exitReturnType(Proyecto1RJRParser.ReturnTypeContext ctx) { }
    @Override public void enterParamList(Proyecto1RJRParser.ParamListContext ctx) { }
    @Override public void exitParamList(Proyecto1RJRParser.ParamListContext ctx) { }
    @Override public void enterParams(Proyecto1RJRParser.ParamsContext ctx) { }
    @Override public void exitParams(Proyecto1RJRParser.ParamsContext ctx) { }
    @Override public void enterParam(Proyecto1RJRParser.ParamContext ctx) { }
    @Override public void exitParam(Proyecto1RJRParser.ParamContext ctx) { }
    @Override public void enterBlock(Proyecto1RJRParser.BlockContext ctx) { }
    @Override public void exitBlock(Proyecto1RJRParser.BlockContext ctx) { }
    @Override public void enterStatement(Proyecto1RJRParser.StatementContext ctx) { }
    @Override public void exitStatement(Proyecto1RJRParser.StatementContext ctx) { }
    @Override public void enterVarDecl(Proyecto1RJRParser.VarDeclContext ctx) { }
    @Override public void exitVarDecl(Proyecto1RJRParser.VarDeclContext ctx) { }
    @Override public void enterAssignStmt(Proyecto1RJRParser.AssignStmtContext ctx) { }
    @Override public void exitAssignStmt(Proyecto1RJRParser.AssignStmtContext ctx) { }
    @Override public void enterType(Proyecto1RJRParser.TypeContext ctx) { }
    @Override public void exitType(Proyecto1RJRParser.TypeContext ctx) { }
    @Override public void enterValue(Proyecto1RJRParser.ValueContext ctx) { }
    @Override public void exitValue(Proyecto1RJRParser.ValueContext ctx) { }
    @Override public void enterBoolValue(Proyecto1RJRParser.BoolValueContext ctx) { }
    @Override public void exitBoolValue(Proyecto1RJRParser.BoolValueContext ctx) { }
    @Override public void enterIfStmt(Proyecto1RJRParser.IfStmtContext ctx) { }
    @Override public void exitIfStmt(Proyecto1RJRParser.IfStmtContext ctx) { }
    @Override public void enterWhileStmt(Proyecto1RJRParser.WhileStmtContext ctx) { }
    @Override public void exitWhileStmt(Proyecto1RJRParser.WhileStmtContext ctx) { }
    @Override public void enterForStmt(Proyecto1RJRParser.ForStmtContext ctx) { }
    @Override public void exitForStmt(Proyecto1RJRParser.ForStmtContext ctx) { }
    @Override public void enterForInit(Proyecto1RJRParser.ForInitContext ctx) { }
    @Override public void exitForInit(Proyecto1RJRParser.ForInitContext ctx) { }
    @Override public void enterForVarDecl(Proyecto1RJRParser.ForVarDeclContext ctx) { }
    @Override public void exitForVarDecl(Proyecto1RJRParser.ForVarDeclContext ctx) { }
    @Override public void enterForUpdate(Proyecto1RJRParser.ForUpdateContext ctx) { }
    @Override public void exitForUpdate(Proyecto1RJRParser.ForUpdateContext ctx) { }
    @Override public void enterAssignExpr(Proyecto1RJRParser.AssignExprContext ctx) { }
    @Override public void exitAssignExpr(Proyecto1RJRParser.AssignExprContext ctx) { }
    @Override public void enterBreakStmt(Proyecto1RJRParser.BreakStmtContext ctx) { }
    @Override public void exitBreakStmt(Proyecto1RJRParser.BreakStmtContext ctx) { }
    @Override public void enterContinueStmt(Proyecto1RJRParser.ContinueStmtContext ctx) { }
    @Override public void exitContinueStmt(Proyecto1RJRParser.ContinueStmtContext ctx) { }
    @Override public void enterReturnStmt(Proyecto1RJRParser.ReturnStmtContext ctx) { }
    @Override public void exitReturnStmt(Proyecto1RJRParser.ReturnStmtContext ctx) { }
    @Override public void enterIoStmt(Proyecto1RJRParser.IoStmtContext ctx) { }
    @Override public void exitIoStmt(Proyecto1RJRParser.IoStmtContext ctx) { }
    @Override public void enterPrintable(Proyecto1RJRParser.PrintableContext ctx) { }
    @Override public void exitPrintable(Proyecto1RJRParser.PrintableContext ctx) { }
    @Override public void enterCallStmt(Proyecto1RJRParser.CallStmtContext ctx) { }
    @Override public void exitCallStmt(Proyecto1RJRParser.CallStmtContext ctx) { }
    @Override public void enterFunctionCall(Proyecto1RJRParser.FunctionCallContext ctx) { }
    @Override public void exitFunctionCall(Proyecto1RJRParser.FunctionCallContext ctx) { }
    @Override public void enterArgList(Proyecto1RJRParser.ArgListContext ctx) { }
    @Override public void exitArgList(Proyecto1RJRParser.ArgListContext ctx) { }
    @Override public void enterArgument(Proyecto1RJRParser.ArgumentContext ctx) { }
    @Override public void exitArgument(Proyecto1RJRParser.ArgumentContext ctx) { }
    @Override public void enterCondition(Proyecto1RJRParser.ConditionContext ctx) { }
    @Override public void exitCondition(Proyecto1RJRParser.ConditionContext ctx) { }
    @Override public void enterLogicExpr(Proyecto1RJRParser.LogicExprContext ctx) { }
    @Override public void exitLogicExpr(Proyecto1RJRParser.LogicExprContext ctx) { }
    @Override public void enterComparison(Proyecto1RJRParser.ComparisonContext ctx) { }
    @Override public void exitComparison(Proyecto1RJRParser.ComparisonContext ctx) { }
    @Override public void enterExpression(Proyecto1RJRParser.ExpressionContext ctx) { }
    @Override public void exitExpression(Proyecto1RJRParser.ExpressionContext ctx) { }
    @Override public void enterTerm(Proyecto1RJRParser.TermContext ctx) { }
    @Override public void exitTerm(Proyecto1RJRParser.TermContext ctx) { }
    @Override public void enterSimpleExpression(Proyecto1RJRParser.SimpleExpressionContext ctx) { }
    @Override public void exitSimpleExpression(Proyecto1RJRParser.SimpleExpressionContext ctx) { }
    @Override public void enterSimpleTerm(Proyecto1RJRParser.SimpleTermContext ctx) { }
    @Override public void exitSimpleTerm(Proyecto1RJRParser.SimpleTermContext ctx) { }
    @Override public void enterSimpleFactor(Proyecto1RJRParser.SimpleFactorContext ctx) { }
    @Override public void exitSimpleFactor(Proyecto1RJRParser.SimpleFactorContext ctx) { }
    @Override public void enterFactor(Proyecto1RJRParser.FactorContext ctx) { }
    @Override public void exitFactor(Proyecto1RJRParser.FactorContext ctx) { }

    @Override public void enterEveryRule(ParserRuleContext ctx) { }
    @Override public void exitEveryRule(ParserRuleContext ctx) { }
    @Override public void visitTerminal(TerminalNode node) { }
    @Override public void visitErrorNode(ErrorNode node) { }
}
