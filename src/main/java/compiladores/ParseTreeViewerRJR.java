/*
 * Shows a parse tree in its own Swing window, drawn by ANTLR's TreeViewer with node labels from
 * the parser's rule names.
 */
package compiladores;

import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.antlr.v4.gui.TreeViewer;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.tree.ParseTree;

/**
 * Ventana con el arbol de parseo, dibujado por el visor de ANTLR (TreeViewer).
 */
public class ParseTreeViewerRJR {

    public static void mostrar(ParseTree tree, Parser parser) {
        // Built later on the Swing event thread, so mostrar returns at once.
        SwingUtilities.invokeLater(() -> {
            TreeViewer viewer = new TreeViewer(Arrays.asList(parser.getRuleNames()), tree);

            JFrame frame = new JFrame("Arbol de parseo - Proyecto1RJR");
            // Closing disposes just this window, not the whole application.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.add(new JScrollPane(viewer));
            frame.setSize(1200, 700);
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
