/*
 * Tests the numeric grade grid. It checks that a grade typed in an open column is validated, saved
 * and read back. It also checks the averages and the qualitative scale recomputed from it, and
 * which columns the grading windows and neighbouring grades open. Grids are built through
 * Principal.grilla from recuperarCalificaciones, and the lookups by column name follow the column
 * list taken with each grid.
 */
package Vistas.model;

import static org.junit.jupiter.api.Assertions.*;

import Modelos.Dao.CalificacionDao;
import Modelos.Dao.CalificacionDaoImpl;
import Modelos.Dao.NotaDaoImpl;

import Servicios.ConexionSQLite;

import Vistas.Principal;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import vo.CalificacionVO;

class JBroTableDataTest extends GrillaPrueba {

    private final CalificacionDao calificacionDao = new CalificacionDaoImpl();
    private List<String> columnas;
    private List<CalificacionVO> lista;

    /**
     * Recomputes the column list with each grid and keeps the rows, so tests can change them
     * directly.
     */
    private JBroTableData grilla() throws Exception {
        columnas = columnas(false);
        lista = calificacionDao.recuperarCalificaciones(5, 7, 1);
        return (JBroTableData) Principal.grilla(false, lista, instructor, JBroTableData::new);
    }

    private Object celda(JBroTableData grilla, int fila, String columna) {
        return grilla.getValueAt(fila, columnas.indexOf(columna));
    }

    /**
     * Always checks row 0, which is ARIAS LUIS, asignacion 11.
     */
    private boolean abierta(JBroTableData grilla, String columna) {
        return grilla.isCellEditable(0, columnas.indexOf(columna));
    }

    /**
     * Reads the stored qualitative scale of the student's annual average.
     */
    private String escala(int idAsignacion) throws Exception {
        return calificacionDao.buscarCalificacionPorAsignacionInstructor(idAsignacion, 3, 0).getPromedioAnualEc();
    }

    @Test
    void unaNotaEnUnaColumnaAbiertaSeGuardaYRecalculaLosPromedios() throws Exception {
        // Opens modelos 11 and 15 around today, so Q1P2 and Q1EX take grades.
        ventana(11, -3, 3);
        ventana(15, -3, 3);
        JBroTableData grilla = grilla();
        assertTrue(abierta(grilla, "Q1P2"));

        // The comma in "8,5" is read as a decimal point.
        grilla.setValueAt("8,5", 0, columnas.indexOf("Q1P2"));
        grilla.setValueAt("9", 0, columnas.indexOf("Q1EX"));
        // 11 is rejected with this message, and the 8.50 already typed stays.
        assertEquals("Nota incorrecta. Por favor ingresar una nota de 0 a 10",
                dialogo(() -> grilla.setValueAt("11", 0, columnas.indexOf("Q1P2"))));

        for (JBroTableData vista : new JBroTableData[] { grilla, grilla() }) {
            // Worked numbers: one partial of 8.50 gives Q1PR 8.50 and Q1PP 6.80, its 80 percent.
            // An exam of 9 gives Q1PE 1.80, its 20 percent. PQ1 is 6.80 plus 1.80, 8.60, which
            // QMPA repeats.
            assertEquals("8.50", celda(vista, 0, "Q1P2"));
            assertEquals("8.50", celda(vista, 0, "Q1PR"));
            assertEquals("6.80", celda(vista, 0, "Q1PP"));
            assertEquals("9.00", celda(vista, 0, "Q1EX"));
            assertEquals("1.80", celda(vista, 0, "Q1PE"));
            assertEquals("8.60", celda(vista, 0, "PQ1"));
            assertEquals("8.60", celda(vista, 0, "QMPA"));
            // Row 1 has no grades, so its annual average shows as an empty string, not 0.
            assertEquals("", celda(vista, 1, "QMPA"));
        }
        // An annual 8.60 is expected to map to AA.
        assertEquals("AA", escala(11));
    }

