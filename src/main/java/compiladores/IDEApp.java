/*
 * Runs a JavaFX desktop panel for the RJR language with four tabs: a token table for a chosen
 * .txt, an editor that saves examples into src/test, an editor for the keyword literals of the .g4
 * grammar, and a view of the Java translation. The tabs share the selectedTxt path, the observable
 * lists behind the two tables, and ultimoResultadoTraduccion, which the translate action sets and
 * the execute button reads. Translation merges the file with its imports, lexes, parses and checks
 * semantics with the ANTLR classes, then rewrites the text line by line into a Java class in a new
 * numbered folder. Maven commands run on a background thread and send their output back through
 * Platform.runLater.
 */
package compiladores;

import compiladores.antlr.Proyecto1RJRLexer;
import compiladores.antlr.Proyecto1RJRParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Vocabulary;
import org.antlr.v4.runtime.tree.ParseTree;

/**
 * JavaFX calls start on the application thread after launch in main, so every build method and
 * event handler below runs on that thread unless it starts its own thread, as runMaven does.
 */
public class IDEApp extends Application {

    // ===================== PALETA (AZUL / BLANCO / AZUL OSCURO) =====================
    private static final String PRIMARY = "#0055A6";

    /**
     * The three palette strings are placed into the stylesheet in start. LIGHT fills the tab
     * header area, PRIMARY styles titles, buttons and borders, and DARK is the background of
     * buttons with the "secondary" class.
     */
    private static final String LIGHT   = "#EAF2FF";

    private static final String DARK    = "#0B2E4F";

    /**
     * Every SvgIcons factory call gets this fill, so icons stay readable on both the PRIMARY and
     * DARK button backgrounds.
     */
    private static final Color ICON_LIGHT = Color.WHITE;

    // ===================== RUTAS DEL PROYECTO =====================
    private final Path projectRoot = Path.of("").toAbsolutePath();
    /**
     * projectRoot comes from Path.of("") made absolute, which is the process working directory.
     * This folder, the grammar, the header image and the Maven working directory therefore only
     * resolve correctly when the app is started from the project root.
     */
    private final Path testFolder  = projectRoot.resolve("src/test");
    /**
     * The same grammar file is read by loadKeywords and rewritten by the Guardar .g4 button; the
     * translator does not read it and takes its literals from the compiled lexer's vocabulary.
     */
    private final Path g4File      = projectRoot.resolve("src/main/antlr4/Proyecto1RJR.g4");

    /**
     * Selection shared by all tabs. The Tokens combo listener, the file chooser, the example
     * editor's load, save and "Usar en Tokens" actions all write it, and resolveSelectedTxt
     * prefers it over the combo text. Null means nothing is selected yet.
     */
    private Path selectedTxt = null;

    // ===================== TABLAS =====================
    private final ObservableList<TokenizerService.TokenRow> tokenRows = FXCollections.observableArrayList();
    /**
     * Holds one row per token that G4KeywordEditor reads from the grammar; the Guardar .g4 handler
     * turns these rows into the rename and literal maps.
     */
    private final ObservableList<KeywordRow> keywordRows = FXCollections.observableArrayList();

    // Para actualizar la pestaña de traducción desde la pestaña de tokens
    private TabPane mainTabs;
    /**
     * Kept as a field so the translate handler in the Tokens tab can switch to this tab after a
     * successful translation.
     */
    private Tab translationTab;
    /**
     * These text areas and the execute button are only created in buildTranslationTab. Until then
     * they are null, which is why actualizarPestanaTraduccion checks each one before use.
     */
    private TextArea traduccionOriginalArea;
    private TextArea traduccionJavaArea;
    private TextArea traduccionInfoArea;
    /**
     * The button stays disabled until actualizarPestanaTraduccion stores a result in
     * ultimoResultadoTraduccion. "Limpiar traduccion" sets that field back to null and disables
     * the button again.
     */
    private Button btnEjecutarTraduccion;

    // Último resultado de traducción, usado por el botón "Ejecutar traducción"
    private ResultadoTraduccionRJR ultimoResultadoTraduccion;

    // ===================== MODELOS =====================
    public static class KeywordRow {
        /** Instrucción original mostrada en la tabla, por ejemplo int, +, if, etc. */
        public final SimpleStringProperty original = new SimpleStringProperty();
        /** TOKEN real de la gramática antes de editar, por ejemplo CUCHARADA. */
        public final SimpleStringProperty oldToken = new SimpleStringProperty();
        /** TOKEN que se usará en el .g4, editable sin restricción manual. */
        public final SimpleStringProperty token = new SimpleStringProperty();
        /** Palabra del lenguaje RJR definida como literal del token en el .g4. */
        public final SimpleStringProperty literal = new SimpleStringProperty();

        /**
         * A row counts as renamed only when token differs from oldToken. loadKeywords passes the
         * same value for both, so a freshly loaded row never produces a rename until the edit
         * dialog changes its token.
         */
        public KeywordRow(String original, String oldToken, String token, String literal) {
            this.original.set(original);
            this.oldToken.set(oldToken);
            this.token.set(token);
            this.literal.set(literal);
        }
    }

    // ===================== APP =====================
    @Override
    public void start(Stage stage) throws Exception {

        // The six %s placeholders are filled in order by formatted: LIGHT for the tab header,
        // PRIMARY for the title text and button background, DARK for .secondary buttons, then
        // PRIMARY for the table and text area borders. Adding or reordering a placeholder means
        // changing the argument list to match.
        String css = """
            .root {
                -fx-font-family: "Montserrat", "Segoe UI", Arial;
                -fx-background-color: white;
            }
            .tab-pane .tab-header-area {
                -fx-background-color: %s;
            }
            .label.title {
                -fx-font-size: 16px;
                -fx-font-weight: bold;
                -fx-text-fill: %s;
            }
            .button {
                -fx-background-color: %s;
                -fx-text-fill: white;
                -fx-font-weight: bold;
                -fx-background-radius: 10;
                -fx-padding: 8 14 8 14;
            }
            .button.secondary {
                -fx-background-color: %s;
            }
            .table-view {
                -fx-border-color: %s;
                -fx-border-radius: 10;
                -fx-background-radius: 10;
            }
            .text-area {
                -fx-border-color: %s;
                -fx-border-radius: 10;
                -fx-background-radius: 10;
            }
            """.formatted(LIGHT, PRIMARY, PRIMARY, DARK, PRIMARY, PRIMARY);

        // Tab order matters: "Usar en Tokens" selects index 0 and expects it to be the Tokens tab.
        // The tabs are built before any handler can run, so the translation fields already exist
        // when the Tokens handlers use them.
        mainTabs = new TabPane();
        mainTabs.getTabs().add(new Tab("Tokens", buildTokensTab()));
        mainTabs.getTabs().add(new Tab("Editor de ejemplos", buildExamplesEditorTab()));
        mainTabs.getTabs().add(new Tab("Palabras reservadas (.g4)", buildKeywordsTab()));
        // The tab is kept in a field, not only added to the pane, so that
        // mainTabs.getSelectionModel().select(translationTab) can find it later.
        translationTab = new Tab("Traduccion Java", buildTranslationTab());
        mainTabs.getTabs().add(translationTab);
        mainTabs.getTabs().forEach(t -> t.setClosable(false));

        BorderPane root = new BorderPane(mainTabs);

        // Imagen del encabezado, leída desde:
        // src/main/resources/images/EncabezadoAppProyecto.jpeg
        root.setTop(buildImageHeader());
        root.setPadding(new Insets(12));

        // The stylesheet is passed as a data: URL built from the formatted string. Newlines are
        // replaced with %0A because a URL cannot contain raw line breaks.
        Scene scene = new Scene(root, 1250, 740);
        // El CSS se inyecta directamente como data URI.
        scene.getStylesheets().add("data:text/css," + css.replace("\n", "%0A"));

        stage.setTitle("Proyecto1RJR - Panel Visual");
        stage.setScene(scene);
        stage.show();

        // Called after the stage is shown so the window appears even while the grammar is still
        // being read. Any exception from reading the .g4 propagates out of start.
        loadKeywords();
    }

    // ===================== ENCABEZADO =====================

    private Pane buildImageHeader() {
        // The image is read from the file system relative to the working directory, not from the
        // classpath, so it is only found when the app runs from the project root.
        Path headerPath = projectRoot.resolve("src/main/resources/images/EncabezadoAppProyecto.jpeg");

        VBox wrapper = new VBox();
        wrapper.setPadding(new Insets(0, 0, 12, 0));
        wrapper.setAlignment(Pos.CENTER);

        // When the file is missing, a red notice with the path takes the image's place instead of
        // failing, and the rest of the window still builds.
        if (!Files.exists(headerPath)) {
            Label missing = new Label("No se encontró la imagen del encabezado: " + headerPath);
            missing.setStyle("""
                -fx-font-size: 13px;
                -fx-font-weight: bold;
                -fx-text-fill: #7A0000;
                -fx-background-color: #FFE0E0;
                -fx-padding: 10;
                -fx-background-radius: 10;
                """);
            wrapper.getChildren().add(missing);
            return wrapper;
        }

        // The path is converted to a file URI because the Image constructor takes a URL string,
        // not a file system path.
        Image image = new Image(headerPath.toUri().toString());
        ImageView headerImage = new ImageView(image);
        headerImage.setPreserveRatio(true);
        headerImage.setSmooth(true);
        // With preserveRatio on, the image is scaled to fit inside both limits: at most 115 pixels
        // high and as wide as the wrapper minus 10, so it shrinks with the window without being
        // distorted.
        headerImage.setFitHeight(115);
        headerImage.fitWidthProperty().bind(wrapper.widthProperty().subtract(10));

        wrapper.getChildren().add(headerImage);
        return wrapper;
    }

    // ===================== TAB 1: TOKENS =====================

