/*
 * Tests the school project grid on the project rows of paralelo 5. It checks that marks of its own
 * scale (EX, MB, B, R) are upper-cased, checked and saved to both quimestres' notes, and which
 * cells a window or the neighbouring marks open. The list is kept, so a test can change a row
 * directly and see isCellEditable follow it.
 */
package Vistas.model;

import static org.junit.jupiter.api.Assertions.*;

import Modelos.Dao.CalificacionDao;
import Modelos.Dao.CalificacionDaoImpl;
import Modelos.Dao.NotaCualitativaDaoImpl;

import Servicios.ConexionSQLite;

import Vistas.Principal;

import java.util.List;

import org.junit.jupiter.api.Test;

import vo.ComportamientoVO;

class JBroTableDataProyectoEscolarTest extends GrillaPrueba {

    private final CalificacionDao calificacionDao = new CalificacionDaoImpl();
    private List<String> columnas;
    private List<ComportamientoVO> lista;

    /**
     * Keeps the list the grid was built from; later tests change its rows without going through
     * setValueAt.
     */
    private JBroTableDataProyectoEscolar grilla() {
        columnas = columnas(true);
        lista = calificacionDao.recuperarCalificacionesCualitativas(5, 1);
        return (JBroTableDataProyectoEscolar) Principal.grilla(true, lista, instructor,
                JBroTableDataProyectoEscolar::new);
    }

    @Test
    void unaMarcaDeLaEscalaSeGuardaYSeMuestra() throws Exception {
        ventana(11, -1, 1);
        JBroTableDataProyectoEscolar grilla = grilla();
        int q1p2 = columnas.indexOf("Q1P2");
        assertTrue(grilla.isCellEditable(0, q1p2));

        // "mb" is saved and shown as "MB".
        grilla.setValueAt("mb", 0, q1p2);
        // "Z" is not on the scale, so the dialog shows the scale and the earlier MB remains.
        assertEquals("Escala de Evaluación.\n\nEX - Excelente.\nMB - Muy Buena.\nB - Buena.\nR - Regular.",
                dialogo(() -> grilla.setValueAt("Z", 0, q1p2)));

        assertEquals("MB", grilla.getValueAt(0, q1p2));
        // A newly built grid shows MB too, so it was read from the database.
        assertEquals("MB", grilla().getValueAt(0, q1p2));
        int idCalificacion = calificacionDao.buscarCalificacionPorAsignacionInstructor(11, 3, 0).getIdAplicacion();
        // Q1P2 is stored in nota2 of modelo 2's nota.
        assertEquals("MB", new NotaCualitativaDaoImpl().obtenerPorCalificacionModelo(idCalificacion, 2).getNota2());
        // The first edit inserts both quimestres' rows.
        assertNotNull(new NotaCualitativaDaoImpl().obtenerPorCalificacionModelo(idCalificacion, 3));
    }

    @Test
    void laNotaFinalSeAbreConLasDosColumnasQueLaPreceden() {
        JBroTableDataProyectoEscolar grilla = grilla();
        int qtcf = columnas.indexOf("QTCF");
        // QTCF sits right after Q2Q2; the two columns before it decide whether it opens.
        assertEquals("Q2Q2", columnas.get(qtcf - 1));
        assertFalse(grilla.isCellEditable(0, qtcf));
        // Only the row object is changed here, yet the answer changes, so isCellEditable reads the
        // list's values on each call.
        lista.get(0).setNotaQuimestreNota2("B");
        assertFalse(grilla.isCellEditable(0, qtcf));
        lista.get(0).setNota2Nota2("MB");
        // Both NotaQuimestreNota2 and Nota2Nota2 now hold a mark, so QTCF opens.
        assertTrue(grilla.isCellEditable(0, qtcf));
    }

    @Test
    void unQuimestreSinParcialesSeAbreEnSuVentana() throws Exception {
        // Deleting the partial rows under quimestres 2 and 3 makes QUIM1 and QUIM2 columns of
        // their own.
        ConexionSQLite.ejecutarScript("DELETE FROM modelo_zeus WHERE id_padre IN (2, 3);");
        // QUIM1 gets a window open now, and QUIM2 one that starts in two days. The windows on
        // modelos 11 and 21 are expected not to change that result.
        ventana(2, -1, 1);
        ventana(11, 2, 5);
        ventana(3, 2, 5);
        ventana(21, -1, 1);
        JBroTableDataProyectoEscolar grilla = grilla();
        assertTrue(grilla.isCellEditable(0, columnas.indexOf("QUIM1")));
        assertFalse(grilla.isCellEditable(0, columnas.indexOf("QUIM2")));
    }

    @Test
    void siLaCalificacionNoSePuedeLeerNoSeGuardaEnLaDeOtroEstudiante() throws Exception {
        JBroTableDataProyectoEscolar grilla = grilla();
        int q1p2 = columnas.indexOf("Q1P2");
        grilla.setValueAt("mb", 0, q1p2);
        // Row 1's save fails without the calificacion table, and row 0's stored MB must be left as
        // it was.
        sinCalificaciones(() -> grilla.setValueAt("r", 1, q1p2));
        int idCalificacion = calificacionDao.buscarCalificacionPorAsignacionInstructor(11, 3, 0).getIdAplicacion();
        assertEquals("MB", new NotaCualitativaDaoImpl().obtenerPorCalificacionModelo(idCalificacion, 2).getNota2());
    }
}
