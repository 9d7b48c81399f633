package Formatos;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the marks of the recommendations table: the text centred in its cell.
 */
public class FormatoTablaRecomendaciones extends DefaultTableCellRenderer {

    public FormatoTablaRecomendaciones(JTable tabla) {
        setHorizontalAlignment(SwingConstants.CENTER);
    }
}