    @Test
    void unaNotaFueraDeRangoOQueNoEsNumeroNoGuardaNada() throws Exception {
        ventana(10, 0, 0);
        JBroTableData grilla = grilla();
        int q1p1 = columnas.indexOf("Q1P1");
        // 10.5 and -1 are out of range and show a dialog. "ocho" is not a number and is dropped
        // without one.
        assertNotNull(dialogo(() -> grilla.setValueAt("10.5", 0, q1p1)));
        assertNotNull(dialogo(() -> grilla.setValueAt("-1", 0, q1p1)));
        assertNull(dialogo(() -> grilla.setValueAt("ocho", 0, q1p1)));

        assertEquals("", celda(grilla, 0, "Q1P1"));
        assertEquals("", celda(grilla(), 0, "Q1P1"));
        int idCalificacion = calificacionDao.buscarCalificacionPorAsignacionInstructor(11, 3, 0).getIdAplicacion();
        // The lookup is unboxed to int, so the test expects student 11's calificacion to exist;
        // only its nota of modelo 2 is absent.
        assertNull(new NotaDaoImpl().obtenerPorCalificacionModelo(idCalificacion, 2).getIdAplicacion());

        // With the calificacion table renamed, a valid 8 shows the save error instead of being
        // silently lost.
        ConexionSQLite.ejecutarScript("ALTER TABLE calificacion RENAME TO calificacion_aparte;");
        assertEquals("No se pudo guardar la nota. Por favor intente de nuevo",
                dialogo(() -> grilla.setValueAt("8", 0, q1p1)));
    }

    @Test
    void borrarUnaNotaLaQuitaYRecalculaLosPromedios() throws Exception {
        ventana(11, -1, 1);
        ventana(15, -1, 1);
        JBroTableData grilla = grilla();
        // Worked numbers: a partial of 8 gives 6.40. Clearing the exam with an empty string
        // removes Q1PE, so PQ1 falls back to 6.40.
        grilla.setValueAt("8", 0, columnas.indexOf("Q1P2"));
        grilla.setValueAt("9", 0, columnas.indexOf("Q1EX"));
        grilla.setValueAt("", 0, columnas.indexOf("Q1EX"));
        for (JBroTableData vista : new JBroTableData[] { grilla, grilla() }) {
            assertEquals("", celda(vista, 0, "Q1EX"));
            assertEquals("", celda(vista, 0, "Q1PE"));
            assertEquals("6.40", celda(vista, 0, "PQ1"));
        }
        // null clears the cell like an empty string, and with no grades left PQ1 is empty too.
        grilla.setValueAt(null, 0, columnas.indexOf("Q1P2"));
        assertEquals("", celda(grilla(), 0, "Q1P2"));
        assertEquals("", celda(grilla(), 0, "PQ1"));
    }

    @Test
    void laEscalaCualitativaEnSusLimites() throws Exception {
        ventana(10, 0, 0);
        ventana(15, 0, 0);
        ventana(20, 0, 0);
        JBroTableData grilla = grilla();
        int q1p1 = columnas.indexOf("Q1P1");
        // Worked numbers: 10 and 5 give a total of 8.00 plus 1.00, 9.00, which is DA. 10 and 4.95
        // give 8.99, which is AA. Without an exam, 8.75 gives 7.00 (AA), 8.74 about 6.99 (PA),
        // 5.02 about 4.02 (PA), and 5 gives 4.00 (NA).
        String[][] casos = { { "10", "5", "DA" }, { "10", "4.95", "AA" }, { "8.75", null, "AA" },
                { "8.74", null, "PA" }, { "5.02", null, "PA" }, { "5", null, "NA" } };
        for (int i = 0; i < casos.length; i++) {
            // A row keeps its exam, so the cases without one use the second row.
            int fila = casos[i][1] == null ? 1 : 0;
            grilla.setValueAt(casos[i][0], fila, q1p1);
            if (casos[i][1] != null) {
                grilla.setValueAt(casos[i][1], fila, columnas.indexOf("Q1EX"));
            }
            // Row 0 is asignacion 11 and row 1 is asignacion 10, so the scale is read from the row
            // just edited.
            assertEquals(casos[i][2], escala(fila == 0 ? 11 : 10), casos[i][0] + " + " + casos[i][1]);
        }
        // The second quimestre's scale comes from its total, 8.00, as the first's does.
        grilla.setValueAt("10", 0, columnas.indexOf("Q2P1"));
        int idCalificacion = calificacionDao.buscarCalificacionPorAsignacionInstructor(11, 3, 0).getIdAplicacion();
        // The second quimestre's scale is stored in promedioEc of modelo 3's nota.
        assertEquals("AA", new NotaDaoImpl().obtenerPorCalificacionModelo(idCalificacion, 3).getPromedioEc());
    }