    private Pane buildTokensTab() {

        // Builds the main tab. The file picker, table and terminal are locals shared by the
        // handlers through the lambdas; the selected file goes through the selectedTxt field so
        // other tabs can set it.
        Label title = new Label("Analisis lexico: tabla de tokens");
        title.getStyleClass().add("title");

        // A fixed text header in a monospace font that mirrors the column layout the console
        // version of the lexer prints above its table.
        Label header = new Label("=== TOKENS (SALIDA DEL LEXER) ===\n"
                + "#   CATEGORIA      TIPO               LEXEMA                   LINEA/COLUMNA   DESCRIPCION\n"
                + "---------------------------------------------------------------------------------------------------------------\n");
        header.setStyle("""
            -fx-font-family: "Consolas";
            -fx-font-size: 12px;
            -fx-text-fill: #0B2E4F;
            """);

        ComboBox<String> preloaded = new ComboBox<>();
        preloaded.setPrefWidth(420);
        preloaded.setPromptText("Elegir archivo de src/test...");
        // The combo holds only file names, for example "cp1_basico_aritmetica.txt"; each handler
        // resolves the name against testFolder again when it needs the file.
        refreshPreloaded(preloaded);

        TextArea console = new TextArea();
        console.setEditable(false);
        console.setPrefRowCount(10);

        // Any change of the combo value clears the table, the terminal and the selection, then
        // selects the file again only if it exists. A full path from the file chooser also works
        // here, because resolving an absolute path against testFolder returns that same absolute
        // path.
        preloaded.valueProperty().addListener((obs, oldV, newV) -> {
            tokenRows.clear();
            selectedTxt = null;
            console.clear();

            if (newV != null && !newV.isBlank()) {
                Path candidate = testFolder.resolve(newV);
                if (Files.exists(candidate)) selectedTxt = candidate;
            }
        });

        Button btnRefresh = makeButton("Refrescar lista", SvgIcons.refresh(16, ICON_LIGHT), true);
        btnRefresh.setOnAction(e -> refreshPreloaded(preloaded));

        Button btnChoose = makeButton("Cargar archivo", SvgIcons.folder(16, ICON_LIGHT), true);
        // Clears the table and terminal before the dialog opens, so they stay empty even if the
        // user cancels.
        btnChoose.setOnAction(e -> {
            tokenRows.clear();
            console.clear();

            FileChooser fc = new FileChooser();
            fc.setTitle("Seleccionar archivo .txt");
            fc.getExtensionFilters().add(new FileChooser.ExtensionFilter("TXT", "*.txt"));
            // A null owner means the dialog has no parent window; f is null when the dialog is
            // cancelled, and then the current selection is left as it was.
            File f = fc.showOpenDialog(null);
            if (f != null) {
                selectedTxt = f.toPath();
                // Setting the value fires the listener above, which clears selectedTxt and then
                // restores it from the full path just stored, so the selection survives the reset.
                preloaded.setValue(selectedTxt.toString());
            }
        });

        Button btnClear = makeButton("Limpiar tabla", SvgIcons.broom(16, ICON_LIGHT), true);
        btnClear.setOnAction(e -> tokenRows.clear());

        Button btnAnalyze = makeButton("Analizar tokens", SvgIcons.play(16, ICON_LIGHT), false);
        // Tokenizes only the selected file, without following imports, and replaces the whole
        // table with the new rows; any exception is shown as an alert and leaves the table as it
        // was.
        btnAnalyze.setOnAction(e -> {
            try {
                // resolveSelectedTxt checks selectedTxt first, then the combo text as a name
                // inside src/test, then as a path of its own, and returns null when none of them
                // exists.
                Path file = resolveSelectedTxt(preloaded);
                if (file == null || !Files.exists(file)) {
                    alert("No hay archivo seleccionado", "Selecciona un .txt de src/test o carga uno.");
                    return;
                }
                selectedTxt = file;
                tokenRows.setAll(TokenizerService.tokenizeFile(file));
            } catch (Exception ex) {
                alert("Error tokenizando", ex.getMessage());
            }
        });

        HBox top = new HBox(10, preloaded, btnRefresh, btnChoose, btnClear, btnAnalyze);
        top.setPadding(new Insets(10));
        top.setAlignment(Pos.CENTER_LEFT);

        TableView<TokenizerService.TokenRow> table = new TableView<>(tokenRows);
        table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

        // Table rows are reused for different items as the user scrolls, so the style must be
        // reset for every non-error row and for empty rows; otherwise the red error highlight
        // would stay on rows that were reused.
        table.setRowFactory(tv -> new TableRow<>() {
            @Override
            protected void updateItem(TokenizerService.TokenRow item, boolean empty) {
                super.updateItem(item, empty);
                if (item == null || empty) {
                    setStyle("");
                    return;
                }

                if (item.conError) {
                    setStyle("-fx-background-color: #FFB3B3;-fx-text-fill: #7A0000;-fx-font-weight: bold;");
                } else {
                    setStyle("");
                }
            }
        });

        // colStr wraps each computed string in a new property; the values are not updated live,
        // which is enough here because tokenRows is always replaced as a whole.
        table.getColumns().add(colStr("#", r -> String.valueOf(r.num), 65));
        table.getColumns().add(colStr("Categoria", r -> r.categoria, 140));
        table.getColumns().add(colStr("Tipo", r -> r.tipo, 180));
        table.getColumns().add(colStr("Lexema", r -> r.lexema, 220));
        table.getColumns().add(colStr("Linea/Col", r -> r.posicion, 120));
        table.getColumns().add(colStr("Descripcion", r -> r.descripcion, 260));

        // ===== Ejecutar ejemplo seleccionado =====
        Button btnRunExample = makeButton("Ejecutar ejemplo basado en la gramatica", SvgIcons.play(16, ICON_LIGHT), false);
        // Runs compiladores.App in a separate Maven process with the file as its argument. Only
        // the file path is passed, not the panel's state, so the result reflects the compiled
        // classes that Maven runs.
        btnRunExample.setOnAction(e -> {
            try {
                Path file = resolveSelectedTxt(preloaded);
                if (file == null || !Files.exists(file)) {
                    alert("No hay archivo seleccionado", "Selecciona un .txt de src/test o carga uno.");
                    return;
                }
                selectedTxt = file;

                console.appendText("=== EJECUCION DE EJEMPLO (PARSER) ===\n");
                console.appendText("Archivo: " + file.toAbsolutePath() + "\n");
                console.appendText("Accion: mvn exec:java con compiladores.App\n\n");

                // For a file inside the project the argument becomes a relative path with forward
                // slashes, for example "src/test/demo.txt"; files elsewhere keep their absolute
                // path.
                String arg = toProjectRelativeArg(file);
                // The command goes through cmd /c as a single string. The argument sits in single
                // quotes inside the double-quoted -Dexec.args, and escapeForCmd backslash-escapes
                // any double quote in it first.
                List<String> cmd = List.of(
                        "cmd", "/c",
                        "mvn exec:java \"-Dexec.mainClass=compiladores.App\" \"-Dexec.args='" + escapeForCmd(arg) + "'\""
                );

                // runMaven returns at once and streams output into this tab's terminal from a
                // worker thread, so the handler finishes before Maven does.
                runMaven(console, cmd);
            } catch (Exception ex) {
                alert("Error ejecutando ejemplo", ex.getMessage());
            }
        });

        Button btnShowParseTree = makeButton("Mostrar arbol de parseo", SvgIcons.play(16, ICON_LIGHT), false);
        // Checks the same selection as the other buttons, then builds and shows the tree
        // in-process with the generated parser, without going through Maven.
        btnShowParseTree.setOnAction(e -> {
            try {
                Path file = resolveSelectedTxt(preloaded);
                if (file == null || !Files.exists(file)) {
                    alert("No hay archivo seleccionado", "Selecciona un .txt de src/test o carga uno.");
                    return;
                }
                selectedTxt = file;
                showParseTreeWindow(file, console);
            } catch (Exception ex) {
                alert("Error mostrando arbol de parseo", ex.getMessage());
            }
        });


        Button btnTranslate = makeButton("Traducir automaticamente", SvgIcons.play(16, ICON_LIGHT), false);
        // Complete pipeline: table refresh, merge with imports, lexical, syntax and semantic
        // checks, translation, and saving. Any exception along the way ends up in this catch,
        // which prints it to the terminal and shows an alert.
        btnTranslate.setOnAction(e -> {
            try {
                Path file = resolveSelectedTxt(preloaded);
                if (file == null || !Files.exists(file)) {
                    alert("No hay archivo seleccionado", "Selecciona un .txt de src/test o carga uno.");
                    return;
                }
                selectedTxt = file;

                console.appendText("\n=== ANALISIS COMPLETO Y TRADUCCION ===\n");
                console.appendText("Archivo: " + file.toAbsolutePath() + "\n");

                // Actualiza primero la tabla de tokens
                tokenRows.setAll(TokenizerService.tokenizeFile(file));
                console.appendText("Tokens actualizados en la tabla.\n");

                // Analiza léxico, sintaxis y semántica; si hay error no traduce.
                ResultadoTraduccionRJR resultado = analizarYTraducirDesdeIDE(file);
                // The token table has already been refreshed at this point even if analysis fails,
                // so the table can show tokens for a file that did not translate.
                actualizarPestanaTraduccion(resultado);

                console.appendText("Traduccion generada correctamente.\n");
                console.appendText("Java: " + resultado.archivoJava.toAbsolutePath() + "\n");

                // The null checks only matter if this handler runs before start has assigned both
                // fields; after start both are set.
                if (mainTabs != null && translationTab != null) {
                    mainTabs.getSelectionModel().select(translationTab);
                }
            } catch (Exception ex) {
                console.appendText("\n[ERROR EN TRADUCCION] " + ex.getMessage() + "\n");
                alert("Error traduciendo", ex.getMessage());
            }
        });

        Button btnClearTerminal = makeButton("Limpiar terminal", SvgIcons.broom(16, ICON_LIGHT), true);
        btnClearTerminal.setOnAction(e -> console.clear());

        HBox runBar = new HBox(10, btnRunExample, btnShowParseTree, btnTranslate, btnClearTerminal);
        runBar.setPadding(new Insets(10, 0, 0, 0));
        runBar.setAlignment(Pos.CENTER_LEFT);

        VBox box = new VBox(10, title, top, header, table, runBar, new Label("Terminal:"), console);
        box.setPadding(new Insets(10));
        return box;
    }

    // ===================== ÁRBOL DE PARSEO =====================

