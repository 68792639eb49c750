/*
 * Shows a JavaFX window that reports syntax errors in a source text. The left pane lists numbered
 * lines with the error lines marked and highlighted. The right pane is an editable copy of the
 * source, and a bottom panel gives one plain-language hint per error. mostrar starts the toolkit
 * once and builds the whole scene inside Platform.runLater, so it returns before the window
 * appears. The same error list drives the row markers in cargarLineas, the cell styling and the
 * hint panel, and all three match errors by line number. Editing the right pane rebuilds the left
 * list, and the save button writes the edited text back to the given path.
 */
package compiladores;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;
import javafx.stage.Stage;

public class ErrorWindowRJR {

    /**
     * PRIMARY and DARK are the two backgrounds that button chooses between; the inline styles
     * write their hex values directly instead of using these constants.
     */
    private static final String PRIMARY = "#0055A6";
    private static final String DARK = "#0B2E4F";
    private static final String ERROR_RED = "#B00020";

    /**
     * Set once the toolkit has been started, so later windows do not create another JFXPanel.
     */
    private static boolean javafxIniciado = false;

    private static void initJavaFX() {
        // Creating a JFXPanel starts the JavaFX runtime as a side effect, and Platform.runLater in
        // mostrar needs that runtime running, which is why this is called first.
        if (!javafxIniciado) { new JFXPanel(); javafxIniciado = true; }
    }

    /**
     * Form without a file path; the window still opens, but saving only shows an alert.
     */
    public static void mostrar(String codigoFuente, List<ErrorInfoRJR> errores) {
        mostrar(codigoFuente, errores, null);
    }

