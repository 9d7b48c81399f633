/*
 * Edits a cell of the recommendations table. It remembers the row and column when editing starts;
 * when editing stops, it writes the typed text into the ComportamientoVO field picked by the
 * column's identifier, then lets DefaultCellEditor finish the edit.
 */
package Vistas.model;

import Modelos.Entidades.Instructor;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import io.github.qualtagh.swing.table.model.ModelField;

import vo.ComportamientoVO;

/**
 * Cell editor of the recommendations table. The table's own setValueAt does nothing, so the
 * typed text goes into the row's ComportamientoVO field that the column shows.
 */
public class EditaCeldaTablaRecomendacion extends DefaultCellEditor {

    private final List<ComportamientoVO> listaCalificaciones;
    private final ModelField[] fields;
    private int fila;
    private int columna;

    public EditaCeldaTablaRecomendacion(List<ComportamientoVO> listaCalificaciones, ModelField[] fields,
            Instructor instructor) {
        super(new JTextField());
        this.listaCalificaciones = listaCalificaciones;
        this.fields = fields;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
            int column) {
        // JTable passes view indexes, and these are used as they are into the list and the fields.
        // They match only while rows are unsorted and columns unmoved.
        fila = row;
        columna = column;
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    @Override
    public boolean stopCellEditing() {
        String texto = getCellEditorValue().toString();
        ComportamientoVO vo = listaCalificaciones.get(fila);
        // An identifier outside the switch leaves the row unchanged, but the edit still ends.
        // Typing "Muy bien" under QTCF sets observacion.
        switch (fields[columna].getIdentifier()) {
            case "Q1P1": vo.setNota1Nota1(texto); break;
            case "Q1P2": vo.setNota2Nota1(texto); break;
            case "Q1P3": vo.setNota3Nota1(texto); break;
            case "Q1Q1": vo.setNotaQuimestreNota1(texto); break;
            case "Q2P1": vo.setNota1Nota2(texto); break;
            case "Q2P2": vo.setNota2Nota2(texto); break;
            case "Q2P3": vo.setNota3Nota2(texto); break;
            case "Q2Q2": vo.setNotaQuimestreNota2(texto); break;
            case "QTCF": vo.setObservacion(texto); break;
            default: break;
        }
        // Ends the edit, notifies listeners and returns true.
        return super.stopCellEditing();
    }
}