    private void showParseTreeWindow(Path file, TextArea console) throws Exception {
        // Reads and parses only this file; imported libraries are not merged here, unlike the
        // translate path, so line numbers match the file directly.
        String source = Files.readString(file);

        Proyecto1RJRLexer lexer = new Proyecto1RJRLexer(CharStreams.fromString(source));
        ErrorListenerRJR lexerErrors = new ErrorListenerRJR("LEXICO");
        // Removing the default listeners stops ANTLR from printing errors to stderr; the
        // ErrorListenerRJR instances collect them instead, separated into lexical and syntax
        // errors.
        lexer.removeErrorListeners();
        lexer.addErrorListener(lexerErrors);

        CommonTokenStream tokens = new CommonTokenStream(lexer);

        Proyecto1RJRParser parser = new Proyecto1RJRParser(tokens);
        ErrorListenerRJR parserErrors = new ErrorListenerRJR("SINTACTICO");
        parser.removeErrorListeners();
        parser.addErrorListener(parserErrors);

        // prog is the start rule. Parsing always runs to the end and the error listeners are
        // checked afterwards, so every error in the file is gathered in one pass.
        ParseTree tree = parser.prog();

        if (lexerErrors.tieneErrores() || parserErrors.tieneErrores()) {
            List<ErrorInfoRJR> lista = new ArrayList<>();
            lista.addAll(lexerErrors.getErrores());
            lista.addAll(parserErrors.getErrores());

            console.appendText("\n=== NO SE PUEDE MOSTRAR EL ARBOL DE PARSEO ===\n");
            console.appendText("Archivo: " + file.toAbsolutePath() + "\n");
            console.appendText("Se encontraron errores lexicos o sintacticos.\n");
            console.appendText("Se abrira la ventana visual de errores para corregir el archivo.\n");

            // The error window gets the source text and the file path so the user can correct the
            // file; returning here keeps the tree window from opening for input that did not
            // parse.
            ErrorWindowRJR.mostrar(source, lista, file);
            return;
        }

        console.appendText("\n=== ARBOL DE PARSEO GENERADO ===\n");
        console.appendText("Archivo: " + file.toAbsolutePath() + "\n");
        console.appendText("Ventana abierta con ParseTreeViewerRJR.\n");

        ParseTreeViewerRJR.mostrar(tree, parser);
    }


    // ===================== TAB TRADUCCION JAVA =====================

    private Pane buildTranslationTab() {
        Label title = new Label("Traduccion automatica del lenguaje RJR a Java");
        title.getStyleClass().add("title");

        // Read-only area that explains the translation before one exists and then shows the paths
        // and class name of the last result.
        traduccionInfoArea = new TextArea();
        traduccionInfoArea.setEditable(false);
        traduccionInfoArea.setPrefRowCount(5);
        traduccionInfoArea.setText("Aqui se mostrara la traduccion cuando pulses 'Traducir automaticamente' desde la pestana Tokens.\nLa traduccion no reemplaza el analisis: primero se validan tokens, parser y semantica.");

        traduccionOriginalArea = new TextArea();
        traduccionOriginalArea.setEditable(false);
        // Wrapping is off in both code areas so that lines of the original and the generated Java
        // keep their layout and can be compared side by side.
        traduccionOriginalArea.setWrapText(false);
        traduccionOriginalArea.setPrefRowCount(20);

        traduccionJavaArea = new TextArea();
        traduccionJavaArea.setEditable(false);
        traduccionJavaArea.setWrapText(false);
        traduccionJavaArea.setPrefRowCount(20);

        VBox left = new VBox(8, new Label("Codigo RJR original:"), traduccionOriginalArea);
        VBox right = new VBox(8, new Label("Codigo Java generado:"), traduccionJavaArea);

        HBox editors = new HBox(10, left, right);
        HBox.setHgrow(left, Priority.ALWAYS);
        HBox.setHgrow(right, Priority.ALWAYS);
        left.setMaxWidth(Double.MAX_VALUE);
        right.setMaxWidth(Double.MAX_VALUE);

        btnEjecutarTraduccion = makeButton("Ejecutar traduccion", SvgIcons.play(16, ICON_LIGHT), false);
        btnEjecutarTraduccion.setDisable(true);
        btnEjecutarTraduccion.setOnAction(e -> ejecutarTraduccionGenerada());

        Button btnClear = makeButton("Limpiar traduccion", SvgIcons.broom(16, ICON_LIGHT), true);
        btnClear.setOnAction(e -> {
            traduccionInfoArea.clear();
            traduccionOriginalArea.clear();
            traduccionJavaArea.clear();
            ultimoResultadoTraduccion = null;
            if (btnEjecutarTraduccion != null) btnEjecutarTraduccion.setDisable(true);
        });

        HBox accionesTraduccion = new HBox(10, btnEjecutarTraduccion, btnClear);
        accionesTraduccion.setAlignment(Pos.CENTER_LEFT);

        VBox box = new VBox(10, title, traduccionInfoArea, editors, accionesTraduccion);
        box.setPadding(new Insets(10));
        return box;
    }

    /**
     * Stores the result for the execute button and fills the three areas with the paths, the
     * original RJR text and the generated Java. The null checks on the fields cover a call made
     * before buildTranslationTab has run.
     */
    private void actualizarPestanaTraduccion(ResultadoTraduccionRJR resultado) {
        ultimoResultadoTraduccion = resultado;

        if (btnEjecutarTraduccion != null) {
            btnEjecutarTraduccion.setDisable(resultado == null);
        }

        if (traduccionInfoArea != null) {
            traduccionInfoArea.setText(
                    "Traduccion generada correctamente.\n"
                    + "Archivo original: " + resultado.archivoOriginal.toAbsolutePath() + "\n"
                    + "Archivo .rjr: " + resultado.archivoRjr.toAbsolutePath() + "\n"
                    + "Archivo .java: " + resultado.archivoJava.toAbsolutePath() + "\n"
                    + "Clase Java: " + resultado.nombreClase
            );
        }
        if (traduccionOriginalArea != null) traduccionOriginalArea.setText(resultado.codigoOriginal);
        if (traduccionJavaArea != null) traduccionJavaArea.setText(resultado.codigoJava);
    }

    /**
     * Opens the translation window for the last result. The Java file is checked again because the
     * user may have deleted the output folder after translating.
     */
    private void ejecutarTraduccionGenerada() {
        try {
            if (ultimoResultadoTraduccion == null) {
                alert("No hay traduccion generada", "Primero pulsa 'Traducir automaticamente' para generar el archivo Java.");
                return;
            }

            if (!Files.exists(ultimoResultadoTraduccion.archivoJava)) {
                alert("No existe el archivo Java", "No se encontro el archivo generado:\n" + ultimoResultadoTraduccion.archivoJava.toAbsolutePath());
                return;
            }

            // The output folder passed on is the parent of the .java file, that is the RJR_TRADnn
            // folder created by traducirYGuardar, which also holds the .txt and .rjr copies.
            VentanaTraduccionRJR.mostrar(
                    ultimoResultadoTraduccion.codigoOriginal,
                    ultimoResultadoTraduccion.codigoJava,
                    ultimoResultadoTraduccion.archivoJava,
                    ultimoResultadoTraduccion.archivoRjr,
                    ultimoResultadoTraduccion.archivoJava.getParent(),
                    ultimoResultadoTraduccion.nombreClase
            );
        } catch (Exception ex) {
            alert("Error ejecutando traduccion", ex.getMessage());
        }
    }

    /**
     * Valida léxico, sintaxis y semántica desde la pestaña Tokens.
     * Si todo está bien, traduce el archivo cargando imports desde TRAE_UTENSILIOS.
     */
    private ResultadoTraduccionRJR analizarYTraducirDesdeIDE(Path archivoOriginal) throws Exception {
        String inputOriginal = Files.readString(archivoOriginal);
        // The merged text holds every imported library first and this file's own text last; the
        // original text is kept separately because error windows and the saved copies use only the
        // file itself.
        String inputConImports = cargarCodigoConImports(archivoOriginal);

        Proyecto1RJRLexer lexer = new Proyecto1RJRLexer(CharStreams.fromString(inputConImports));
        // Lineas del propio archivo (el codigo importado queda antes): la ventana de errores edita el archivo.
        lexer.setLine(1 - App.lineasAntesDelArchivo(inputConImports, inputOriginal));
        ErrorListenerRJR lexerErrors = new ErrorListenerRJR("LEXICO");
        lexer.removeErrorListeners();
        lexer.addErrorListener(lexerErrors);

        CommonTokenStream tokens = new CommonTokenStream(lexer);
        // fill lexes the whole input before parsing starts, so every lexical error is already
        // recorded in lexerErrors when the parser runs.
        tokens.fill();

        Proyecto1RJRParser parser = new Proyecto1RJRParser(tokens);
        ErrorListenerRJR parserErrors = new ErrorListenerRJR("SINTACTICO");
        parser.removeErrorListeners();
        parser.addErrorListener(parserErrors);

        Proyecto1RJRParser.ProgContext tree = parser.prog();

        // Lexical and syntax errors are reported together, lexer errors first, and semantic
        // analysis is skipped because the tree is not reliable after a failed parse.
        if (lexerErrors.tieneErrores() || parserErrors.tieneErrores()) {
            List<ErrorInfoRJR> lista = new ArrayList<>();
            lista.addAll(lexerErrors.getErrores());
            lista.addAll(parserErrors.getErrores());
            // Each error is passed through App.ubicarError with both the merged and the original
            // text, so positions refer to the file that the error window edits.
            lista.replaceAll(e -> App.ubicarError(e, inputConImports, inputOriginal));
            ErrorWindowRJR.mostrar(inputOriginal, lista, archivoOriginal);
            // Throwing is how the pipeline stops: the translate button's catch prints this message
            // and shows it, and no translation folder is created.
            throw new RuntimeException("No se puede traducir porque existen errores lexicos o sintacticos.");
        }

        SemanticAnalyzerRJR semanticAnalyzer = new SemanticAnalyzerRJR();
        // The semantic analyzer sees the whole merged program, so names defined in imported
        // libraries are known while checking the main file.
        List<ErrorInfoRJR> semanticErrors = semanticAnalyzer.analizar(tree);
        semanticErrors.replaceAll(e -> App.ubicarError(e, inputConImports, inputOriginal));
        if (!semanticErrors.isEmpty()) {
            ErrorWindowRJR.mostrar(inputOriginal, semanticErrors, archivoOriginal);
            throw new RuntimeException("No se puede traducir porque existen errores semanticos.");
        }

        // The visitor walks the validated tree before the text translation starts; an exception
        // thrown from it also reaches the translate button's catch and stops the translation.
        VisitorFaseIIIRJR visitor = new VisitorFaseIIIRJR();
        visitor.visit(tree);

        // Only the original text is passed on; traducirYGuardar merges the imports again itself to
        // build the Java code.
        return traducirYGuardar(archivoOriginal, inputOriginal);
    }