    @Test
    void unaColumnaSeAbreDelPrimeroAlUltimoDiaDeSuVentana() throws Exception {
        // A window of today only opens Q1P1. One that ended yesterday closes Q1P2, and one
        // starting tomorrow closes Q1EX. Q2P1 and Q1PR have no window and stay closed.
        ventana(10, 0, 0);
        ventana(11, -5, -1);
        ventana(15, 1, 5);
        JBroTableData grilla = grilla();
        assertTrue(abierta(grilla, "Q1P1"));
        assertFalse(abierta(grilla, "Q1P2"));
        assertFalse(abierta(grilla, "Q1EX"));
        assertFalse(abierta(grilla, "Q2P1"));
        assertFalse(abierta(grilla, "Q1PR"));
    }

    @Test
    void losExamenesDeRecuperacionSeAbrenPorLasNotasVecinas() throws Exception {
        // All three windows are open, so in these cases the row's averages and exam grades decide
        // which exam columns open.
        ventana(7, -1, 1);
        ventana(8, -1, 1);
        ventana(9, -1, 1);
        JBroTableData grilla = grilla();
        CalificacionVO fila = lista.get(0);
        // Worked cases: an annual average of 8.50 opens QEM only, and 10 opens nothing. 6.99 and 5
        // open QSS, and 4.99 opens QSR. A supletorio of 6 also opens QSR, while 7 does not. A
        // remedial of 6.99 opens QSG, while 7 does not unless a gracia grade is already set. No
        // average opens nothing.
        Object[][] casos = {
            // promedio anual, supletorio, remedial, gracia, then QEM, QSS, QSR, QSG open
            { "8.50", null, null, null, true, false, false, false },
            { "10", null, null, null, false, false, false, false },
            { "6.99", null, null, null, false, true, false, false },
            { "5", null, null, null, false, true, false, false },
            { "4.99", null, null, null, false, false, true, false },
            { "8.50", "6", null, null, false, true, true, false },
            { "6", "7", null, null, false, true, false, false },
            { "4", null, "6.99", null, false, false, true, true },
            { "4", null, "7", null, false, false, true, false },
            { "4", null, "8", "7", false, false, true, true },
            { null, null, null, null, false, false, false, false } };
        for (Object[] caso : casos) {
            // Only the row object is changed; the grid is expected to read these values on each
            // isCellEditable call.
            fila.setPromedioAnual(caso[0] == null ? null : new BigDecimal((String) caso[0]));
            fila.setNotaSupletorio(caso[1] == null ? null : new BigDecimal((String) caso[1]));
            fila.setNotaRemedial(caso[2] == null ? null : new BigDecimal((String) caso[2]));
            fila.setNotaGracia(caso[3] == null ? null : new BigDecimal((String) caso[3]));
            String[] examenes = { "QEM", "QSS", "QSR", "QSG" };
            for (int i = 0; i < examenes.length; i++) {
                assertEquals(caso[4 + i], abierta(grilla, examenes[i]), examenes[i] + " with " + Arrays.toString(caso));
            }
        }
    }
}
