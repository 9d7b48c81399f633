/*
 * Tests the comportamiento grid on paralelo 5's rows. It checks which cells open and how a typed
 * letter is upper-cased, checked against the scale, and saved. It also checks that the saved
 * values show again in a newly built grid. Grids are built through Principal.grilla as the
 * application builds them, and nota reads student 11's notes straight from the database.
 */
package Vistas.model;

import static org.junit.jupiter.api.Assertions.*;

import Modelos.Dao.CalificacionDao;
import Modelos.Dao.CalificacionDaoImpl;
import Modelos.Dao.NotaCualitativaDaoImpl;
import Modelos.Entidades.NotaCualitativa;

import Vistas.Principal;

import java.util.List;

import org.junit.jupiter.api.Test;

class JBroTableDataComportamientoTest extends GrillaPrueba {

    private final CalificacionDao calificacionDao = new CalificacionDaoImpl();
    private List<String> columnas;

    /**
     * Recomputes the column identifiers with each grid, so indexOf matches the grid's column
     * order.
     */
    private JBroTableDataComportamiento grilla() {
        columnas = columnas(true);
        return (JBroTableDataComportamiento) Principal.grilla(true,
                calificacionDao.recuperarCalificacionesCualitativasComportamiento(5), instructor,
                JBroTableDataComportamiento::new);
    }

    /**
     * Row 0 is ARIAS LUIS, asignacion 11, because rows are in name order. Gives null both when he
     * has no calificacion and when the nota of that modelo is missing.
     */
    private NotaCualitativa nota(int idModelo) throws Exception {
        Integer idCalificacion = calificacionDao.buscarCalificacionPorAsignacionInstructorComportamiento(11)
                .getIdAplicacion();
        return idCalificacion == null ? null
                : new NotaCualitativaDaoImpl().obtenerPorCalificacionModelo(idCalificacion, idModelo);
    }

    @Test
    void unaMarcaDeLaEscalaSeGuardaEnSuQuimestreYSeMuestra() throws Exception {
        // With windows on modelos 11 and 21 from yesterday to tomorrow, Q1P2 and Q1Q1 open while
        // Q1P1, which has no window, stays closed.
        ventana(11, -1, 1);
        ventana(21, -1, 1);
        JBroTableDataComportamiento grilla = grilla();
        int q1p2 = columnas.indexOf("Q1P2");
        assertTrue(grilla.isCellEditable(0, q1p2));
        assertTrue(grilla.isCellEditable(0, columnas.indexOf("Q1Q1")));
        assertFalse(grilla.isCellEditable(0, columnas.indexOf("Q1P1")));

        // Lowercase letters are stored and shown upper-cased: "b" reads back as "B".
        grilla.setValueAt("b", 0, q1p2);
        grilla.setValueAt("e", 0, columnas.indexOf("Q2P2"));
        grilla.setValueAt("a", 0, columnas.indexOf("QTCF"));
        // A letter outside the scale shows the scale dialog, and the earlier B stays in place.
        assertEquals("Escala de Evaluacion.\n\nA - Muy satisfactorio.\nB - Satisfactorio.\nC - Poco satisfactorio."
                + "\nD - Mejorable.\nE - Insatisfactorio\n", dialogo(() -> grilla.setValueAt("X", 0, q1p2)));

        // Checks the edited grid and a newly built one, so the values come from the database and
        // not only from memory.
        for (JBroTableDataComportamiento vista : new JBroTableDataComportamiento[] { grilla, grilla() }) {
            assertEquals("B", vista.getValueAt(0, q1p2));
            assertEquals("E", vista.getValueAt(0, columnas.indexOf("Q2P2")));
            assertEquals("A", vista.getValueAt(0, columnas.indexOf("QTCF")));
            assertNull(vista.getValueAt(1, q1p2));
        }
        // Q1P2 is stored in nota2 of modelo 2's nota, and Q2P2 in nota2 of modelo 3's nota.
        assertEquals("B", nota(2).getNota2());
        assertEquals("E", nota(3).getNota2());
        // Saving a comportamiento mark leaves the calificacion with tipo promedio "C".
        assertEquals("C", calificacionDao.buscarCalificacionPorAsignacionInstructorComportamiento(11).getTipoPromedio());
    }

    @Test
    void borrarUnaMarcaQueNuncaSePusoNoCreaLaNota() throws Exception {
        // A window of today only opens Q1P1. Clearing that cell, which was never filled, must
        // create neither quimestre's nota.
        ventana(10, 0, 0);
        JBroTableDataComportamiento grilla = grilla();
        grilla.setValueAt("", 0, columnas.indexOf("Q1P1"));
        assertNull(nota(2));
        assertNull(nota(3));
    }

    @Test
    void laNotaFinalSeAbreConLasDosNotasDeQuimestre() {
        JBroTableDataComportamiento grilla = grilla();
        int qtcf = columnas.indexOf("QTCF");
        // The final column's class is Object, so it takes the letter as typed.
        assertEquals(Object.class, grilla.getColumnClass(qtcf));
        assertFalse(grilla.isCellEditable(0, qtcf));
        grilla.setValueAt("a", 0, columnas.indexOf("Q1Q1"));
        // One quimestre mark is not enough; QTCF opens only once both Q1Q1 and Q2Q2 are filled.
        assertFalse(grilla.isCellEditable(0, qtcf));
        grilla.setValueAt("b", 0, columnas.indexOf("Q2Q2"));
        assertTrue(grilla.isCellEditable(0, qtcf));
    }

    @Test
    void siLaCalificacionNoSePuedeLeerNoSeGuardaEnLaDeOtroEstudiante() throws Exception {
        JBroTableDataComportamiento grilla = grilla();
        int q1p2 = columnas.indexOf("Q1P2");
        grilla.setValueAt("b", 0, q1p2);
        // The calificacion table is renamed away, so row 1's save cannot find its calificacion.
        // Row 0's stored B must stay unchanged.
        sinCalificaciones(() -> grilla.setValueAt("e", 1, q1p2));
        assertEquals("B", nota(2).getNota2());
    }
}