    // ===================== TAB 2: EDITOR Y CREADOR DE EJEMPLOS =====================

    private Pane buildExamplesEditorTab() {
        Label title = new Label("Editor y creador de ejemplos (.txt)");
        title.getStyleClass().add("title");

        // Examples written here are plain .txt files in src/test, the same folder that both combo
        // boxes list.
        Label subtitle = new Label("Crea, edita y guarda ejemplos directamente en la carpeta src/test. Luego puedes usarlos desde la pestaña Tokens con las mismas opciones y validaciones.");
        subtitle.setWrapText(true);
        subtitle.setStyle("""
            -fx-font-size: 13px;
            -fx-text-fill: #0B2E4F;
            -fx-background-color: #EAF2FF;
            -fx-padding: 10;
            -fx-background-radius: 10;
            """);

        ComboBox<String> examplesCombo = new ComboBox<>();
        examplesCombo.setPrefWidth(420);
        examplesCombo.setPromptText("Elegir ejemplo existente de src/test...");
        // This combo has no value listener, so picking a name only takes effect when "Cargar
        // ejemplo" is pressed.
        refreshPreloaded(examplesCombo);

        TextField fileNameField = new TextField();
        fileNameField.setPromptText("Nombre del archivo, por ejemplo: cp11_mi_ejemplo.txt");
        fileNameField.setPrefWidth(360);

        TextArea editorArea = new TextArea();
        editorArea.setWrapText(false);
        editorArea.setPrefRowCount(26);
        editorArea.setPromptText("Escribe aqui el codigo del ejemplo usando la gramatica actual...");
        editorArea.setStyle("""
            -fx-font-family: "Consolas";
            -fx-font-size: 13px;
            """);

        TextArea infoArea = new TextArea();
        infoArea.setEditable(false);
        infoArea.setPrefRowCount(7);
        infoArea.setWrapText(true);
        infoArea.setText("Ruta de guardado: " + testFolder.toAbsolutePath() + "\nReglas:\n"
                + "- El nombre debe terminar en .txt.\n"
                + "- No se permiten rutas externas, barras / ni barras invertidas \\.\n"
                + "- El contenido se guarda en src/test para que aparezca junto con los otros ejemplos.");

        Button btnRefresh = makeButton("Refrescar lista", SvgIcons.refresh(16, ICON_LIGHT), true);
        btnRefresh.setOnAction(e -> refreshPreloaded(examplesCombo));

        Button btnLoad = makeButton("Cargar ejemplo", SvgIcons.folder(16, ICON_LIGHT), true);
        btnLoad.setOnAction(e -> {
            try {
                String selected = examplesCombo.getValue();
                if (selected == null || selected.isBlank()) {
                    alert("No hay ejemplo seleccionado", "Selecciona un archivo .txt de la lista.");
                    return;
                }

                // normalize removes ".." segments before the startsWith check, so a combo value
                // that would resolve outside src/test, such as "../x.txt", is refused along with
                // files that do not exist.
                Path file = testFolder.resolve(selected).normalize();
                if (!file.startsWith(testFolder.normalize()) || !Files.exists(file)) {
                    alert("Archivo no valido", "No se encontro el ejemplo dentro de src/test.");
                    return;
                }

                fileNameField.setText(file.getFileName().toString());
                editorArea.setText(Files.readString(file));
                // Loading an example also selects it for the Tokens tab through the shared
                // selectedTxt field.
                selectedTxt = file;
                infoArea.setText("Ejemplo cargado correctamente:\n" + file.toAbsolutePath());
            } catch (Exception ex) {
                alert("Error cargando ejemplo", ex.getMessage());
            }
        });

        Button btnNew = makeButton("Nuevo ejemplo", SvgIcons.pencil(16, ICON_LIGHT), true);
        // Clears the editor and the shared selection; nothing is written to disk until "Guardar
        // ejemplo" runs.
        btnNew.setOnAction(e -> {
            examplesCombo.getSelectionModel().clearSelection();
            fileNameField.clear();
            editorArea.clear();
            selectedTxt = null;
            infoArea.setText("Nuevo ejemplo listo. Escribe el nombre del .txt y el contenido del programa.\n"
                    + "Ruta de guardado: " + testFolder.toAbsolutePath());
        });

        Button btnSave = makeButton("Guardar ejemplo", SvgIcons.save(16, ICON_LIGHT), false);
        btnSave.setOnAction(e -> {
            try {
                // Creates src/test on first use so that writing the first example does not fail
                // for a missing folder.
                if (!Files.exists(testFolder)) {
                    Files.createDirectories(testFolder);
                }

                // validarNombreEjemplo throws IllegalArgumentException on bad names; the catch
                // below shows its message, so the rules reach the user without extra checks.
                String cleanName = validarNombreEjemplo(fileNameField.getText());
                Path file = testFolder.resolve(cleanName).normalize();

                // testFolder is built from an absolute projectRoot, so both checks compare the
                // same absolute folder; together with the name rules they keep the write inside
                // src/test.
                if (!file.startsWith(testFolder.toAbsolutePath().normalize()) && testFolder.isAbsolute()) {
                    alert("Nombre no valido", "El archivo debe guardarse solamente dentro de src/test.");
                    return;
                }
                if (!file.startsWith(testFolder.normalize())) {
                    alert("Nombre no valido", "El archivo debe guardarse solamente dentro de src/test.");
                    return;
                }

                // writeString creates the file or overwrites an existing example with the same
                // name without asking.
                Files.writeString(file, editorArea.getText());
                selectedTxt = file;
                // The list is refreshed before setting the value so the new name is already among
                // the combo items when it is selected.
                refreshPreloaded(examplesCombo);
                examplesCombo.setValue(cleanName);

                infoArea.setText("Ejemplo guardado correctamente.\nArchivo: " + file.toAbsolutePath()
                        + "\n\nAhora puedes ir a la pestaña Tokens, refrescar la lista y ejecutar este ejemplo.");

                alert("Listo", "Se guardo el ejemplo en:\n" + file.toAbsolutePath());
            } catch (Exception ex) {
                alert("Error guardando ejemplo", ex.getMessage());
            }
        });

        Button btnClear = makeButton("Limpiar editor", SvgIcons.broom(16, ICON_LIGHT), true);
        btnClear.setOnAction(e -> editorArea.clear());

        Button btnUseInTokens = makeButton("Usar en Tokens", SvgIcons.play(16, ICON_LIGHT), false);
        // Needs a saved file under the current name. It only sets selectedTxt and switches to tab
        // 0; the Tokens combo is not changed, and picking something there later replaces this
        // selection through its listener.
        btnUseInTokens.setOnAction(e -> {
            try {
                String cleanName = validarNombreEjemplo(fileNameField.getText());
                Path file = testFolder.resolve(cleanName).normalize();
                if (!Files.exists(file)) {
                    alert("Ejemplo no guardado", "Primero guarda el archivo para poder usarlo desde la pestaña Tokens.");
                    return;
                }

                selectedTxt = file;
                if (mainTabs != null) {
                    mainTabs.getSelectionModel().select(0);
                }

                alert("Ejemplo seleccionado", "El ejemplo quedo seleccionado internamente para analizarlo o traducirlo desde la pestaña Tokens.\nSi no aparece en la lista, pulsa 'Refrescar lista'.");
            } catch (Exception ex) {
                alert("Error seleccionando ejemplo", ex.getMessage());
            }
        });

        HBox selectorBar = new HBox(10, examplesCombo, btnRefresh, btnLoad, btnNew);
        selectorBar.setPadding(new Insets(10, 0, 0, 0));
        selectorBar.setAlignment(Pos.CENTER_LEFT);

        HBox nameBar = new HBox(10, new Label("Nombre del .txt:"), fileNameField, btnSave, btnClear, btnUseInTokens);
        nameBar.setAlignment(Pos.CENTER_LEFT);

        VBox editorBox = new VBox(8, new Label("Contenido del ejemplo:"), editorArea);
        VBox infoBox = new VBox(8, new Label("Estado:"), infoArea);

        HBox body = new HBox(10, editorBox, infoBox);
        HBox.setHgrow(editorBox, Priority.ALWAYS);
        editorBox.setMaxWidth(Double.MAX_VALUE);
        infoBox.setPrefWidth(360);

        VBox box = new VBox(10, title, subtitle, selectorBar, nameBar, body);
        box.setPadding(new Insets(10));
        return box;
    }

    /**
     * Worked example: " ejemplo 1 " becomes "ejemplo 1", gets ".txt" added, and matches the final
     * pattern. "a/b.txt" fails on the slash check, and "a..b.txt" fails on "..", even though it
     * has no path segment.
     */
    private String validarNombreEjemplo(String nombre) {
        if (nombre == null || nombre.trim().isBlank()) {
            throw new IllegalArgumentException("Debes escribir un nombre para el archivo .txt.");
        }

        String limpio = nombre.trim();
        if (limpio.contains("/") || limpio.contains("\\")) {
            throw new IllegalArgumentException("El nombre no debe contener rutas, / ni \\.");
        }
        if (limpio.contains("..")) {
            throw new IllegalArgumentException("El nombre no debe contener '..'.");
        }
        // The suffix check ignores case, so a name that already ends in .txt is left as is and
        // never gets a second extension.
        if (!limpio.toLowerCase().endsWith(".txt")) {
            limpio = limpio + ".txt";
        }
        // Allows only letters, digits, underscore, space, dot, parentheses and hyphen before
        // ".txt", which keeps path separators and shell characters out of the name.
        if (!limpio.matches("[a-zA-Z0-9_ .()-]+\\.txt")) {
            throw new IllegalArgumentException("Usa un nombre simple: letras, numeros, espacios, guiones, parentesis o guion bajo.");
        }
        return limpio;
    }

