/*
 * Builds and shows a Swing window with three tabs: the RJR source, the generated Java, and a
 * terminal where that Java file is compiled with javac and run with java as child processes.
 * mostrar assembles everything on the event dispatch thread. The run button hands off to
 * ejecutarJava, which works on a background thread and streams process output into the terminal
 * pane through appendTerminal calls queued back onto the event thread. Three one-element arrays
 * created in mostrar hold the child process's stdin writer, the offset where user input begins,
 * and a running flag; the key listener and the runner thread share them so typed lines reach the
 * program. Custom JPanel subclasses and VectorIcon paint the rounded, gradient look, and svgIcon
 * tries a JavaFX snapshot before falling back to VectorIcon.
 */
package compiladores;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.WritableImage;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeListener;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class VentanaTraduccionRJR {

    /**
     * Shared palette. The BLUE group styles tabs, cards, the run button and icons, while the TEXT_
     * group feeds the named terminal styles registered in createTerminalPane.
     */
    private static final Color BLUE = new Color(0x0055A6);
    private static final Color BLUE_DARK = new Color(0x0B2E4F);
    private static final Color BLUE_HEADER = new Color(0x073B6F);
    private static final Color BLUE_LIGHT = new Color(0x3B82F6);
    private static final Color BLUE_SOFT = new Color(0xEAF2FF);
    private static final Color WHITE = Color.WHITE;

    private static final Color PANEL_BG = new Color(0xF3F7FC);
    private static final Color CARD_BG = new Color(0xFFFFFF);
    private static final Color CARD_BORDER = new Color(0xC8DDF5);

    private static final Color TERMINAL_BG = new Color(0x071827);
    private static final Color TERMINAL_BG_2 = new Color(0x0A2136);
    private static final Color TERMINAL_HEADER = new Color(0x0B2E4F);
    private static final Color TERMINAL_HEADER_2 = new Color(0x0055A6);
    private static final Color TERMINAL_BORDER = new Color(0x2563EB);

    private static final Color TEXT_MAIN = new Color(0xF8FAFC);
    private static final Color TEXT_MUTED = new Color(0xCBD5E1);
    private static final Color TEXT_LABEL = new Color(0xE2E8F0);
    private static final Color TEXT_VALUE = new Color(0x93C5FD);
    private static final Color TEXT_GREEN = new Color(0x86EFAC);
    private static final Color TEXT_YELLOW = new Color(0xFDE68A);
    private static final Color TEXT_RED = new Color(0xFCA5A5);
    private static final Color TEXT_LINE = new Color(0x64748B);
    private static final Color TEXT_COMMAND = new Color(0xBFDBFE);

    /**
     * Guard for inicializarJavaFX's double-checked locking; volatile makes the write done inside
     * the lock visible to threads that read the flag outside it.
     */
    private static volatile boolean javafxInicializado = false;

    /**
     * Returns at once; the window is built later on the event thread with the captured arguments.
     * archivoJava's parent folder becomes the working directory for both javac and java, and
     * nombreClase is the class name passed to java.
     */
    public static void mostrar(
            String codigoOriginal,
            String codigoJava,
            Path archivoJava,
            Path archivoRjr,
            Path carpetaSalida,
            String nombreClase) {

        // Swing components must be created and changed on the event dispatch thread, and the
        // caller may be on any thread, so all construction is queued there.
        SwingUtilities.invokeLater(() -> {
            // Must run before createStyledTabs, because a tabbed pane reads these UIManager
            // defaults when its UI delegate is installed at construction.
            configurarLookAndFeel();

            JFrame frame = new JFrame("Traducción Automática RJR → Java");
            // Closing disposes only this frame instead of exiting the whole application.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.setMinimumSize(new Dimension(1280, 820));
            frame.setLayout(new BorderLayout());
            frame.getContentPane().setBackground(PANEL_BG);

            frame.add(buildTop(), BorderLayout.NORTH);

            JTextArea areaOriginal = createTextArea(codigoOriginal);
            JTextArea areaJava = createTextArea(codigoJava);
            JTextPane areaTerminal = createTerminalPane();

            // One-element arrays act as mutable holders, since lambdas and anonymous listeners can
            // only capture effectively final locals. The key listener, the runner thread and the
            // queued UI tasks all read and replace the element inside, never the array itself.
            BufferedWriter[] entradaProceso = new BufferedWriter[1];
            int[] inicioEntrada = new int[]{0};
            boolean[] programaEjecutando = new boolean[]{false};

            // Installed once per window. The listener reads the holders on every key event, so
            // each new run that swaps in a new writer or offset is picked up without reinstalling
            // anything.
            configurarEntradaDirectaTerminal(areaTerminal, entradaProceso, inicioEntrada, programaEjecutando);

            JTabbedPane tabs = createStyledTabs();
            // Titles stay empty because setTabComponentAt below supplies custom components. The
            // order of these three addTab calls fixes indices 0, 1 and 2, and the run button
            // depends on the terminal being index 2.
            tabs.addTab("", createCodePanel(areaOriginal, "Archivo fuente RJR", "Código original escrito en el lenguaje personalizado"));
            tabs.addTab("", createCodePanel(areaJava, "Código Java generado", "Resultado de la traducción automática"));
            tabs.addTab("", buildTerminalPanel(areaTerminal));

            tabs.setTabComponentAt(0, createTabButton(tabs, 0, "Código RJR", new VectorIcon("file", BLUE)));
            tabs.setTabComponentAt(1, createTabButton(tabs, 1, "Traducción Java", new VectorIcon("java", BLUE)));
            tabs.setTabComponentAt(2, createTabButton(tabs, 2, "Terminal", new VectorIcon("terminal", BLUE)));

            // Marks exactly the tab whose index equals the selected index as selected and clears
            // the others; components that are not TabButtonPanel are skipped.
            ChangeListener tabRefresh = e -> {
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    Component c = tabs.getTabComponentAt(i);
                    if (c instanceof TabButtonPanel) {
                        ((TabButtonPanel) c).setSelectedState(tabs.getSelectedIndex() == i);
                    }
                }
            };

            tabs.addChangeListener(tabRefresh);
            // Called by hand once, with a null event the lambda never reads, so the initially
            // selected tab 0 is painted in its selected state before any change event fires.
            tabRefresh.stateChanged(null);

            JPanel infoPanel = buildInfoPanel(archivoJava, archivoRjr, carpetaSalida);

            // svgIcon may block this event-thread task for up to two seconds while JavaFX renders;
            // if that fails, a painted VectorIcon "play" in WHITE is used instead.
            JButton btnEjecutar = createPulseButton(
                    "Ejecutar Código Java",
                    svgIcon("play", 21, WHITE),
                    BLUE,
                    BLUE_DARK,
                    BLUE_LIGHT,
                    BLUE_HEADER
            );

            // Each click starts a separate background run. The tab switch happens immediately,
            // while the terminal is only cleared once the runner's queued clearTerminal task
            // executes.
            btnEjecutar.addActionListener(e -> {
                ejecutarJava(archivoJava, nombreClase, areaTerminal, entradaProceso, inicioEntrada, programaEjecutando);
                tabs.setSelectedIndex(2);
            });

            JPanel botones = buildButtonPanel(btnEjecutar);

            // The info card fills the centre and the actions card sits on the right; the 14 px
            // bottom margin separates this row from the tabs.
            JPanel superior = new JPanel(new BorderLayout(18, 0));
            superior.setOpaque(false);
            superior.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));
            superior.add(infoPanel, BorderLayout.CENTER);
            superior.add(botones, BorderLayout.EAST);

            // An arc of 0 makes GradientRoundedPanel paint a plain rectangle, so this acts as a
            // square gradient background for the main area.
            JPanel center = new GradientRoundedPanel(new Color(0xF8FBFF), PANEL_BG, 0);
            center.setLayout(new BorderLayout());
            center.setBorder(BorderFactory.createEmptyBorder(16, 18, 16, 18));
            center.add(superior, BorderLayout.NORTH);
            center.add(tabs, BorderLayout.CENTER);

            frame.add(center, BorderLayout.CENTER);
            frame.add(buildStatusBar(), BorderLayout.SOUTH);

            frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }

    /**
     * These UIManager keys are global, so every JTabbedPane created afterwards in the application
     * picks them up, not only the one in this window.
     */
    private static void configurarLookAndFeel() {
        UIManager.put("TabbedPane.contentBorderInsets", new Insets(0, 0, 0, 0));
        UIManager.put("TabbedPane.tabsOverlapBorder", true);
        UIManager.put("TabbedPane.selected", PANEL_BG);
        UIManager.put("TabbedPane.focus", new Color(0, 0, 0, 0));
    }

    /**
     * The pane is non-opaque, so JComponent's default painting does not fill its background; the
     * override fills with PANEL_BG first and then lets the tab UI draw on top.
     */
    private static JTabbedPane createStyledTabs() {
        JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP) {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setColor(PANEL_BG);
                g2.fillRect(0, 0, getWidth(), getHeight());
                g2.dispose();
                super.paintComponent(g);
            }
        };
        tabs.setFont(new Font("Montserrat", Font.BOLD, 14));
        tabs.setBackground(PANEL_BG);
        tabs.setForeground(BLUE_DARK);
        tabs.setOpaque(false);
        tabs.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
        return tabs;
    }

    /**
     * The custom component covers the tab area, so selection is done explicitly on mouse release.
     * The index is captured when the tab is created, so it must stay in step with the tab's actual
     * position.
     */
    private static Component createTabButton(JTabbedPane tabs, int index, String text, Icon icon) {
        TabButtonPanel tab = new TabButtonPanel(text, icon);
        tab.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                tab.setHover(true);
            }

            // Leaving the tab also clears the pressed flag, so the sunken look does not stay stuck
            // when the pointer is dragged off before release.
            @Override
            public void mouseExited(MouseEvent e) {
                tab.setHover(false);
                tab.setPressed(false);
            }

            @Override
            public void mousePressed(MouseEvent e) {
                tab.setPressed(true);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // Swing delivers the release to the component that received the press, so the tab
                // is selected even when the button is released outside it.
                tab.setPressed(false);
                tabs.setSelectedIndex(index);
            }
        });
        return tab;
    }

    /**
     * A tab header with three independent flags. paintComponent resolves them with the precedence
     * selected, then pressed, then hover, then idle, so a selected tab ignores hover and press
     * colouring.
     */
    private static class TabButtonPanel extends JPanel {
        private final JLabel label;
        private boolean hover;
        private boolean pressed;
        private boolean selected;

        public TabButtonPanel(String text, Icon icon) {
            setOpaque(false);
            setLayout(new FlowLayout(FlowLayout.CENTER, 9, 8));
            setBorder(new EmptyBorder(2, 10, 2, 10));
            setCursor(new Cursor(Cursor.HAND_CURSOR));

            label = new JLabel(text, icon, SwingConstants.CENTER);
            label.setFont(new Font("Montserrat", Font.BOLD, 13));
            label.setIconTextGap(8);
            add(label);
            // A fixed preferred size of 178 by 46 gives all three tabs the same width regardless
            // of label length.
            setPreferredSize(new Dimension(178, 46));
        }

        public void setHover(boolean hover) {
            this.hover = hover;
            repaint();
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
            repaint();
        }

        public void setSelectedState(boolean selected) {
            this.selected = selected;
            // The label paints itself as a child component, so its text colour has to be switched
            // here rather than inside paintComponent.
            label.setForeground(selected ? WHITE : BLUE_DARK);
            repaint();
        }

        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            Color top;
            Color bottom;
            Color border;

            if (selected) {
                top = BLUE;
                bottom = BLUE_DARK;
                border = new Color(0xDBEAFE);
            } else if (pressed) {
                top = new Color(0xD6E9FF);
                bottom = new Color(0xB7D5F8);
                border = BLUE_LIGHT;
            } else if (hover) {
                top = WHITE;
                bottom = BLUE_SOFT;
                border = BLUE_LIGHT;
            } else {
                top = WHITE;
                bottom = new Color(0xF4F8FF);
                border = CARD_BORDER;
            }

            // When pressed, the body and outline shift 3 px down so the tab looks pushed in; the
            // shadow starts 5 px below that offset.
            int y = pressed ? 3 : 0;

            // The shadow is darker for the selected tab, with alpha 34 against 16, which lifts it
            // visually above the others.
            g2.setColor(new Color(0, 0, 0, selected ? 34 : 16));
            g2.fillRoundRect(4, y + 5, getWidth() - 8, getHeight() - 8, 22, 22);

            g2.setPaint(new GradientPaint(0, y, top, getWidth(), getHeight(), bottom));
            // The body is 2 px narrower and 5 px shorter than the component, leaving room for the
            // offset shadow at the right and bottom edges.
            g2.fillRoundRect(0, y, getWidth() - 2, getHeight() - 5, 22, 22);

            // A translucent strip 16 px tall along the top is shown only on hover for an
            // unselected tab.
            if (hover && !selected) {
                g2.setColor(new Color(255, 255, 255, 90));
                g2.fillRoundRect(2, y + 2, getWidth() - 6, 16, 18, 18);
            }

            g2.setColor(border);
            g2.setStroke(new BasicStroke(1.5f));
            g2.drawRoundRect(1, y + 1, getWidth() - 4, getHeight() - 7, 22, 22);

            // Only the selected tab gets an underline 7 px above the bottom, inset 22 px from each
            // side and shaded with a horizontal gradient.
            if (selected) {
                g2.setPaint(new GradientPaint(22, 0, BLUE_LIGHT, getWidth() - 22, 0, new Color(0x93C5FD)));
                g2.setStroke(new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                g2.drawLine(22, getHeight() - 7, getWidth() - 22, getHeight() - 7);
            }

            g2.dispose();
            // Called after the custom painting: because the panel is non-opaque, super does not
            // fill over the drawing, and the label child is painted afterwards.
            super.paintComponent(g);
        }
    }

    /**
     * Loads the header picture from the classpath. If the resource is missing, image is null and
     * only the white band and bottom line are drawn.
     */
    private static JPanel buildTop() {
        URL resource = VentanaTraduccionRJR.class.getResource("/images/EncabezadoAppProyecto.jpeg");
        Image image = resource != null ? new ImageIcon(resource).getImage() : null;

        JPanel imagePanel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);

                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

                g2.setColor(WHITE);
                g2.fillRect(0, 0, getWidth(), getHeight());

                if (image != null) {
                    // Image.getWidth and getHeight return -1 while dimensions are unknown; the
                    // guard below skips drawing in that case and avoids a zero or negative scale.
                    int imgW = image.getWidth(this);
                    int imgH = image.getHeight(this);

                    if (imgW > 0 && imgH > 0) {
                        // Fit inside while keeping the aspect ratio by taking the smaller ratio.
                        // For a 1200x300 image in a 1000x155 panel, the ratios are about 0.833 and
                        // 0.517, so scale is 0.517, the image is drawn at 620x155, and x is
                        // (1000-620)/2 = 190 with y at 0. The full component size is used, so the
                        // empty border does not shrink the image.
                        double scale = Math.min((double) getWidth() / imgW, (double) getHeight() / imgH);
                        int drawW = (int) (imgW * scale);
                        int drawH = (int) (imgH * scale);
                        int x = (getWidth() - drawW) / 2;
                        int y = (getHeight() - drawH) / 2;
                        g2.drawImage(image, x, y, drawW, drawH, this);
                    }
                }

                // The cyclic gradient repeats every half width, so the 3 px line shades soft,
                // light, soft across the panel.
                g2.setPaint(new GradientPaint(0, getHeight() - 3, BLUE_SOFT, getWidth() / 2, getHeight() - 3, BLUE_LIGHT, true));
                g2.setStroke(new BasicStroke(3f));
                g2.drawLine(0, getHeight() - 3, getWidth(), getHeight() - 3);

                g2.dispose();
            }

            @Override
            public Dimension getPreferredSize() {
                // A width of 0 is harmless, because the NORTH slot of BorderLayout stretches the
                // panel to the frame width; only the height of 155 matters.
                return new Dimension(0, 155);
            }
        };

        imagePanel.setBackground(WHITE);
        imagePanel.setBorder(BorderFactory.createEmptyBorder(10, 16, 10, 16));

        JPanel container = new JPanel(new BorderLayout());
        container.setBackground(WHITE);
        container.add(imagePanel, BorderLayout.CENTER);
        container.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, new Color(0xD7EAFB)));

        return container;
    }

    /**
     * The caret starts at 0 so the view opens at the top. Wrapping is off so long code lines
     * scroll horizontally instead of breaking. The area stays editable, but runs compile
     * archivoJava from disk, so edits here have no effect on execution.
     */
    private static JTextArea createTextArea(String text) {
        JTextArea area = new JTextArea(text);
        area.setFont(new Font("Consolas", Font.PLAIN, 15));
        area.setCaretPosition(0);
        area.setLineWrap(false);
        area.setTabSize(4);
        area.setBackground(new Color(0xFBFDFF));
        area.setForeground(new Color(0x102A43));
        area.setSelectionColor(new Color(0xBFE6FF));
        area.setSelectedTextColor(new Color(0x071E33));
        area.setBorder(BorderFactory.createEmptyBorder(18, 20, 18, 20));
        return area;
    }

    /**
     * An 18 px margin wraps a rounded card that holds a title and subtitle header above the
     * scrolling code.
     */
    private static JPanel createCodePanel(JTextArea area, String titleText, String subtitleText) {
        JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.setBackground(PANEL_BG);
        wrapper.setBorder(BorderFactory.createEmptyBorder(18, 18, 18, 18));

        JPanel card = new RoundedPanel(CARD_BG, CARD_BORDER, 28);
        card.setLayout(new BorderLayout());

        JPanel header = new JPanel(new BorderLayout());
        header.setOpaque(false);
        header.setBorder(BorderFactory.createEmptyBorder(18, 22, 14, 22));

        JPanel titleBox = new JPanel(new GridLayout(2, 1, 2, 2));
        titleBox.setOpaque(false);

        JLabel title = new JLabel(titleText);
        title.setFont(new Font("Montserrat", Font.BOLD, 18));
        title.setForeground(BLUE_DARK);

        JLabel subtitle = new JLabel(subtitleText);
        subtitle.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        subtitle.setForeground(TEXT_LINE);

        titleBox.add(title);
        titleBox.add(subtitle);

        header.add(titleBox, BorderLayout.WEST);

        card.add(header, BorderLayout.NORTH);
        card.add(createCodeScroll(area), BorderLayout.CENTER);

        wrapper.add(card, BorderLayout.CENTER);
        return wrapper;
    }

    /**
     * The one-pixel top matte line separates the card header from the code; the unit increments of
     * 18 make wheel and arrow scrolling move about one line at a time.
     */
    private static JScrollPane createCodeScroll(JTextArea area) {
        JScrollPane scroll = new JScrollPane(area);
        scroll.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(0xE3EEF9)),
                BorderFactory.createEmptyBorder(4, 4, 4, 4)
        ));
        scroll.getViewport().setBackground(WHITE);
        scroll.getVerticalScrollBar().setUnitIncrement(18);
        scroll.getHorizontalScrollBar().setUnitIncrement(18);
        return scroll;
    }

    /**
     * The pane starts read-only. prepararEntradaUsuario makes it editable only while a program is
     * running, and bloquearEntradaUsuario turns that off again. The style names registered below
     * are the ones appendTerminal callers pass as strings, so they must match exactly.
     */
    private static JTextPane createTerminalPane() {
        JTextPane pane = new JTextPane();
        pane.setEditable(false);
        pane.setFont(new Font("Consolas", Font.PLAIN, 15));
        pane.setBackground(TERMINAL_BG);
        pane.setForeground(TEXT_MAIN);
        pane.setCaretColor(WHITE);
        pane.setSelectionColor(new Color(0x2563EB));
        pane.setSelectedTextColor(WHITE);
        pane.setBorder(BorderFactory.createEmptyBorder(24, 30, 24, 30));

        addStyle(pane, "normal", TEXT_MAIN, false, 15);
        addStyle(pane, "mainTitle", TEXT_MAIN, true, 22);
        addStyle(pane, "sectionTitle", TEXT_MAIN, true, 18);
        addStyle(pane, "muted", TEXT_MUTED, false, 14);
        addStyle(pane, "label", TEXT_LABEL, true, 15);
        addStyle(pane, "value", TEXT_VALUE, true, 15);
        addStyle(pane, "success", TEXT_GREEN, true, 15);
        addStyle(pane, "error", TEXT_RED, true, 15);
        addStyle(pane, "warning", TEXT_YELLOW, true, 15);
        addStyle(pane, "output", TEXT_YELLOW, true, 18);
        addStyle(pane, "line", TEXT_LINE, false, 14);
        addStyle(pane, "entrada", TEXT_GREEN, true, 16);
        addStyle(pane, "command", TEXT_COMMAND, true, 14);

        return pane;
    }

    /**
     * Registered with a null parent, so the style inherits nothing; that is why every style sets
     * the Consolas family and its own size explicitly.
     */
    private static void addStyle(JTextPane pane, String name, Color color, boolean bold, int size) {
        Style style = pane.addStyle(name, null);
        StyleConstants.setForeground(style, color);
        StyleConstants.setBold(style, bold);
        StyleConstants.setFontFamily(style, "Consolas");
        StyleConstants.setFontSize(style, size);
    }

    /**
     * Builds the terminal card: a header with three coloured dots, a title, a subtitle and a
     * status pill, above the scrolling terminal pane. The status label text is set here once and
     * no reference to it is kept.
     */
    private static JPanel buildTerminalPanel(JTextPane areaTerminal) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(PANEL_BG);
        panel.setBorder(BorderFactory.createEmptyBorder(18, 18, 18, 18));

        JPanel terminalCard = new RoundedPanel(TERMINAL_BG, TERMINAL_BORDER, 34);
        terminalCard.setLayout(new BorderLayout());

        JPanel header = new RoundedHeaderPanel();
        header.setLayout(new BorderLayout());
        header.setBorder(BorderFactory.createEmptyBorder(18, 24, 18, 24));

        JPanel dots = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        dots.setOpaque(false);

        dots.add(buildDot(TEXT_RED));
        dots.add(buildDot(TEXT_YELLOW));
        dots.add(buildDot(TEXT_GREEN));

        JPanel titleBox = new JPanel(new GridLayout(2, 1, 2, 2));
        titleBox.setOpaque(false);

        JLabel title = new JLabel("  Mini Terminal de Ejecución", new VectorIcon("terminal", WHITE), SwingConstants.LEFT);
        title.setFont(new Font("Montserrat", Font.BOLD, 22));
        title.setForeground(WHITE);

        JLabel subtitle = new JLabel("   Compilación, ejecución y entrada directa dentro de la misma terminal");
        subtitle.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        subtitle.setForeground(new Color(0xD8ECFF));

        titleBox.add(title);
        titleBox.add(subtitle);

        JPanel status = new RoundedPanel(new Color(0xDCEBFF), new Color(0xB9D6FF), 18);
        status.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 6));
        status.setBorder(new EmptyBorder(4, 12, 4, 12));

        JLabel statusText = new JLabel("Lista para ejecutar");
        statusText.setFont(new Font("Segoe UI", Font.BOLD, 12));
        statusText.setForeground(BLUE_DARK);
        status.add(statusText);

        JPanel leftRow = new JPanel(new BorderLayout(10, 0));
        leftRow.setOpaque(false);
        leftRow.add(dots, BorderLayout.WEST);
        leftRow.add(titleBox, BorderLayout.CENTER);

        header.add(leftRow, BorderLayout.WEST);
        header.add(status, BorderLayout.EAST);

        JScrollPane scroll = new JScrollPane(areaTerminal);
        scroll.setBorder(BorderFactory.createEmptyBorder());
        scroll.getViewport().setBackground(TERMINAL_BG);
        scroll.getVerticalScrollBar().setUnitIncrement(18);

        JPanel terminalBody = new GradientRoundedPanel(TERMINAL_BG, TERMINAL_BG_2, 0);
        terminalBody.setLayout(new BorderLayout());
        terminalBody.add(scroll, BorderLayout.CENTER);

        terminalCard.add(header, BorderLayout.NORTH);
        terminalCard.add(terminalBody, BorderLayout.CENTER);

        panel.add(terminalCard, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Paints a filled circle 11 px across and a darker 10 px outline. Keeping the outline one
     * pixel smaller keeps it inside the 11 by 11 preferred size.
     */
    private static JLabel buildDot(Color color) {
        JLabel dot = new JLabel() {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(color);
                g2.fillOval(0, 0, 11, 11);
                g2.setColor(color.darker());
                g2.setStroke(new BasicStroke(0.8f));
                g2.drawOval(0, 0, 10, 10);
                g2.dispose();
            }
        };
        dot.setPreferredSize(new Dimension(11, 11));
        return dot;
    }

    /**
     * Three stacked rows. The output folder is shown as an absolute path, while the two files show
     * only their file names.
     */
    private static JPanel buildInfoPanel(Path archivoJava, Path archivoRjr, Path carpetaSalida) {
        JPanel panel = new RoundedPanel(CARD_BG, CARD_BORDER, 22);
        panel.setLayout(new GridLayout(3, 1, 5, 5));
        panel.setBackground(CARD_BG);
        panel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));

        panel.add(createInfoLabel("Carpeta generada: " + carpetaSalida.toAbsolutePath(), "folder"));
        panel.add(createInfoLabel("Archivo .rjr: " + archivoRjr.getFileName(), "file"));
        panel.add(createInfoLabel("Archivo .java: " + archivoJava.getFileName(), "java"));

        return panel;
    }

    private static JLabel createInfoLabel(String text, String iconType) {
        JLabel label = new JLabel("  " + text, new VectorIcon(iconType, BLUE), SwingConstants.LEFT);
        label.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        label.setForeground(BLUE_DARK);
        return label;
    }

    /**
     * The fixed preferred size of 260 by 86 keeps the EAST column of the top row at a stable width
     * whatever the info panel contains.
     */
    private static JPanel buildButtonPanel(JButton btnEjecutar) {
        JPanel wrapper = new RoundedPanel(WHITE, CARD_BORDER, 22);
        wrapper.setLayout(new BorderLayout());
        wrapper.setBorder(BorderFactory.createEmptyBorder(12, 14, 12, 14));
        wrapper.setPreferredSize(new Dimension(260, 86));

        JLabel title = new JLabel("Acciones");
        title.setFont(new Font("Montserrat", Font.BOLD, 13));
        title.setForeground(BLUE_DARK);
        title.setBorder(BorderFactory.createEmptyBorder(0, 2, 6, 2));

        JPanel row = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        row.setOpaque(false);
        row.add(btnEjecutar);

        wrapper.add(title, BorderLayout.NORTH);
        wrapper.add(row, BorderLayout.CENTER);
        return wrapper;
    }

    /**
     * Paints its own rounded gradient body. Colour precedence is disabled, then pressed, then
     * hover, then normal, and while enabled and not pressed an outline pulses in BLUE_LIGHT. The
     * normal and hover colours come from the arguments; the pressed and disabled colours are
     * fixed.
     */
    private static JButton createPulseButton(
            String text,
            Icon icon,
            Color normalTop,
            Color normalBottom,
            Color hoverTop,
            Color hoverBottom) {

        // Holders shared between the paint override and the timer lambda: the current pulse
        // strength and whether it is rising or falling.
        float[] pulseAlpha = new float[]{0.0f};
        boolean[] rising = new boolean[]{true};

        JButton button = new JButton(text, icon) {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

                boolean hover = getModel().isRollover();
                boolean pressed = getModel().isPressed();
                boolean enabled = isEnabled();

                Color top;
                Color bottom;
                Color border;

                if (!enabled) {
                    top = new Color(0x94A3B8);
                    bottom = new Color(0x64748B);
                    border = new Color(0xCBD5E1);
                } else if (pressed) {
                    top = BLUE_DARK;
                    bottom = new Color(0x031D34);
                    border = new Color(0x93C5FD);
                } else if (hover) {
                    top = hoverTop;
                    bottom = hoverBottom;
                    border = new Color(0xBFDBFE);
                } else {
                    top = normalTop;
                    bottom = normalBottom;
                    border = new Color(0xDBEAFE);
                }

                // Only the body and outline shift down by 3 px when pressed; the shadow stays in
                // place and fades to alpha 22, so the button looks pressed into its shadow.
                int yOffset = pressed ? 3 : 0;

                g2.setColor(new Color(0, 0, 0, pressed ? 22 : 42));
                g2.fillRoundRect(4, 7, getWidth() - 8, getHeight() - 9, 24, 24);

                g2.setPaint(new GradientPaint(0, yOffset, top, getWidth(), getHeight(), bottom));
                g2.fillRoundRect(0, yOffset, getWidth() - 4, getHeight() - 6, 24, 24);

                if (hover && !pressed) {
                    g2.setColor(new Color(255, 255, 255, 45));
                    g2.fillRoundRect(2, 2, getWidth() - 8, (getHeight() - 8) / 2, 22, 22);
                }

                g2.setColor(border);
                g2.setStroke(new BasicStroke(1.6f));
                g2.drawRoundRect(1, yOffset + 1, getWidth() - 7, getHeight() - 9, 24, 24);

                if (enabled && !pressed) {
                    // The pulse value is scaled to an alpha of at most about 160; for example, 0.5
                    // gives 80, so the halo is never fully opaque.
                    int alpha = (int) (pulseAlpha[0] * 160);
                    g2.setColor(new Color(BLUE_LIGHT.getRed(), BLUE_LIGHT.getGreen(), BLUE_LIGHT.getBlue(), alpha));
                    g2.setStroke(new BasicStroke(2.5f));
                    g2.drawRoundRect(1, yOffset + 1, getWidth() - 7, getHeight() - 9, 24, 24);
                }

                g2.dispose();
                super.paintComponent(g);
            }
        };

        button.setFont(new Font("Montserrat", Font.BOLD, 13));
        button.setForeground(WHITE);
        button.setFocusPainted(false);
        button.setCursor(new Cursor(Cursor.HAND_CURSOR));
        button.setBorder(BorderFactory.createEmptyBorder(13, 18, 13, 18));
        button.setContentAreaFilled(false);
        button.setOpaque(false);
        button.setIconTextGap(10);
        button.setPreferredSize(new Dimension(220, 52));

        // Fires every 28 ms and steps by 0.04, so a full rise or fall takes about 25 ticks,
        // roughly 0.7 s, and a whole pulse about 1.4 s. Swing Timers fire on the event thread, the
        // same thread that paints, so the holders are read and written on one thread.
        Timer pulseTimer = new Timer(28, e -> {
            if (rising[0]) {
                pulseAlpha[0] += 0.04f;
                if (pulseAlpha[0] >= 1.0f) {
                    rising[0] = false;
                }
            } else {
                pulseAlpha[0] -= 0.04f;
                if (pulseAlpha[0] <= 0.0f) {
                    rising[0] = true;
                }
            }
            button.repaint();
        });

        pulseTimer.start();

        // Stops the repaint ticks while the button is not in a displayed hierarchy and starts them
        // again when it is added back.
        button.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorAdded(AncestorEvent event) {
                pulseTimer.start();
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
                pulseTimer.stop();
            }

            @Override
            public void ancestorMoved(AncestorEvent event) {
            }
        });

        return button;
    }

    /**
     * A static footer with fixed text; its only fixed dimension is the 42 px height, and the width
     * follows the SOUTH slot.
     */
    private static JPanel buildStatusBar() {
        JPanel bar = new GradientRoundedPanel(BLUE_SOFT, WHITE, 0);
        bar.setLayout(new BorderLayout());
        bar.setPreferredSize(new Dimension(0, 42));
        bar.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(1, 0, 0, 0, CARD_BORDER),
                BorderFactory.createEmptyBorder(9, 20, 9, 20)
        ));

        JLabel left = new JLabel("Proyecto1RJR · Traductor Automático RJR → Java");
        left.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        left.setForeground(BLUE_DARK);

        JLabel right = new JLabel("✔  Estado: Traducción generada");
        right.setFont(new Font("Segoe UI", Font.BOLD, 12));
        right.setForeground(BLUE);

        bar.add(left, BorderLayout.WEST);
        bar.add(right, BorderLayout.EAST);
        return bar;
    }

    /**
     * Fills a shape 28 px taller than the panel, so the rounded bottom corners fall outside the
     * painted area. Only the top corners appear rounded, and the header joins the square terminal
     * body below it without a gap.
     */
    private static class RoundedHeaderPanel extends JPanel {
        public RoundedHeaderPanel() {
            setOpaque(false);
        }

        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setPaint(new GradientPaint(0, 0, TERMINAL_HEADER, getWidth(), getHeight(), TERMINAL_HEADER_2));
            g2.fillRoundRect(0, 0, getWidth(), getHeight() + 28, 32, 32);
            g2.setColor(new Color(255, 255, 255, 38));
            g2.drawRoundRect(1, 1, getWidth() - 3, getHeight() + 22, 32, 32);
            g2.dispose();
            super.paintComponent(g);
        }
    }

    /**
     * Draws a soft shadow offset 4 px right and 6 px down, then the body and a 1.7 px border inset
     * by a few pixels so both fit beside the shadow. The arc is used for both corner width and
     * height.
     */
    private static class RoundedPanel extends JPanel {
        private final Color bg;
        private final Color border;
        private final int arc;

        public RoundedPanel(Color bg, Color border, int arc) {
            this.bg = bg;
            this.border = border;
            this.arc = arc;
            setOpaque(false);
        }

        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(new Color(0, 0, 0, 18));
            g2.fillRoundRect(4, 6, getWidth() - 8, getHeight() - 8, arc, arc);
            g2.setColor(bg);
            g2.fillRoundRect(0, 0, getWidth() - 2, getHeight() - 3, arc, arc);
            g2.setColor(border);
            g2.setStroke(new BasicStroke(1.7f));
            g2.drawRoundRect(1, 1, getWidth() - 4, getHeight() - 5, arc, arc);
            g2.dispose();
            super.paintComponent(g);
        }
    }

    /**
     * Fills a diagonal gradient from c1 at the top left to c2 at the bottom right; with an arc of
     * 0 this is a plain rectangle.
     */
    private static class GradientRoundedPanel extends JPanel {
        private final Color c1;
        private final Color c2;
        private final int arc;

        public GradientRoundedPanel(Color c1, Color c2, int arc) {
            this.c1 = c1;
            this.c2 = c2;
            this.arc = arc;
            setOpaque(false);
        }

        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setPaint(new GradientPaint(0, 0, c1, getWidth(), getHeight(), c2));
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), arc, arc);
            g2.dispose();
            super.paintComponent(g);
        }
    }

    /**
     * A fixed 20 by 20 line-drawn icon chosen by a type string. Coordinates are offsets from the
     * x, y that Swing passes in, and any unknown type falls through to the same document shape as
     * "java".
     */
    private static class VectorIcon implements Icon {
        private final String type;
        private final Color color;

        public VectorIcon(String type, Color color) {
            this.type = type;
            this.color = color;
        }

        @Override
        public int getIconWidth() {
            return 20;
        }

        @Override
        public int getIconHeight() {
            return 20;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(color);
            g2.setStroke(new BasicStroke(2.2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

            switch (type) {
                case "play":
                    Polygon p = new Polygon();
                    p.addPoint(x + 6, y + 4);
                    p.addPoint(x + 16, y + 10);
                    p.addPoint(x + 6, y + 16);
                    g2.fillPolygon(p);
                    break;

                case "terminal":
                    g2.drawRoundRect(x + 2, y + 3, 16, 14, 4, 4);
                    g2.drawLine(x + 6, y + 8, x + 9, y + 10);
                    g2.drawLine(x + 9, y + 10, x + 6, y + 12);
                    g2.drawLine(x + 11, y + 13, x + 16, y + 13);
                    break;

                case "java":
                    g2.drawRoundRect(x + 4, y + 2, 12, 16, 3, 3);
                    g2.drawLine(x + 7, y + 6, x + 13, y + 6);
                    g2.drawLine(x + 7, y + 10, x + 13, y + 10);
                    g2.drawLine(x + 7, y + 14, x + 11, y + 14);
                    break;

                case "folder":
                    g2.drawRoundRect(x + 2, y + 7, 16, 10, 3, 3);
                    g2.drawLine(x + 3, y + 7, x + 7, y + 4);
                    g2.drawLine(x + 7, y + 4, x + 12, y + 7);
                    break;

                case "file":
                    g2.drawRoundRect(x + 5, y + 2, 11, 16, 3, 3);
                    g2.drawLine(x + 8, y + 7, x + 13, y + 7);
                    g2.drawLine(x + 8, y + 11, x + 13, y + 11);
                    g2.drawLine(x + 8, y + 15, x + 11, y + 15);
                    break;

                default:
                    g2.drawRoundRect(x + 4, y + 2, 12, 16, 3, 3);
                    g2.drawLine(x + 7, y + 6, x + 13, y + 6);
                    g2.drawLine(x + 7, y + 10, x + 13, y + 10);
                    g2.drawLine(x + 7, y + 14, x + 11, y + 14);
                    break;
            }

            g2.dispose();
        }
    }

    /**
     * Renders a JavaFX node from SvgIcons as a Swing ImageIcon, blocking the caller for up to two
     * seconds while it waits. The node is always built in white, and fallbackColor only affects
     * the VectorIcon fallback. Calling this on the JavaFX application thread would wait the full
     * timeout, because the queued task cannot run until the wait ends.
     */
    private static Icon svgIcon(String type, double size, Color fallbackColor) {
        try {
            // Platform.runLater throws IllegalStateException if the JavaFX toolkit has not been
            // started, so the toolkit is started first.
            inicializarJavaFX();

            // The holder carries the image back from the FX thread. The latch's countDown, in
            // finally so failures also release it, gives a happens-before edge to the await below,
            // so the value written on the FX thread is visible here.
            final ImageIcon[] icono = new ImageIcon[1];
            CountDownLatch latch = new CountDownLatch(1);

            Platform.runLater(() -> {
                try {
                    Node node;

                    switch (type) {
                        case "save":
                            node = SvgIcons.save(size, javafx.scene.paint.Color.WHITE);
                            break;
                        case "play":
                            node = SvgIcons.play(size, javafx.scene.paint.Color.WHITE);
                            break;
                        case "folder":
                            node = SvgIcons.folder(size, javafx.scene.paint.Color.WHITE);
                            break;
                        case "refresh":
                            node = SvgIcons.refresh(size, javafx.scene.paint.Color.WHITE);
                            break;
                        case "broom":
                            node = SvgIcons.broom(size, javafx.scene.paint.Color.WHITE);
                            break;
                        case "pencil":
                            node = SvgIcons.pencil(size, javafx.scene.paint.Color.WHITE);
                            break;
                        default:
                            node = SvgIcons.play(size, javafx.scene.paint.Color.WHITE);
                            break;
                    }

                    SnapshotParameters params = new SnapshotParameters();
                    params.setFill(javafx.scene.paint.Color.TRANSPARENT);

                    // A transparent fill keeps the area around the shape see-through; passing null
                    // lets JavaFX allocate the image, and SwingFXUtils converts it to a
                    // BufferedImage for ImageIcon.
                    WritableImage image = node.snapshot(params, null);
                    icono[0] = new ImageIcon(SwingFXUtils.fromFXImage(image, null));

                } catch (Exception ex) {
                    icono[0] = null;
                } finally {
                    latch.countDown();
                }
            });

            // await returns false on timeout; in that case the result is ignored even if the FX
            // task finishes later.
            boolean listo = latch.await(2, TimeUnit.SECONDS);
            if (listo && icono[0] != null) {
                return icono[0];
            }

        } catch (Exception ignored) {
        }

        // Reached on timeout, on a null result, or on any exception, including an interrupted
        // wait.
        return new VectorIcon(type, fallbackColor);
    }

    /**
     * Constructing a JFXPanel starts the JavaFX runtime as a side effect; the flag and lock ensure
     * that happens only once per class, even when several threads call this.
     */
    private static void inicializarJavaFX() {
        if (!javafxInicializado) {
            synchronized (VentanaTraduccionRJR.class) {
                if (!javafxInicializado) {
                    new JFXPanel();
                    javafxInicializado = true;
                }
            }
        }
    }

    /**
     * Turns the read-only terminal into a console input area. Text before inicioEntrada is program
     * output and is protected; text from that offset to the end is the line the user is typing.
     * While no program runs, every key is swallowed.
     */
    private static void configurarEntradaDirectaTerminal(
            JTextPane terminal,
            BufferedWriter[] entradaProceso,
            int[] inicioEntrada,
            boolean[] programaEjecutando) {

        terminal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Consuming the event also stops the pane's key bindings, so nothing reacts to
                // keys between runs.
                if (!programaEjecutando[0]) {
                    e.consume();
                    return;
                }

                StyledDocument doc = terminal.getStyledDocument();

                // If the user clicked back into the output area, the caret jumps to the end so
                // typed characters land in the input region.
                if (terminal.getCaretPosition() < inicioEntrada[0]) {
                    terminal.setCaretPosition(doc.getLength());
                }

                // At the boundary, backspace would delete output and the left arrow would move
                // into it, so both are swallowed there; elsewhere in the input region they behave
                // normally.
                if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE && terminal.getCaretPosition() <= inicioEntrada[0]) {
                    e.consume();
                    return;
                }

                if (e.getKeyCode() == KeyEvent.VK_LEFT && terminal.getCaretPosition() <= inicioEntrada[0]) {
                    e.consume();
                    return;
                }

                // Enter submits everything from the boundary to the end. For example, with
                // inicioEntrada at 120 and "42" typed, the document length is 122 and entrada is
                // "42". A newline is inserted, making the length 123, "42" plus a line break is
                // written, and the boundary moves to 123.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    e.consume();

                    try {
                        int fin = doc.getLength();
                        String entrada = doc.getText(inicioEntrada[0], fin - inicioEntrada[0]);

                        // The default newline insertion is consumed above and added explicitly
                        // here, always at the end of the document and in the entrada style.
                        doc.insertString(doc.getLength(), "\n", terminal.getStyle("entrada"));

                        // The writer is null before the first run starts and between the start of
                        // a run and the launch of the child process; then the line is only echoed.
                        if (entradaProceso[0] != null) {
                            entradaProceso[0].write(entrada);
                            entradaProceso[0].newLine();
                            // Flushing matters because a program waiting on a line read would
                            // otherwise not see the text until the buffer filled.
                            entradaProceso[0].flush();
                        }

                        // Moving the boundary past the submitted line makes that line protected
                        // output, so it can no longer be edited or deleted.
                        inicioEntrada[0] = doc.getLength();
                        terminal.setCaretPosition(doc.getLength());

                    } catch (Exception ex) {
                        // A failed write, for example after the child process has exited and
                        // closed its input, is reported in the terminal instead of being thrown
                        // out of the listener.
                        appendTerminal(terminal, "\n✘ Error enviando entrada: " + ex.getMessage() + "\n", "error");
                    }
                }
            }

            @Override
            public void keyTyped(KeyEvent e) {
                // keyTyped is where characters are actually inserted, so the same running check
                // and caret redirect are repeated here as in keyPressed.
                if (!programaEjecutando[0]) {
                    e.consume();
                    return;
                }

                if (terminal.getCaretPosition() < inicioEntrada[0]) {
                    terminal.setCaretPosition(terminal.getStyledDocument().getLength());
                }
            }
        });
    }

    /**
     * Safe to call from the runner thread because the insertion is queued on the event thread.
     * invokeLater runs tasks in submission order, so consecutive calls from one thread appear in
     * the order they were made. The caret is moved to the end each time so the view follows the
     * latest output.
     */
    private static void appendTerminal(JTextPane pane, String text, String styleName) {
        SwingUtilities.invokeLater(() -> {
            try {
                StyledDocument doc = pane.getStyledDocument();
                doc.insertString(doc.getLength(), text, pane.getStyle(styleName));
                pane.setCaretPosition(doc.getLength());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Queued rather than applied directly, so it runs after any earlier queued appends and before
     * any appends queued after it.
     */
    private static void clearTerminal(JTextPane pane) {
        SwingUtilities.invokeLater(() -> pane.setText(""));
    }

    /**
     * Opens the input region. If the document is non-empty and does not end in a newline, one is
     * added first so the user types on a fresh line; then the boundary is set to the end, editing
     * is enabled and the pane takes focus.
     */
    private static void prepararEntradaUsuario(JTextPane terminal, int[] inicioEntrada, boolean[] programaEjecutando) {
        SwingUtilities.invokeLater(() -> {
            try {
                StyledDocument doc = terminal.getStyledDocument();

                if (doc.getLength() > 0) {
                    String ultimo = doc.getText(doc.getLength() - 1, 1);
                    if (!"\n".equals(ultimo)) {
                        doc.insertString(doc.getLength(), "\n", terminal.getStyle("normal"));
                    }
                }

                inicioEntrada[0] = doc.getLength();
                programaEjecutando[0] = true;
                terminal.setEditable(true);
                terminal.requestFocusInWindow();
                terminal.setCaretPosition(doc.getLength());

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Clearing the flag also makes the key listener swallow every key, on top of making the pane
     * read-only.
     */
    private static void bloquearEntradaUsuario(JTextPane terminal, boolean[] programaEjecutando) {
        SwingUtilities.invokeLater(() -> {
            programaEjecutando[0] = false;
            terminal.setEditable(false);
        });
    }

    /**
     * Runs the compile-then-run sequence on a new thread so blocking reads and waitFor do not
     * freeze the window. The steps are: drop the old writer and lock input, clear the terminal,
     * print the banner, run javac, stop on failure, otherwise start java, enable input, stream
     * output until end of stream, wait for the exit code, lock input and print the result.
     */
    private static void ejecutarJava(
            Path archivoJava,
            String nombreClase,
            JTextPane terminal,
            BufferedWriter[] entradaProceso,
            int[] inicioEntrada,
            boolean[] programaEjecutando) {

        new Thread(() -> {
            try {
                // Drops the previous run's writer, so a line submitted while compiling is not sent
                // to an older process.
                entradaProceso[0] = null;
                bloquearEntradaUsuario(terminal, programaEjecutando);
                clearTerminal(terminal);

                appendTerminal(terminal, "┌─ COMPILACIÓN DEL ARCHIVO JAVA\n", "sectionTitle");
                appendTerminal(terminal, "│  Se valida el archivo generado antes de iniciar la ejecución.\n", "muted");
                appendTerminal(terminal, "│\n", "line");
                appendTerminal(terminal, "│  Archivo generado : ", "label");
                appendTerminal(terminal, archivoJava.getFileName() + "\n", "value");
                appendTerminal(terminal, "│  Clase principal  : ", "label");
                appendTerminal(terminal, nombreClase + "\n", "value");
                appendTerminal(terminal, "│  Comando          : ", "label");
                appendTerminal(terminal, "javac " + archivoJava.getFileName() + "\n", "command");
                appendTerminal(terminal, "└────────────────────────────────────────────────────────────\n\n", "line");

                // javac receives only the file name and runs in the file's own folder, so the
                // class files are written there, and the run step starts java in that same folder.
                ProcessBuilder pbCompile = new ProcessBuilder("javac", archivoJava.getFileName().toString());
                pbCompile.directory(archivoJava.getParent().toFile());
                // Merging stderr into stdout lets a single reader collect every diagnostic, and no
                // separate stderr pipe is left unread.
                pbCompile.redirectErrorStream(true);

                Process compile = pbCompile.start();

                List<String> salidaJavac;
                // All output is read to end of stream before waitFor, so javac cannot stall
                // writing to a full pipe while this thread waits for it to exit.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(compile.getInputStream()))) {
                    salidaJavac = reader.lines().toList();
                }

                int compileResult = compile.waitFor();

                // Con compilacion exitosa lo que javac imprima son avisos, no errores.
                for (String line : salidaJavac) {
                    if (compileResult != 0) appendTerminal(terminal, "   ✘ " + line + "\n", "error");
                    else appendTerminal(terminal, "   ⚠ " + line + "\n", "warning");
                }

                // On a compile failure the thread ends here without running anything; input stays
                // locked from the bloquearEntradaUsuario call at the start.
                if (compileResult != 0) {
                    appendTerminal(terminal, "\n┌─ RESULTADO DE COMPILACIÓN\n", "error");
                    appendTerminal(terminal, "│  ✘ Error de compilación. Revisa el código Java generado.\n", "error");
                    appendTerminal(terminal, "└────────────────────────────────────────────────────────────\n", "error");
                    return;
                }

                appendTerminal(terminal, "┌─ RESULTADO DE COMPILACIÓN\n", "success");
                appendTerminal(terminal, "│  ✔ Compilación exitosa.\n", "success");
                appendTerminal(terminal, "└────────────────────────────────────────────────────────────\n\n", "success");

                appendTerminal(terminal, "┌─ EJECUCIÓN DEL PROGRAMA\n", "sectionTitle");
                appendTerminal(terminal, "│  Si el programa solicita datos, escribe directamente en esta terminal.\n", "muted");
                appendTerminal(terminal, "│  Comando          : ", "label");
                appendTerminal(terminal, "java " + nombreClase + "\n", "command");
                appendTerminal(terminal, "└────────────────────────────────────────────────────────────\n\n", "line");
                appendTerminal(terminal, "SALIDA DEL PROGRAMA\n", "label");
                appendTerminal(terminal, "────────────────────────────────────────────────────────────\n", "line");

                // The class name is passed as given and is resolved relative to the working
                // directory set below.
                ProcessBuilder pbRun = new ProcessBuilder("java", nombreClase);
                pbRun.directory(archivoJava.getParent().toFile());
                pbRun.redirectErrorStream(true);

                Process run = pbRun.start();
                // Published for the key listener before input is enabled. Like the reader below,
                // it uses the platform default charset.
                entradaProceso[0] = new BufferedWriter(new OutputStreamWriter(run.getOutputStream()));

                // Input is enabled right after the process starts and before the read loop, so the
                // user can answer prompts while this thread blocks on output.
                prepararEntradaUsuario(terminal, inicioEntrada, programaEjecutando);

                try (BufferedReader reader = new BufferedReader(new InputStreamReader(run.getInputStream()))) {
                    String line;
                    // readLine blocks until a full line arrives, so text the program prints
                    // without a line break only appears once that line ends or the process exits.
                    while ((line = reader.readLine()) != null) {
                        appendTerminal(terminal, "   " + line + "\n", "output");

                        // Queued after the append above, so when it runs the document already
                        // holds that line; the boundary then moves past the new output, and text
                        // typed before it becomes part of the protected region.
                        SwingUtilities.invokeLater(() -> {
                            inicioEntrada[0] = terminal.getStyledDocument().getLength();
                            terminal.setCaretPosition(inicioEntrada[0]);
                        });
                    }
                }

                // Reached once the output stream hits end of stream; the exit code decides between
                // the success and error banners.
                int runResult = run.waitFor();

                // Input is locked before the closing banner is written, so the user cannot type
                // into the result section.
                bloquearEntradaUsuario(terminal, programaEjecutando);

                appendTerminal(terminal, "────────────────────────────────────────────────────────────\n", "line");

                if (runResult == 0) {
                    appendTerminal(terminal, "\n┌─ RESULTADO DE EJECUCIÓN\n", "success");
                    appendTerminal(terminal, "│  ✔ Ejecución finalizada correctamente.\n", "success");
                    appendTerminal(terminal, "└────────────────────────────────────────────────────────────\n", "success");
                } else {
                    appendTerminal(terminal, "\n┌─ RESULTADO DE EJECUCIÓN\n", "error");
                    appendTerminal(terminal, "│  ✘ La ejecución terminó con errores.\n", "error");
                    appendTerminal(terminal, "└────────────────────────────────────────────────────────────\n", "error");
                }

            } catch (Exception ex) {
                // Covers failures such as javac or java not being startable, I/O errors and
                // interruption; input is locked and the exception message is shown in an error
                // banner.
                bloquearEntradaUsuario(terminal, programaEjecutando);
                appendTerminal(terminal, "\n┌─ ERROR INESPERADO\n", "error");
                appendTerminal(terminal, "│  ✘ " + ex.getMessage() + "\n", "error");
                appendTerminal(terminal, "└────────────────────────────────────────────────────────────\n", "error");
            }
        }).start();
    }
}
