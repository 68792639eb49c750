grammar Proyecto1RJR;

// ===================== REGLAS SINTACTICAS =====================

prog            : (importStmt | funcDecl | statement)* EOF ;

importStmt      : TRAE_UTENSILIOS importName COMMA ;
importName      : STRING ;

funcDecl        : RECETA_MAESTRA returnType ID LPAREN paramList? RPAREN block ;
returnType      : type | SIN_PLATO ;
paramList       : params ;
params          : param (COMMA param)* ;
param           : type ID ;

block           : LBRACE statement* RBRACE ;

statement       : varDecl
                | assignStmt
                | ifStmt
                | whileStmt
                | forStmt
                | breakStmt
                | continueStmt
                | returnStmt
                | ioStmt
                | callStmt
                | block
                ;

varDecl         : RESERVA type ID ASSIGN expression COMMA ;
assignStmt      : MARINAR ID ASSIGN expression COMMA ;

type            : CUCHARADA | CHORRITO | RECETARIO | FUEGO ;
value           : INT | FLOAT | STRING | boolValue ;
boolValue       : ENCENDIDO | APAGADO ;

ifStmt          : PRUEBA_SAZON LPAREN condition RPAREN block (PLAN_B block)? ;
whileStmt       : A_FUEGO_LENTO LPAREN condition RPAREN block ;
forStmt         : RITUAL_DE_COCINA LPAREN forInit? SEMI condition? SEMI forUpdate? RPAREN block ;
forInit         : forVarDecl | assignExpr ;
forVarDecl      : type ID ASSIGN expression ;
forUpdate       : assignExpr ;
assignExpr      : ID ASSIGN expression ;

breakStmt       : APAGA_FUEGO COMMA ;
continueStmt    : SIGUE_REMOVIENDO COMMA ;
returnStmt      : SIRVE_YA expression? COMMA ;

ioStmt          : PREGUNTA_AL_CLIENTE LPAREN ID RPAREN COMMA
                | SACA_AL_MOSTRADOR LPAREN printable RPAREN COMMA
                ;
printable       : expression ;

callStmt        : functionCall COMMA ;
functionCall    : PREPARAR ID LPAREN argList? RPAREN ;
argList         : argument (COMMA argument)* ;
argument        : expression ;

condition       : logicExpr ;
logicExpr       : comparison (Y_TAMBIEN comparison)* ;
comparison      : expression ((SE_PASA | SE_QUEDA | SABE_IGUAL | NO_SABE_IGUAL | NO_LE_FALTA | NO_SE_PASA) expression)? ;

expression      : term ((JUNTAR | RETIRAR) term)* ;
term            : factor ((BATIR | REPARTIR | MOLDE) factor)* ;

simpleExpression: simpleTerm ((JUNTAR | RETIRAR) simpleTerm)* ;
simpleTerm      : simpleFactor ((BATIR | REPARTIR | MOLDE) simpleFactor)* ;
simpleFactor    : value | ID | LPAREN simpleExpression RPAREN ;

factor          : value | functionCall | ID | NI_DE_BROMA? LPAREN condition RPAREN ;

// ===================== REGLAS LEXICAS =====================
// Una palabra o simbolo fijo por linea: NOMBRE : 'LITERAL';
// (el editor de palabras reservadas del IDE lee y reescribe estas lineas)

// ---- Tipos ----
CUCHARADA : 'CUCHARADA';
CHORRITO : 'CHORRITO';
RECETARIO : 'RECETARIO';
FUEGO : 'FUEGO';
SIN_PLATO : 'SIN_PLATO';
// ---- Booleanos ----
ENCENDIDO : 'ENCENDIDO';
APAGADO : 'APAGADO';
// ---- Gestion de recetas ----
RESERVA : 'RESERVA';
MARINAR : 'MARINAR';
TRAE_UTENSILIOS : 'TRAE_UTENSILIOS';
RECETA_MAESTRA : 'RECETA_MAESTRA';
INGREDIENTES : 'INGREDIENTES';
PREPARAR : 'PREPARAR';
// ---- Control de flujo ----
PRUEBA_SAZON : 'PRUEBA_SAZON';
PLAN_B : 'PLAN_B';
A_FUEGO_LENTO : 'A_FUEGO_LENTO';
RITUAL_DE_COCINA : 'RITUAL_DE_COCINA';
APAGA_FUEGO : 'APAGA_FUEGO';
SIGUE_REMOVIENDO : 'SIGUE_REMOVIENDO';
SIRVE_YA : 'SIRVE_YA';
// ---- Entrada / salida ----
PREGUNTA_AL_CLIENTE : 'PREGUNTA_AL_CLIENTE';
SACA_AL_MOSTRADOR : 'SACA_AL_MOSTRADOR';
// ---- Operadores aritmeticos ----
JUNTAR : 'JUNTAR';
RETIRAR : 'RETIRAR';
BATIR : 'BATIR';
REPARTIR : 'REPARTIR';
MOLDE : 'MOLDE';
// ---- Comparacion ----
SE_PASA : 'SE_PASA';
SE_QUEDA : 'SE_QUEDA';
SABE_IGUAL : 'SABE_IGUAL';
NO_SABE_IGUAL : 'NO_SABE_IGUAL';
NO_LE_FALTA : 'NO_LE_FALTA';
NO_SE_PASA : 'NO_SE_PASA';
// ---- Logicos ----
Y_TAMBIEN : 'Y_TAMBIEN';
NI_DE_BROMA : 'NI_DE_BROMA';
// ---- Simbolos ----
ASSIGN : '=';
SEMI : ';';
COMMA : ',';
DOT : '.';
LPAREN : '(';
RPAREN : ')';
LBRACE : '{';
RBRACE : '}';
// ---- Literales e identificadores ----
FLOAT : [0-9]+ '.' [0-9]+ ;
INT : [0-9]+ ;
STRING : '"' ~["\r\n]* '"' ;
ID : [a-zA-Z_] [a-zA-Z_0-9]* ;

// ---- Ignorados ----
COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n]+ -> skip ;