    public static void mostrar(String codigoFuente, List<ErrorInfoRJR> errores, Path archivoFuente) {
        initJavaFX();

        // All scene construction happens on the JavaFX application thread; the caller is not
        // blocked and gets no handle to the stage.
        Platform.runLater(() -> {
            Stage stage = new Stage();
            stage.setTitle("Errores detectados - Proyecto1RJR");

            BorderPane root = new BorderPane();
            root.setPadding(new Insets(10));
            root.setStyle("""
                    -fx-background-color: white;
                    -fx-font-family: 'Montserrat', 'Segoe UI', Arial;
                """);

            TextArea editor = new TextArea(codigoFuente);
            editor.setWrapText(false);
            editor.setStyle("""
                    -fx-font-family: 'Consolas';
                    -fx-font-size: 12px;
                    -fx-control-inner-background: white;
                    -fx-text-fill: #0B2E4F;
                    -fx-border-color: #0055A6;
                    -fx-border-radius: 8;
                    -fx-background-radius: 8;
                """);

            ListView<String> codigoConLineas = new ListView<>();
            // Fills the list from the editor text, so both panes start from the same string.
            cargarLineas(codigoConLineas, editor.getText(), errores);

            codigoConLineas.setStyle("""
                    -fx-font-family: 'Consolas';
                    -fx-font-size: 12px;
                    -fx-border-color: #D8E6F8;
                    -fx-border-radius: 8;
                    -fx-background-radius: 8;
                """);

            // Cells are reused as the list scrolls, so each update sets both text and style and
            // clears them for empty cells; otherwise a recycled cell would keep the red style of
            // the row it showed before.
            codigoConLineas.setCellFactory(list -> new ListCell<>() {
                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    if (empty || item == null) {
                        setText(null);
                        setStyle("");
                        return;
                    }

                    setText(item);

                    // The line number is parsed back out of the formatted row text, e.g. ">> 007 |
                    // x" gives 7; a row that cannot be parsed gives -1.
                    int linea = obtenerNumeroLinea(item);
                    // Highlighting depends only on the line number, so an error whose line is past
                    // the last row highlights nothing, and several errors on one line still give
                    // one highlighted row.
                    boolean tieneError = errores.stream().anyMatch(e -> e.getLinea() == linea);

                    if (tieneError) {
                        setStyle("""
                                -fx-background-color: #FFE8E8;
                                -fx-text-fill: #B00020;
                                -fx-font-weight: bold;
                                -fx-border-color: #B00020;
                                -fx-border-width: 0 0 1 0;
                            """);
                    } else {
                        setStyle("""
                                -fx-background-color: white;
                                -fx-text-fill: #0B2E4F;
                            """);
                    }
                }
            });

            // Every edit rebuilds the whole list, but the error line numbers stay those of the
            // original analysis, so after lines are inserted or removed the red marks stay on the
            // same numbers, not on the same code.
            editor.textProperty().addListener((obs, oldValue, newValue) -> {
                cargarLineas(codigoConLineas, newValue, errores);
            });

            VBox diagnosticPanel = buildDiagnosticPanel(errores);

            VBox leftPanel = panel("Código analizado", codigoConLineas);
            VBox rightPanel = panel("Editor directo del archivo", editor);

            SplitPane codeSplit = new SplitPane(leftPanel, rightPanel);
            // Gives the numbered list just under half of the width.
            codeSplit.setDividerPositions(0.48);
            codeSplit.setStyle("-fx-background-color: white;");

            VBox center = new VBox(8, codeSplit, diagnosticPanel);
            // Only the split pane grows vertically; the diagnostic panel keeps its capped height.
            VBox.setVgrow(codeSplit, Priority.ALWAYS);

            Button btnGuardar = button("Guardar cambios", saveIcon(), false);
            btnGuardar.setOnAction(e -> {
                try {
                    // Checked inside the handler, so the window opens without a path and only
                    // saving is refused.
                    if (archivoFuente == null) {
                        alert("No se puede guardar automáticamente", "Esta ventana no recibió la ruta del archivo fuente.");
                        return;
                    }

                    // Overwrites the whole file with the editor contents; any exception during the
                    // write is reported through an alert showing its message.
                    Files.writeString(archivoFuente, editor.getText());
                    alert("Archivo guardado", "Los cambios fueron guardados correctamente.");
                } catch (Exception ex) {
                    alert("Error al guardar", ex.getMessage());
                }
            });

            Button btnActualizar = button("Actualizar vista", refreshIcon(), true);
            // Rebuilds the rows from the current editor text with the same original error list,
            // giving the same result as the text listener.
            btnActualizar.setOnAction(e -> cargarLineas(codigoConLineas, editor.getText(), errores));

            Button btnCerrar = button("Cerrar", closeIcon(), true);
            btnCerrar.setOnAction(e -> stage.close());

            HBox buttons = new HBox(10, btnGuardar, btnActualizar, btnCerrar);
            buttons.setAlignment(Pos.CENTER_RIGHT);
            buttons.setPadding(new Insets(8, 0, 0, 0));

            root.setTop(buildTop(errores));
            root.setCenter(center);
            root.setBottom(buttons);

            // Initial size is 1280 by 720, with a white fill behind the root.
            Scene scene = new Scene(root, 1280, 720, Color.WHITE);
            stage.setScene(scene);
            stage.show();
        });
    }

    private static VBox buildTop(List<ErrorInfoRJR> errores) {
        ImageView headerImage = new ImageView();
        // Loaded from the classpath; when the image is absent the ImageView stays empty and the
        // header shows only the text.
        URL resource = ErrorWindowRJR.class.getResource("/images/EncabezadoAppProyecto.jpeg");

        if (resource != null) {
            headerImage.setImage(new Image(resource.toExternalForm()));
        }

        headerImage.setPreserveRatio(true);
        // Scales the image to 80 pixels high, with the width following its aspect ratio.
        headerImage.setFitHeight(80);
        headerImage.setSmooth(true);

        Label title = new Label("Diagnóstico visual de errores");
        title.setStyle("""
                -fx-font-size: 18px;
                -fx-font-weight: bold;
                -fx-text-fill: #B00020;
            """);

        Label subtitle = new Label("Solo se marca en rojo la línea exacta donde se detecta el error.");
        subtitle.setStyle("""
                -fx-font-size: 12px;
                -fx-text-fill: #0B2E4F;
            """);

        // Counts list entries, so two errors on the same line count as two.
        Label count = new Label("Errores: " + errores.size());
        count.setStyle("""
                -fx-font-size: 12px;
                -fx-font-weight: bold;
                -fx-text-fill: #0055A6;
                -fx-background-color: #EAF2FF;
                -fx-padding: 4 12 4 12;
                -fx-background-radius: 20;
            """);

        VBox text = new VBox(3, title, subtitle, count);
        text.setAlignment(Pos.CENTER_LEFT);

        HBox topLine = new HBox(16, headerImage, text);
        topLine.setAlignment(Pos.CENTER_LEFT);
        topLine.setPadding(new Insets(0, 0, 8, 0));

        return new VBox(topLine);
    }

    private static VBox buildDiagnosticPanel(List<ErrorInfoRJR> errores) {
        VBox box = new VBox(5);
        box.setPadding(new Insets(8));
        // The preferred and maximum heights keep the panel short, so the code panes take most of
        // the vertical space.
        box.setPrefHeight(120);
        box.setMaxHeight(130);
        box.setStyle("""
                -fx-background-color: #FFF5F5;
                -fx-border-color: #B00020;
                -fx-border-radius: 8;
                -fx-background-radius: 8;
            """);

        Label title = new Label("Mensajes de corrección");
        title.setStyle("""
                -fx-font-size: 13px;
                -fx-font-weight: bold;
                -fx-text-fill: #B00020;
            """);

        box.getChildren().add(title);

        // One label per error, in list order, prefixed with its line number and followed by the
        // hint from generarMensaje.
        for (ErrorInfoRJR error : errores) {
            Label msg = new Label("Línea " + error.getLinea() + ": " + generarMensaje(error));
            msg.setWrapText(true);
            msg.setStyle("""
                    -fx-font-size: 12px;
                    -fx-text-fill: #B00020;
                """);
            box.getChildren().add(msg);
        }

        return box;
    }

    private static VBox panel(String title, Node content) {
        Label label = new Label(title);
        label.setStyle("""
                -fx-font-size: 13px;
                -fx-font-weight: bold;
                -fx-text-fill: #0055A6;
            """);

        VBox box = new VBox(6, label, content);
        box.setPadding(new Insets(4));
        // Lets the list or editor fill the space below the label.
        VBox.setVgrow(content, Priority.ALWAYS);

        return box;
    }

    private static String generarMensaje(ErrorInfoRJR error) {
        // Lowercased so the checks ignore case; the order of the checks decides the result, e.g.
        // "mismatched input '$' expecting ';'" takes the mismatched-input branch before the '$'
        // check is reached.
        String texto = error.getMensaje().toLowerCase();

        if (texto.contains("token recognition error")) {
            return "símbolo o palabra no definida en el lexer.";
        }

        if (texto.contains("extraneous input")) {
            return "hay un elemento adicional que la gramática no esperaba.";
        }

        // Uses startsWith, not contains, so only messages that begin with "missing" take this
        // branch.
        if (texto.startsWith("missing")) {
            return "falta un símbolo obligatorio, como paréntesis, llave, coma o punto y coma.";
        }

        if (texto.contains("mismatched input")) {
            return "el elemento escrito no coincide con lo que esperaba la gramática.";
        }

        if (texto.contains("no viable alternative")) {
            return "la estructura no coincide con ninguna producción válida.";
        }

        if (texto.contains("$")) {
            return "el símbolo '$' no está definido como token válido.";
        }

        // Any message that matches none of the phrases gets this generic hint.
        return "revisar palabras reservadas, signos de cierre y estructura de la instrucción.";
    }

    private static void cargarLineas(ListView<String> listView, String codigo, List<ErrorInfoRJR> errores) {
        listView.getItems().clear();
        // The -1 limit keeps trailing empty strings, so "a\nb\n" gives three rows with the last
        // one empty, and an empty text still gives one row, 001.
        String[] lineas = codigo.split("\n", -1);

        for (int i = 0; i < lineas.length; i++) {
            int numeroLinea = i + 1;
            boolean tieneError = errores.stream().anyMatch(err -> err.getLinea() == numeroLinea);

            String marca = tieneError ? ">>" : "  ";
            listView.getItems().add(String.format("%s %03d | %s", marca, numeroLinea, lineas[i]));
        }
    }

    private static int obtenerNumeroLinea(String item) {
        try {
            // Removing the marker and trimming leaves the number at the start, e.g. "   012 | foo"
            // becomes "012 | foo".
            String limpio = item.replace(">>", "").trim();
            // El número ocupa al menos tres dígitos y termina en el primer espacio.
            String numero = limpio.substring(0, limpio.indexOf(' '));
            return Integer.parseInt(numero);
        } catch (Exception e) {
            // Any parse failure yields -1 instead of throwing out of the cell update.
            return -1;
        }
    }

    /**
     * secondary picks the DARK background, otherwise PRIMARY; the icon sits to the left of the
     * text.
     */
    private static Button button(String text, Node icon, boolean secondary) {
        Button b = new Button(text);
        b.setGraphic(icon);
        b.setGraphicTextGap(8);
        b.setStyle("""
                -fx-background-color: %s;
                -fx-text-fill: white;
                -fx-font-weight: bold;
                -fx-background-radius: 8;
                -fx-padding: 7 13 7 13;
            """.formatted(secondary ? DARK : PRIMARY));
        return b;
    }

    private static SVGPath saveIcon() {
        SVGPath p = new SVGPath();
        p.setContent("M17 3H5C3.9 3 3 3.9 3 5v14c0 1.1.9 2 2 2h14c1.1 0 2-.9 2-2V7l-4-4zM12 19c-1.7 0-3-1.3-3-3s1.3-3 3-3 3 1.3 3 3-1.3 3-3 3zM6 8V5h9v3H6z");
        // The white fill matches the white button text on both button backgrounds.
        p.setFill(Color.WHITE);
        return p;
    }

    private static SVGPath refreshIcon() {
        SVGPath p = new SVGPath();
        p.setContent("M17.7 6.3C16.2 4.9 14.2 4 12 4c-4.4 0-8 3.6-8 8h2.2c0-3.2 2.6-5.8 5.8-5.8 1.6 0 3.1.7 4.1 1.7L13 11h7V4l-2.3 2.3zM6.3 17.7C7.8 19.1 9.8 20 12 20c4.4 0 8-3.6 8-8h-2.2c0 3.2-2.6 5.8-5.8 5.8-1.6 0-3.1-.7-4.1-1.7L11 13H4v7l2.3-2.3z");
        p.setFill(Color.WHITE);
        return p;
    }

    private static SVGPath closeIcon() {
        SVGPath p = new SVGPath();
        p.setContent("M18.3 5.7 12 12l6.3 6.3-1.4 1.4L10.6 13.4 4.3 19.7 2.9 18.3 9.2 12 2.9 5.7 4.3 4.3l6.3 6.3 6.3-6.3z");
        p.setFill(Color.WHITE);
        return p;
    }

    private static void alert(String title, String msg) {
        Alert a = new Alert(Alert.AlertType.INFORMATION);
        a.setTitle(title);
        // A null header removes the header area; showAndWait blocks the calling handler until the
        // dialog is closed.
        a.setHeaderText(null);
        a.setContentText(msg);
        a.showAndWait();
    }
}
