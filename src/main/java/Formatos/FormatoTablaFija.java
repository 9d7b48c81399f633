/*
 * Renders the table's first column: the constructor widens that column once, and each paint gives
 * unselected cells the header background.
 */
package Formatos;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Renderer of the fixed column of student names: sized to the longest name and drawn like a
 * header.
 */
public class FormatoTablaFija extends DefaultTableCellRenderer {

    public FormatoTablaFija(JTable tabla, int nombreMasLargo) {
        // Width is the width of 'm' times the character count plus a 10-pixel margin; with 'm' at
        // 8 px and a 20-character name that is 8 × 20 + 10 = 170.
        int ancho = tabla.getFontMetrics(tabla.getFont()).charWidth('m') * nombreMasLargo + 10;
        // Only column 0 is resized, so the table must already have at least one column.
        TableColumn columna = tabla.getColumnModel().getColumn(0);
        columna.setPreferredWidth(ancho);
        columna.setWidth(ancho);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected cells keep the selection colours that the superclass call set.
        if (!isSelected) {
            setBackground(UIManager.getColor("TableHeader.background"));
        }
        return this;
    }
}
