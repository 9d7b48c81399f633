/*
 * Starts the application through its main method twice on the same database, as a user would. The
 * first run must open four tabs, each listing the same four students. It must also show the sample
 * grade and accept a typed grade in an editable cell. The second run must show that grade again.
 * arrancar waits for the window to appear, and tabla picks either a tab's name table or its grade
 * table.
 */
package Vistas;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.File;
import java.util.Arrays;
import java.util.stream.IntStream;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Runs the start as a user does, on the test settings (src/test/resources), which name a new
 * database file and the sample school year.
 */
class PrincipalTest {

    /**
     * Tries up to 200 times, 50 ms apart, for about ten seconds. Each pass first flushes the Swing
     * event queue, so a window created there has a chance to show.
     */
    private static Principal arrancar() throws Exception {
        Principal.main(new String[0]);
        for (int i = 0; i < 200; i++) {
            SwingUtilities.invokeAndWait(() -> { });
            for (Frame f : Frame.getFrames()) {
                if (f instanceof Principal && f.isShowing()) {
                    return (Principal) f;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the window did not open");
    }

    private static JTable tabla(JScrollPane pestana, boolean nombres) {
        // Student names sit in the scroll pane's row header, a viewport whose view is the table;
        // grades sit in the main viewport.
        return (JTable) (nombres ? ((JViewport) pestana.getRowHeader().getView()).getView()
                : pestana.getViewport().getView());
    }

    @Test
    void abreLasCuatroGrillasDeLaClaseYGuardaLoQueSeEscribe() throws Exception {
        // Removes any database left by an earlier run, so the first start builds it from scratch.
        new File("target/principal-prueba.db").delete();
        Principal ventana = arrancar();
        // The tab pane must be the first component of the content pane.
        JTabbedPane pestanas = (JTabbedPane) ventana.getContentPane().getComponent(0);
        assertEquals(4, pestanas.getTabCount());
        for (int i = 0; i < 4; i++) {
            JTable nombres = tabla((JScrollPane) pestanas.getComponentAt(i), true);
            assertEquals(Arrays.asList("ALVARADO MORA JUAN CARLOS", "BENITEZ RUIZ MARIA JOSE", "CEDENO VERA ANDRES",
                    "DIAZ LOPEZ CAMILA"), IntStream.range(0, 4).mapToObj(f -> nombres.getValueAt(f, 0)).toList());
        }
        JTable notas = tabla((JScrollPane) pestanas.getComponentAt(0), false);
        assertEquals("9.00", notas.getValueAt(0, 0));
        // Row 2 is closed in column 0 but open in column 1, so only column 1 can take the typed
        // grade.
        assertFalse(notas.isCellEditable(2, 0));
        assertTrue(notas.isCellEditable(2, 1));
        // A comma decimal is accepted and shown with a dot and two decimals after the restart.
        notas.setValueAt("6,25", 2, 1);
        // The first window is closed before starting again, so arrancar finds the new one.
        ventana.dispose();

        ventana = arrancar();
        pestanas = (JTabbedPane) ventana.getContentPane().getComponent(0);
        assertEquals("6.25", tabla((JScrollPane) pestanas.getComponentAt(0), false).getValueAt(2, 1));
        ventana.dispose();
    }
}