    // ===================== TAB 3: PALABRAS RESERVADAS =====================

    private Pane buildKeywordsTab() {

        Label title = new Label("Editor de palabras reservadas (.g4): original vs palabra del lenguaje");
        title.getStyleClass().add("title");

        TableView<KeywordRow> table = new TableView<>(keywordRows);
        // The table itself is not editable; changes go through the dialog opened by the pencil
        // button in each row.
        table.setEditable(false);
        table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

        TableColumn<KeywordRow, String> c0 = new TableColumn<>("Instruccion original");
        c0.setCellValueFactory(d -> d.getValue().original);
        c0.setPrefWidth(220);

        TableColumn<KeywordRow, String> c1 = new TableColumn<>("Token");
        c1.setCellValueFactory(d -> d.getValue().token);
        c1.setPrefWidth(220);

        TableColumn<KeywordRow, String> c2 = new TableColumn<>("Palabra del lenguaje");
        c2.setCellValueFactory(d -> d.getValue().literal);
        c2.setPrefWidth(360);

        TableColumn<KeywordRow, Void> c3 = new TableColumn<>("Editar");
        c3.setPrefWidth(90);
        // Cells are reused as the table scrolls, so the row is looked up by getIndex when the
        // button is clicked, not when the cell is created.
        c3.setCellFactory(col -> new TableCell<>() {
            private final Button btn = makeIconOnlyButton(SvgIcons.pencil(16, ICON_LIGHT), true);
            {
                btn.setOnAction(e -> {
                    KeywordRow row = getTableView().getItems().get(getIndex());
                    showEditDialog(row);
                });
            }
            @Override
            protected void updateItem(Void item, boolean empty) {
                super.updateItem(item, empty);
                // Empty rows beyond the data get no graphic, so edit buttons only appear next to
                // real keyword rows.
                setGraphic(empty ? null : btn);
                setAlignment(Pos.CENTER);
            }
        });

        table.getColumns().setAll(c0, c1, c2, c3);

        TextArea console = new TextArea();
        console.setEditable(false);
        console.setPrefRowCount(10);

        Button btnReload = makeButton("Recargar .g4", SvgIcons.refresh(16, ICON_LIGHT), true);
        // safe accepts this::loadKeywords because ThrowingRunnable declares Exception, and it
        // shows any failure as an alert with the given title.
        btnReload.setOnAction(e -> safe(this::loadKeywords, "Error recargando .g4"));

        Button btnSaveG4 = makeButton("Guardar .g4", SvgIcons.save(16, ICON_LIGHT), false);
        btnSaveG4.setOnAction(e -> safe(() -> {

            // Only rows whose token was changed become renames. Example: oldToken CUCHARADA edited
            // to TAZA gives renameMap {CUCHARADA=TAZA}, while untouched rows add nothing.
            Map<String, String> renameMap = new LinkedHashMap<>();
            for (KeywordRow row : keywordRows) {
                String oldT = row.oldToken.get().trim();
                String newT = row.token.get().trim();
                if (!oldT.equals(newT)) renameMap.put(oldT, newT);
            }

            // Every row contributes its final token and literal, including rows that were not
            // edited; LinkedHashMap keeps table order, and if two rows end with the same token the
            // later row's literal wins.
            Map<String, String> literalMap = new LinkedHashMap<>();
            for (KeywordRow row : keywordRows) {
                String tokenFinal = row.token.get().trim();
                String literalFinal = row.literal.get().trim();
                literalMap.put(tokenFinal, literalFinal);
            }

            // The renames and the literals are written to the grammar in one call; G4KeywordEditor
            // receives the maps in table order.
            G4KeywordEditor.applyRenamesAndLiterals(g4File, renameMap, literalMap);

            // After a successful write the new token becomes the baseline, so saving again does
            // not try to rename a token that no longer exists under its old name.
            for (KeywordRow row : keywordRows) {
                row.oldToken.set(row.token.get());
            }

            alert("Listo", "Se guardo el .g4.\nSi renombraste tokens: pulsa 'Actualizar clases ANTLR' para regenerar.");
        }, "Error guardando .g4"));

        Button btnGen = makeButton("Actualizar clases ANTLR", SvgIcons.refresh(16, ICON_LIGHT), false);
        // Regenerates and recompiles the ANTLR classes from the saved grammar through Maven,
        // printing output into this tab's console.
        btnGen.setOnAction(e -> runMaven(console, List.of("cmd", "/c", "mvn clean generate-sources compile")));

        Button btnExec = makeButton("Ejecutar prueba", SvgIcons.play(16, ICON_LIGHT), true);
        // Always runs App on the same bundled example, cp1_basico_aritmetica.txt, as a quick check
        // that the grammar still accepts it.
        btnExec.setOnAction(e -> runMaven(
                console,
                List.of("cmd", "/c", "mvn exec:java \"-Dexec.mainClass=compiladores.App\" \"-Dexec.args=src/test/cp1_basico_aritmetica.txt\"")
        ));

        Button btnClearTerminal = makeButton("Limpiar terminal", SvgIcons.broom(16, ICON_LIGHT), true);
        btnClearTerminal.setOnAction(e -> console.clear());

        HBox buttons = new HBox(10, btnReload, btnSaveG4, btnGen, btnExec, btnClearTerminal);
        buttons.setPadding(new Insets(10, 0, 0, 0));
        buttons.setAlignment(Pos.CENTER_LEFT);

        VBox box = new VBox(10, title, table, buttons, new Label("Consola:"), console);
        box.setPadding(new Insets(10));
        return box;
    }

    /**
     * Edits only the row in memory: OK with a blank field keeps that field's old value, Cancel or
     * closing the dialog changes nothing, and the grammar changes only when Guardar .g4 runs.
     */
    private void showEditDialog(KeywordRow row) {

        Dialog<ButtonType> dialog = new Dialog<>();
        dialog.setTitle("Editar token y palabra del lenguaje");
        dialog.setHeaderText(null);

        TextField tokenField = new TextField(row.token.get());
        TextField literalField = new TextField(row.literal.get());

        tokenField.setPromptText("TOKEN (MAYUSCULAS, _, numeros)");
        literalField.setPromptText("Palabra del lenguaje (literal) (ej: CUCHARADA)");

        // Muestra la instrucción original asociada al token, por ejemplo: int, +, if, etc.
        Label info = new Label(
                "Instruccion original: " + row.original.get() + "\n" +
                "Token actual: " + row.token.get() + "\n" +
                "Nota: si cambias el TOKEN, se actualiza en todo el .g4 al guardar."
        );

        GridPane gp = new GridPane();
        gp.setHgap(10);
        gp.setVgap(10);
        gp.setPadding(new Insets(10));

        gp.add(info, 0, 0, 2, 1);
        gp.add(new Label("TOKEN:"), 0, 1);
        gp.add(tokenField, 1, 1);

        gp.add(new Label("LITERAL:"), 0, 2);
        gp.add(literalField, 1, 2);

        dialog.getDialogPane().setContent(gp);
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

        dialog.showAndWait().ifPresent(bt -> {
            if (bt == ButtonType.OK) {
                String newToken = tokenField.getText().trim();
                String newLiteral = literalField.getText().trim();

                if (!newToken.isBlank()) row.token.set(newToken);
                if (!newLiteral.isBlank()) row.literal.set(newLiteral);
            }
        });
    }

    /**
     * Rebuilds the keyword table from the grammar. When the file is missing the table is emptied
     * instead of failing. Each row starts with oldToken equal to token, so no rename is pending
     * after a reload.
     */
    private void loadKeywords() throws Exception {
        if (!Files.exists(g4File)) {
            keywordRows.clear();
            return;
        }

        // The returned map is keyed by token name with the literal as value; its iteration order
        // becomes the row order in the table.
        Map<String, String> map = G4KeywordEditor.readKeywordLiterals(g4File);

        // El .g4 contiene TOKEN => literal del lenguaje.
        // La columna "Instruccion original" se obtiene invirtiendo el mapa instrucción -> token;
        // si el token no aparece en el mapa queda vacía.
        Map<String, String> origMap = originalToToken(); // original instrucción -> token
        // Inverts originalToToken so a token such as CUCHARADA shows "int" as its original
        // instruction. Values in that map are all distinct, so no entry is lost in the inversion.
        Map<String, String> tokenToOriginal = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : origMap.entrySet()) {
            tokenToOriginal.put(e.getValue(), e.getKey());
        }

