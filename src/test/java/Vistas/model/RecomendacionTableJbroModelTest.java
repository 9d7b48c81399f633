/*
 * Inserts a behaviour observation into the SQLite database, loads the recommendations through the
 * DAO and builds the recommendations window from them. Checks the split table: a fixed name table
 * in the scroll pane's row header and a grade table with the recommendation columns, its popup
 * menu and its renderer. Then checks that selecting a row in the fixed table moves the grade
 * table's selection, and that editing a QTCF cell reaches the loaded list element.
 */
package Vistas.model;

import static org.junit.jupiter.api.Assertions.*;

import Formatos.FormatoTablaRecomendaciones;

import Modelos.Dao.CalificacionDaoImpl;

import Servicios.ConexionSQLite;

import java.util.List;

import javax.swing.JTextField;
import javax.swing.JViewport;

import org.junit.jupiter.api.Test;

import vo.ComportamientoVO;

class RecomendacionTableJbroModelTest extends GrillaPrueba {

    @Test
    void muestraNombresNotasYRecomendacionesYLasEdita() throws Exception {
        // The assertions below expect this observation in row 1, beside BRAVO ANA, under the QTCF
        // column.
        ConexionSQLite.ejecutarScript("INSERT INTO calificacion (id_asignacion, id_periodo, tipo_promedio, observacion) "
                + "VALUES (10, 1, 'Q', 'Leer mas');");
        List<ComportamientoVO> lista = new CalificacionDaoImpl().recuperarRecomendaciones(5, 1);
        RecomendacionTableJbroModel ventana = new RecomendacionTableJbroModel(lista, instructor);
        ventana.poputTabla();
        List<String> columnas = columnas(true);
        int qtcf = columnas.indexOf("QTCF");
        assertEquals(columnas.size(), ventana.getTablaNotas().getColumnCount());

        // The row header's view is itself a viewport, and the fixed table must be that viewport's
        // view.
        assertSame(ventana.getTablaFija(), ((JViewport) ventana.getScroll().getRowHeader().getView()).getView());
        assertEquals("BRAVO ANA", ventana.getTablaFija().getValueAt(1, 0));
        assertEquals("Leer mas", ventana.getTablaNotas().getValueAt(1, qtcf));
        assertEquals(2, ventana.getTablaNotas().getComponentPopupMenu().getComponentCount());
        assertTrue(ventana.getTablaNotas().getDefaultRenderer(Object.class) instanceof FormatoTablaRecomendaciones);

        // A selection made only in the fixed table must show up as the same row in the grade
        // table.
        ventana.getTablaFija().setRowSelectionInterval(1, 1);
        assertEquals(1, ventana.getTablaNotas().getSelectedRow());

        assertTrue(ventana.getTablaNotas().editCellAt(0, qtcf));
        ((JTextField) ventana.getTablaNotas().getEditorComponent()).setText("Practicar sumas");
        // Committing the editor must write through to both the table model and the
        // ComportamientoVO in lista.
        assertTrue(ventana.getTablaNotas().getCellEditor().stopCellEditing());
        assertEquals("Practicar sumas", ventana.getTablaNotas().getValueAt(0, qtcf));
        assertEquals("Practicar sumas", lista.get(0).getObservacion());

        // With no students the columns still get a class.
        assertEquals(Object.class, new RecomendacionTableJbroModel(List.of(), instructor).getTablaNotas()
                .getColumnClass(qtcf));
    }
}