        keywordRows.setAll(
                map.entrySet().stream().map(e -> {
                    String tokenFromFile = e.getKey();
                    String literal = e.getValue();

                    // A token missing from the fixed map, or renamed away from the names used
                    // there, gets an empty "Instruccion original" cell.
                    String original = tokenToOriginal.getOrDefault(tokenFromFile, "");

                    // oldToken / token quedan iguales al token REAL del archivo.
                    // Así Guardar .g4 sí actualiza el token en TODO el archivo cuando lo editas.
                    return new KeywordRow(original, tokenFromFile, tokenFromFile, literal);
                }).toList()
        );
    }

    /**
     * Mapa: INSTRUCCIÓN ORIGINAL -> TOKEN actual.
     * Por ejemplo: int -> CUCHARADA, + -> JUNTAR, if -> PRUEBA_SAZON.
     */
    private Map<String, String> originalToToken() {
        // Fixed table of 35 pairs using the token names as written in this code. It does not
        // follow renames saved to the grammar, so the original column only matches tokens that
        // keep these names.
        Map<String, String> m = new LinkedHashMap<>();
        m.put("int", "CUCHARADA");
        m.put("float", "CHORRITO");
        m.put("string", "RECETARIO");
        m.put("bool", "FUEGO");
        m.put("true", "ENCENDIDO");
        m.put("false", "APAGADO");
        m.put("declare", "RESERVA");
        m.put("assign", "MARINAR");
        m.put("+", "JUNTAR");
        m.put("-", "RETIRAR");
        m.put("*", "BATIR");
        m.put("/", "REPARTIR");
        m.put("mold", "MOLDE");
        m.put(">", "SE_PASA");
        m.put("<", "SE_QUEDA");
        m.put("==", "SABE_IGUAL");
        m.put("!=", "NO_SABE_IGUAL");
        m.put(">=", "NO_LE_FALTA");
        m.put("<=", "NO_SE_PASA");
        m.put("and", "Y_TAMBIEN");
        m.put("not", "NI_DE_BROMA");
        m.put("if", "PRUEBA_SAZON");
        m.put("else", "PLAN_B");
        m.put("while", "A_FUEGO_LENTO");
        m.put("for", "RITUAL_DE_COCINA");
        m.put("break", "APAGA_FUEGO");
        m.put("continue", "SIGUE_REMOVIENDO");
        m.put("return", "SIRVE_YA");
        m.put("function", "RECETA_MAESTRA");
        m.put("void", "SIN_PLATO");
        m.put("params", "INGREDIENTES");
        m.put("call", "PREPARAR");
        m.put("input", "PREGUNTA_AL_CLIENTE");
        m.put("print", "SACA_AL_MOSTRADOR");
        m.put("import", "TRAE_UTENSILIOS");
        return m;
    }

    // ===================== IMPORTS: TRAE_UTENSILIOS =====================

    /**
     * Carga el archivo principal y, recursivamente, todos los imports con TRAE_UTENSILIOS.
     * Esto permite programa principal + librerías externas como un solo bloque semántico.
     */
    private String cargarCodigoConImports(Path archivoPrincipal) throws Exception {
        // A new visited set is created for each top-level load, so separate translations do not
        // affect each other's import tracking.
        Set<Path> visitados = new LinkedHashSet<>();
        return cargarCodigoConImportsRecursivo(archivoPrincipal.toAbsolutePath().normalize(), visitados);
    }

    /**
     * Returns the merged text for one file: each imported file's merged text under a header
     * comment, then this file's own text last.
     */
    private String cargarCodigoConImportsRecursivo(Path archivoActual, Set<Path> visitados) throws Exception {
        archivoActual = archivoActual.toAbsolutePath().normalize();

        // Diamond example: A imports B and C, and both import D. D's text appears once, under B;
        // the call under C returns an empty string, although C's section still gets its own header
        // lines.
        if (visitados.contains(archivoActual)) {
            // Si ya fue importado una vez, lo ignoramos para evitar importaciones circulares infinitas.
            return "";
        }

        visitados.add(archivoActual);

        // A missing import throws, and that exception stops the whole translation with the missing
        // absolute path in the message.
        if (!Files.exists(archivoActual)) {
            throw new RuntimeException("No existe el archivo importado: " + archivoActual);
        }

        String codigoActual = Files.readString(archivoActual);
        // Relative import paths are resolved against the folder of the file that contains the
        // import, not the working directory.
        List<Path> imports = extraerImports(codigoActual, archivoActual.getParent());

        StringBuilder codigoFinal = new StringBuilder();

        // Primero se cargan las librerías importadas y luego el programa principal.
        for (Path importado : imports) {
            // Imports are merged depth-first in the order they appear, so a library's own imports
            // come before the library, and the main file's text is always last in the result.
            codigoFinal.append("// ==========================================\n");
            codigoFinal.append("// CODIGO CARGADO DESDE LIBRERIA EXTERNA: ").append(importado.getFileName()).append("\n");
            codigoFinal.append("// ==========================================\n\n");
            codigoFinal.append(cargarCodigoConImportsRecursivo(importado, visitados));
            codigoFinal.append("\n\n");
        }

        codigoFinal.append("// ==========================================\n");
        codigoFinal.append("// CODIGO PRINCIPAL: ").append(archivoActual.getFileName()).append("\n");
        codigoFinal.append("// ==========================================\n\n");
        codigoFinal.append(codigoActual);

        return codigoFinal.toString();
    }

    private List<Path> extraerImports(String codigo, Path carpetaBase) {
        List<Path> imports = new ArrayList<>();

        // Builds the pattern from the import keyword's current literal: the keyword, whitespace, a
        // double-quoted path, and a trailing comma or semicolon. Example: TRAE_UTENSILIOS
        // "lib/mate.txt", gives group 1 = lib/mate.txt when the literal is TRAE_UTENSILIOS.
        String traeUtensilios = literalActual("TRAE_UTENSILIOS", "TRAE_UTENSILIOS");
        Pattern patron = Pattern.compile(
                Pattern.quote(traeUtensilios) + "\\s+\"([^\"]+)\"\\s*[,;]"
        );
        Matcher matcher = patron.matcher(codigo);

        // Every match in the text counts as an import, in order of appearance; duplicates are kept
        // here and removed later by the visited set.
        while (matcher.find()) {
            String rutaTexto = matcher.group(1).trim();
            Path ruta = Path.of(rutaTexto);

            if (!ruta.isAbsolute()) {
                ruta = carpetaBase.resolve(rutaTexto);
            }

            imports.add(ruta.toAbsolutePath().normalize());
        }

        return imports;
    }

    // ===================== TRADUCCION A JAVA =====================

    private ResultadoTraduccionRJR traducirYGuardar(Path archivoOriginal, String codigoOriginal) throws Exception {
        // Output goes to a "traducidos" folder next to the original file, created on first use.
        Path carpetaTraducidos = archivoOriginal.getParent().resolve("traducidos");

        if (!Files.exists(carpetaTraducidos)) {
            Files.createDirectories(carpetaTraducidos);
        }

        int contador = 1;
        Path carpetaSalida;

        // Finds the first RJR_TRADnn folder that does not exist yet. With RJR_TRAD01 and
        // RJR_TRAD02 present, the loop tries 01, 02, then 03 and stops there; %02d only pads, so
        // 100 gives RJR_TRAD100.
        do {
            String nombreCarpeta = String.format("RJR_TRAD%02d", contador);
            carpetaSalida = carpetaTraducidos.resolve(nombreCarpeta);
            contador++;
        } while (Files.exists(carpetaSalida));

        Files.createDirectories(carpetaSalida);

        // Example: "cp1_basico.txt" gives base name "cp1_basico" and class name "cp1_basico"; the
        // .java file must be named after the class for the generated code to compile.
        String nombreBase = quitarExtension(archivoOriginal.getFileName().toString());
        String nombreClase = limpiarNombreClase(nombreBase);

        Path archivoTxt  = carpetaSalida.resolve(nombreBase + ".txt");
        Path archivoRjr  = carpetaSalida.resolve(nombreBase + ".rjr");
        Path archivoJava = carpetaSalida.resolve(nombreClase + ".java");

        // The Java code is built from the merged text with imports, while the .txt and .rjr copies
        // hold only the original file's text.
        String codigoCompleto = cargarCodigoConImports(archivoOriginal);
        String codigoJava = traducirRjrAJava(codigoCompleto, nombreClase);

        Files.writeString(archivoTxt, codigoOriginal);
        Files.writeString(archivoRjr, codigoOriginal);
        Files.writeString(archivoJava, codigoJava);

        return new ResultadoTraduccionRJR(archivoOriginal, archivoTxt, archivoRjr, archivoJava, codigoOriginal, codigoJava, nombreClase);
    }

    /**
     * Sorts translated lines into two buffers: function definitions go to class level, every other
     * line into main. The type map is shared across all lines so input statements can pick a parse
     * method from earlier declarations.
     */
    private String traducirRjrAJava(String codigoRjr, String nombreClase) {
        StringBuilder funcionesJava = new StringBuilder();
        StringBuilder mainJava = new StringBuilder();
        Map<String, String> tiposVariables = new HashMap<>();
        // Looked up once here so the check for function headers uses the same literal as the
        // grammar currently compiled into the lexer.
        String RECETA_MAESTRA = literalActual("RECETA_MAESTRA", "RECETA_MAESTRA");

        String[] lineas = codigoRjr.split("\\R");
        boolean dentroFuncion = false;
        int nivelLlavesFuncion = 0;

        for (String linea : lineas) {
            // Blank lines are skipped before any other check, so they never open, close or count
            // toward a function body.
            String limpia = linea.trim();

            if (limpia.isEmpty()) continue;

            if (limpia.startsWith(RECETA_MAESTRA + " ")) {
                String traducidaFuncion = traducirLineaRjr(linea, tiposVariables);
                if (!traducidaFuncion.isBlank()) {
                    funcionesJava.append("    ").append(traducidaFuncion).append("\n");
                }

                dentroFuncion = true;
                // Brace count example: a header ending in "{" leaves the level at 1 and the body
                // follows. A one-line "{ ... }" header returns to 0 and closes at once. A header
                // without "{" stays open at 0, and the next line's "{" raises the level to 1.
                nivelLlavesFuncion += contarCaracteres(limpia, '{');
                nivelLlavesFuncion -= contarCaracteres(limpia, '}');

                // Con la llave '{' en la linea siguiente la funcion sigue abierta.
                if (nivelLlavesFuncion <= 0 && limpia.contains("{")) {
                    dentroFuncion = false;
                    funcionesJava.append("\n");
                }

                continue;
            }

            // Body lines are indented one level deeper than the header. The function ends on the
            // line where the brace count returns to 0, that is, the closing "}" line, which is
            // still appended.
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

            String traducida = traducirLineaRjr(linea, tiposVariables);
            if (!traducida.isBlank()) {
                mainJava.append("        ").append(traducida).append("\n");
            }
        }

        StringBuilder java = new StringBuilder();
        // Fixed skeleton: a shared static Scanner that the translated input statements read from,
        // the functions, then main holding all top-level statements.
        java.append("import java.util.Scanner;\n\n");
        java.append("public class ").append(nombreClase).append(" {\n");
        java.append("    public static Scanner scanner = new Scanner(System.in);\n\n");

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
     * Translates one RJR line into one Java line by whole-word replacement of the grammar's
     * current literals, then handles the statement forms in a fixed order. The literals are looked
     * up again on every call.
     */
    private String traducirLineaRjr(String linea, Map<String, String> tiposVariables) {
        String l = linea.trim();

        if (l.isEmpty()) return "";
        // Comment lines are returned unchanged before any replacement, so words inside them are
        // not translated.
        if (l.startsWith("//")) return l;

        // Vocabulario real actual del .g4
        String TRAE_UTENSILIOS      = literalActual("TRAE_UTENSILIOS", "TRAE_UTENSILIOS");

        // Each fallback equals the token name, which is what the word stays when the token has no
        // literal in the lexer's vocabulary.
        String CUCHARADA             = literalActual("CUCHARADA", "CUCHARADA");
        String CHORRITO           = literalActual("CHORRITO", "CHORRITO");
        String RECETARIO             = literalActual("RECETARIO", "RECETARIO");

        String FUEGO             = literalActual("FUEGO", "FUEGO");
        String SIN_PLATO              = literalActual("SIN_PLATO", "SIN_PLATO");
        String ENCENDIDO                = literalActual("ENCENDIDO", "ENCENDIDO");
        String APAGADO               = literalActual("APAGADO", "APAGADO");


        String RESERVA          = literalActual("RESERVA", "RESERVA");
        String MARINAR           = literalActual("MARINAR", "MARINAR");

        String RECETA_MAESTRA         = literalActual("RECETA_MAESTRA", "RECETA_MAESTRA");

        String PREPARAR            = literalActual("PREPARAR", "PREPARAR");

        String PRUEBA_SAZON      = literalActual("PRUEBA_SAZON", "PRUEBA_SAZON");
        String PLAN_B       = literalActual("PLAN_B", "PLAN_B");

        String A_FUEGO_LENTO       = literalActual("A_FUEGO_LENTO", "A_FUEGO_LENTO");

        String RITUAL_DE_COCINA         = literalActual("RITUAL_DE_COCINA", "RITUAL_DE_COCINA");
        String APAGA_FUEGO         = literalActual("APAGA_FUEGO", "APAGA_FUEGO");
        String SIGUE_REMOVIENDO     = literalActual("SIGUE_REMOVIENDO", "SIGUE_REMOVIENDO");

        String SIRVE_YA          = literalActual("SIRVE_YA", "SIRVE_YA");

        String PREGUNTA_AL_CLIENTE           = literalActual("PREGUNTA_AL_CLIENTE", "PREGUNTA_AL_CLIENTE");
        String SACA_AL_MOSTRADOR           = literalActual("SACA_AL_MOSTRADOR", "SACA_AL_MOSTRADOR");

        String JUNTAR              = literalActual("JUNTAR", "JUNTAR");
        String RETIRAR         = literalActual("RETIRAR", "RETIRAR");
        String BATIR         = literalActual("BATIR", "BATIR");
        String REPARTIR       = literalActual("REPARTIR", "REPARTIR");
        String MOLDE              = literalActual("MOLDE", "MOLDE");
        String SE_PASA                  = literalActual("SE_PASA", "SE_PASA");
        String SE_QUEDA                  = literalActual("SE_QUEDA", "SE_QUEDA");
        String SABE_IGUAL               = literalActual("SABE_IGUAL", "SABE_IGUAL");
        String NO_SABE_IGUAL               = literalActual("NO_SABE_IGUAL", "NO_SABE_IGUAL");
        String NO_LE_FALTA               = literalActual("NO_LE_FALTA", "NO_LE_FALTA");
        String NO_SE_PASA               = literalActual("NO_SE_PASA", "NO_SE_PASA");
        String Y_TAMBIEN               = literalActual("Y_TAMBIEN", "Y_TAMBIEN");
        String NI_DE_BROMA               = literalActual("NI_DE_BROMA", "NI_DE_BROMA");

        // import RJR: se ignora porque el IDE ya cargó y unió todos los imports.
        if (l.startsWith(TRAE_UTENSILIOS)) {
            // Imports were already merged into the text by cargarCodigoConImports, so the import
            // line only leaves a marker comment in the Java output.
            return "// Import RJR omitido en Java porque ya fue cargado por el analizador.";
        }

        // Comas finales de sentencias se tratan como punto y coma.
        l = l.replaceAll("^(.*),(\\s*(//.*)?)$", "$1;$2");

        // OJO: este orden es importante.
        // Primero palabras de control y tipos, luego operadores; los compuestos antes que los simples.
        l = reemplazarPalabra(l, PLAN_B, "else");
        // The regex just above turns a statement's last comma into a semicolon, keeping any
        // trailing // comment: "x = 1, // ok" becomes "x = 1; // ok", while "f(a, b)" stays the
        // same. Keywords and types are replaced before operators, and the relational operators are
        // replaced longest first.
        l = reemplazarPalabra(l, PRUEBA_SAZON, "if");
        l = reemplazarPalabra(l, A_FUEGO_LENTO, "while");
        l = reemplazarPalabra(l, RITUAL_DE_COCINA, "for");

        l = reemplazarPalabra(l, CUCHARADA, "int");
        l = reemplazarPalabra(l, CHORRITO, "double");
        l = reemplazarPalabra(l, RECETARIO, "String");
        l = reemplazarPalabra(l, FUEGO, "boolean");
        l = reemplazarPalabra(l, SIN_PLATO, "void");

        l = reemplazarPalabra(l, ENCENDIDO, "true");
        l = reemplazarPalabra(l, APAGADO, "false");

        // Operadores aritméticos.
        l = reemplazarPalabra(l, JUNTAR, "+");
        // MOLDE maps to the Java remainder operator % here.
        l = reemplazarPalabra(l, RETIRAR, "-");
        l = reemplazarPalabra(l, BATIR, "*");
        l = reemplazarPalabra(l, REPARTIR, "/");
        l = reemplazarPalabra(l, MOLDE, "%");

        // Operadores relacionales compuestos antes que los simples.
        l = reemplazarPalabra(l, NO_LE_FALTA, ">=");
        // Compound operators are replaced before > and <, following the order the existing comment
        // asks for.
        l = reemplazarPalabra(l, NO_SE_PASA, "<=");
        l = reemplazarPalabra(l, NO_SABE_IGUAL, "!=");
        l = reemplazarPalabra(l, SABE_IGUAL, "==");
        l = reemplazarPalabra(l, SE_PASA, ">");
        l = reemplazarPalabra(l, SE_QUEDA, "<");

        // Operadores lógicos.
        l = reemplazarPalabra(l, Y_TAMBIEN, "&&");
        l = reemplazarPalabra(l, NI_DE_BROMA, "!");

        // Funciones del lenguaje RJR.
        if (l.startsWith(RECETA_MAESTRA + " ")) {
            // Example: "RECETA_MAESTRA CUCHARADA sumar (CUCHARADA a) {" has already become
            // "RECETA_MAESTRA int sumar (int a) {", and this step plus the space cleanup gives
            // "public static int sumar(int a) {".
            l = l.replaceFirst(Pattern.quote(RECETA_MAESTRA) + "\\s+", "public static ");
            return limpiarEspaciosFuncion(l);
        }

        // Llamada a función: PREPARAR sumar(a, b); -> sumar(a, b);
        l = reemplazarPalabra(l, PREPARAR, "");
        // Example: "PREPARAR sumar(a, b);" becomes " sumar(a, b);" after the keyword is removed,
        // then "sumar(a, b);" after trimming.
        l = limpiarEspaciosFuncion(l);

        // RESERVA CUCHARADA edad;
        if (l.startsWith(RESERVA + " ")) {
            // Example: "RESERVA CUCHARADA edad;" has become "RESERVA int edad;" and ends as "int
            // edad;", with edad recorded as int for later input statements.
            l = l.replaceFirst(Pattern.quote(RESERVA) + "\\s+", "");
            registrarTipoVariable(l, tiposVariables);
            return l;
        }

        // MARINAR edad = edad JUNTAR 10;
        if (l.startsWith(MARINAR + " ")) {
            // The assignment keyword is simply dropped, leaving a plain Java assignment whose
            // operators were already translated.
            l = l.replaceFirst(Pattern.quote(MARINAR) + "\\s+", "");
            return l;
        }

        // SACA_AL_MOSTRADOR("...");
        if (l.startsWith(SACA_AL_MOSTRADOR)) {
            // Only the first occurrence is replaced, so the argument list is kept as written, for
            // example SACA_AL_MOSTRADOR("hola"); becomes System.out.println("hola");.
            l = l.replaceFirst(Pattern.quote(SACA_AL_MOSTRADOR), "System.out.println");
            return l;
        }

        // PREGUNTA_AL_CLIENTE(edad);
        if (l.startsWith(PREGUNTA_AL_CLIENTE)) {
            // Takes the text between the first "(" and the last ")". A variable with no recorded
            // declaration is read as a String. Example: with edad recorded as int, the output is
            // "edad = Integer.parseInt(scanner.nextLine());". The map has no scopes, so
            // declarations inside functions count too.
            String variable = l.substring(l.indexOf("(") + 1, l.lastIndexOf(")")).trim();
            String tipo = tiposVariables.getOrDefault(variable, "String");

            if ("int".equals(tipo)) {
                return variable + " = Integer.parseInt(scanner.nextLine());";
            } else if ("double".equals(tipo)) {
                return variable + " = Double.parseDouble(scanner.nextLine());";
            } else if ("boolean".equals(tipo)) {
                return variable + " = Boolean.parseBoolean(scanner.nextLine());";
            } else {
                return variable + " = scanner.nextLine();";
            }
        }

        // Control de flujo.
        if (l.startsWith(APAGA_FUEGO)) {
            // Everything after the keyword on the line is discarded and replaced with a fixed
            // statement.
            return "break;";
        }

        if (l.startsWith(SIGUE_REMOVIENDO)) {
            return "continue;";
        }

        // Only the keyword is swapped, so an expression that follows it stays: "SIRVE_YA total;"
        // becomes "return total;".
        if (l.startsWith(SIRVE_YA)) {
            l = l.replaceFirst(Pattern.quote(SIRVE_YA), "return");
            return l;
        }

        return l;
    }

    /**
     * Counts every occurrence, including ones inside string literals or comments on the line.
     */
    private int contarCaracteres(String texto, char caracter) {
        int total = 0;
        for (int i = 0; i < texto.length(); i++) {
            if (texto.charAt(i) == caracter) {
                total++;
            }
        }
        return total;
    }

    /**
     * Obtiene el lexema REAL del literal definido en la gramática con ANTLR.
     * Ejemplo:
     * si el .g4 tiene FUEGO: 'fuego', este método regresa "fuego".
     * Si el token no tiene literal, regresa el valor por defecto.
     */
    private String literalActual(String tokenName, String fallback) {
        Vocabulary vocab = Proyecto1RJRLexer.VOCABULARY;

        // Scans token types 0 to 500. ANTLR's Vocabulary returns null for types it does not
        // define, so those never match; the first type whose symbolic name matches and that has a
        // literal name wins.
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

    /**
     * ANTLR literal names keep their single quotes, so "'fuego'" becomes "fuego". The length check
     * means a string made of one quote is returned unchanged instead of being cut.
     */
    private String stripQuotes(String s) {
        if (s == null) return "";
        String x = s.trim();
        if (x.startsWith("'") && x.endsWith("'") && x.length() >= 2) {
            return x.substring(1, x.length() - 1);
        }
        return x;
    }

    /**
     * Removes spaces before "(", ";" and ")" and collapses runs of whitespace into one space. This
     * also applies inside string literals on the line.
     */
    private String limpiarEspaciosFuncion(String texto) {
        return texto
                .replaceAll("\\s+\\(", "(")
                .replaceAll("\\s+;", ";")
                .replaceAll("\\s+\\)", ")")
                .replaceAll("\\s{2,}", " ")
                .trim();
    }

    private String reemplazarPalabra(String texto, String buscar, String reemplazo) {
        // A blank search word would build a pattern that matches at every word boundary, so it
        // returns the text unchanged instead.
        if (buscar == null || buscar.isBlank()) return texto;

        // Pattern.quote treats the literal as plain text, and \b requires a word boundary on both
        // sides. quoteReplacement keeps characters such as $ in the replacement from being read as
        // group references.
        return texto.replaceAll(
                "\\b" + Pattern.quote(buscar) + "\\b",
                Matcher.quoteReplacement(reemplazo)
        );
    }

    private void registrarTipoVariable(String lineaJava, Map<String, String> tiposVariables) {
        String l = lineaJava.trim();

        // Only the first declared name is recorded: "int a, b;" maps a to int and leaves b without
        // an entry.
        Pattern patron = Pattern.compile("^(int|double|String|boolean)\\s+([a-zA-Z_][a-zA-Z0-9_]*)");
        Matcher matcher = patron.matcher(l);

        if (matcher.find()) {
            String tipo = matcher.group(1);
            String variable = matcher.group(2);
            tiposVariables.put(variable, tipo);
        }
    }

    /**
     * Cuts at the last dot: "cp1.basico.txt" gives "cp1.basico", and a name with no dot is
     * returned unchanged.
     */
    private String quitarExtension(String nombre) {
        int punto = nombre.lastIndexOf(".");
        if (punto == -1) return nombre;
        return nombre.substring(0, punto);
    }

    private String limpiarNombreClase(String nombre) {
        // Every character outside letters, digits and underscore becomes "_", so "mi ejemplo"
        // turns into "mi_ejemplo" and the length stays the same.
        String limpio = nombre.replaceAll("[^a-zA-Z0-9_]", "_");

        // Only an empty base name reaches this branch, for example a file named ".txt", whose base
        // name is "". The fallback also makes the charAt(0) below safe.
        if (limpio.isBlank()) limpio = "ProgramaRJR";

        // A Java class name cannot start with a digit, so "11demo" becomes "Programa_11demo".
        if (Character.isDigit(limpio.charAt(0))) {
            limpio = "Programa_" + limpio;
        }

        return limpio;
    }

    /**
     * Plain holder for one translation: the source file, the three written files, both code texts
     * and the class name. It is handed from traducirYGuardar to the tab and to the execute window.
     */
    private static class ResultadoTraduccionRJR {
        Path archivoOriginal;
        Path archivoTxt;
        Path archivoRjr;
        Path archivoJava;
        String codigoOriginal;
        String codigoJava;
        String nombreClase;

        ResultadoTraduccionRJR(
                Path archivoOriginal,
                Path archivoTxt,
                Path archivoRjr,
                Path archivoJava,
                String codigoOriginal,
                String codigoJava,
                String nombreClase
        ) {
            this.archivoOriginal = archivoOriginal;
            this.archivoTxt = archivoTxt;
            this.archivoRjr = archivoRjr;
            this.archivoJava = archivoJava;
            this.codigoOriginal = codigoOriginal;
            this.codigoJava = codigoJava;
            this.nombreClase = nombreClase;
        }
    }

    // ===================== HELPERS UI =====================

    private Button makeButton(String text, Node icon, boolean secondary) {
        // The secondary flag adds the "secondary" style class, which gives the button the DARK
        // background from the stylesheet instead of PRIMARY.
        Button b = new Button(text);
        b.setGraphic(icon);
        b.setGraphicTextGap(10);
        if (secondary) b.getStyleClass().add("secondary");
        return b;
    }

    /**
     * Min, preferred and max width are all set to 40 so the button keeps a square-ish size inside
     * the narrow Editar column.
     */
    private Button makeIconOnlyButton(Node icon, boolean secondary) {
        Button b = new Button();
        b.setGraphic(icon);
        b.setMinWidth(40);
        b.setPrefWidth(40);
        b.setMaxWidth(40);
        b.setAlignment(Pos.CENTER);
        if (secondary) b.getStyleClass().add("secondary");
        return b;
    }

    /**
     * Lists only the direct children of src/test whose names end in ".txt", sorted by name. When
     * the folder is missing or listing fails, the combo keeps its previous items.
     */
    private void refreshPreloaded(ComboBox<String> cb) {
        try {
            if (!Files.exists(testFolder)) return;

            // Files.list keeps the directory open until its stream is closed, which is why it sits
            // in try-with-resources.
            try (Stream<Path> listado = Files.list(testFolder)) {
                List<String> files = listado
                        .filter(p -> p.toString().endsWith(".txt"))
                        .map(p -> p.getFileName().toString())
                        .sorted()
                        .toList();

                cb.setItems(FXCollections.observableArrayList(files));
            }
        } catch (Exception ignored) {}
    }

    private Path resolveSelectedTxt(ComboBox<String> preloaded) {
        // An explicit selection from the chooser or the editor wins over the combo text, as long
        // as that file still exists.
        if (selectedTxt != null && Files.exists(selectedTxt)) return selectedTxt;

        String v = preloaded.getValue();
        if (v == null || v.isBlank()) return null;

        Path candidate = testFolder.resolve(v);
        if (Files.exists(candidate)) return candidate;

        // The last fallback covers a combo value that is a full path, as stored by the file
        // chooser, or a path relative to the working directory.
        Path raw = Path.of(v);
        if (Files.exists(raw)) return raw;

        return null;
    }

    private TableColumn<TokenizerService.TokenRow, String> colStr(
            String name,
            Function<TokenizerService.TokenRow, String> f,
            double prefWidth
    ) {
        TableColumn<TokenizerService.TokenRow, String> c = new TableColumn<>(name);
        // The function runs each time the cell asks for its value, and each call wraps the result
        // in a new property.
        c.setCellValueFactory(d -> new SimpleStringProperty(f.apply(d.getValue())));
        c.setPrefWidth(prefWidth);
        return c;
    }

    /**
     * Ejecuta Maven sin bloquear el botón ni la interfaz.
     * Todo el stdout/stderr de Maven se muestra en la misma terminal del IDE.
     */
    private void runMaven(TextArea console, List<String> cmd) {
        // The command is echoed before it runs, so the console shows what was started even when
        // Maven fails to launch.
        console.appendText("\n> " + String.join(" ", cmd) + "\n");

        // Maven runs on a new thread so the window stays responsive; every console update is
        // passed through Platform.runLater because JavaFX controls may only be changed on the
        // application thread.
        new Thread(() -> {
            try {
                // MavenRunner.run receives the project root as its working directory and a
                // callback for each output line, and returns the process exit code.
                int code = MavenRunner.run(
                        projectRoot,
                        cmd,
                        line -> Platform.runLater(() -> console.appendText(line + "\n"))
                );
                Platform.runLater(() -> {
                    console.appendText("\n[EXIT CODE = " + code + "]\n");
                    // A non-zero exit code adds a short list of common causes; exit code 0 prints
                    // only the code.
                    if (code != 0) {
                        console.appendText("""

Posibles motivos (guia rapida):
- Falta ',' al final de una sentencia en esta gramatica.
- Usaste ';' donde el .g4 actual espera ','.
- Token renombrado en .g4 pero no regeneraste clases.
- Palabra reservada cambiada y el ejemplo aun usa la anterior.
- Error de sintaxis en bloque, parentesis o llaves.
- Si el error dice 'token recognition error': el lexer no reconoce un simbolo o lexema.
""");
                    }
                });
            } catch (Exception ex) {
                Platform.runLater(() -> console.appendText("\n[ERROR] " + ex.getMessage() + "\n"));
            }
        }).start();
    }

    /**
     * Lets safe take method references and lambdas that throw checked exceptions, such as
     * loadKeywords.
     */
    private interface ThrowingRunnable { void run() throws Exception; }

    private void safe(ThrowingRunnable r, String title) {
        try { r.run(); }
        catch (Exception ex) { alert(title, ex.getMessage()); }
    }

    /**
     * Every alert is modal: showAndWait blocks the calling handler until the user closes the
     * dialog.
     */
    private void alert(String title, String msg) {
        Alert a = new Alert(Alert.AlertType.INFORMATION);
        a.setTitle(title);
        a.setHeaderText(null);
        a.setContentText(msg);
        a.showAndWait();
    }

    private String toProjectRelativeArg(Path file) {
        try {
            Path abs = file.toAbsolutePath().normalize();
            Path root = projectRoot.toAbsolutePath().normalize();
            // Example: with the project in /work/proj, /work/proj/src/test/a.txt becomes
            // "src/test/a.txt"; backslashes are changed to forward slashes so the argument looks
            // the same on every platform.
            if (abs.startsWith(root)) {
                return root.relativize(abs).toString().replace("\\", "/");
            }
        } catch (Exception ignored) {}
        return file.toAbsolutePath().toString();
    }

    /**
     * Only double quotes are escaped, with a backslash, because the argument sits inside the
     * double-quoted -Dexec.args part of the cmd string.
     */
    private String escapeForCmd(String s) {
        return s.replace("\"", "\\\"");
    }

    /**
     * launch creates the Application instance and calls start on the JavaFX application thread.
     */
    public static void main(String[] args) {
        launch(args);
    }
}
