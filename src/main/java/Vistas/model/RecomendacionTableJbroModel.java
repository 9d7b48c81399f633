/*
 * Builds two linked tables over one ComportamientoVO list: a fixed table of student names used as
 * the row header of a scroll pane, and a JBroTableDataRecomendacion beside it whose columns come
 * from the Modelo hierarchy via cabecera. Both tables take rows from the same list in the same
 * order, so row i is the same student in each. A selection change in either table goes through
 * checkSelection, which mirrors the row into the other. The scroll pane is exposed through
 * getScroll, and poputTabla must be called after construction to attach the shared popup menu.
 */
package Vistas.model;

import Formatos.FormatoTablaFija;
import Formatos.FormatoTablaRecomendaciones;

import Modelos.Dao.ModeloDao;
import Modelos.Dao.ModeloDaoImpl;
import Modelos.Entidades.Instructor;
import Modelos.Entidades.Modelo;

import Vistas.PanelObservacion;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;

import io.github.qualtagh.swing.table.model.IModelFieldGroup;
import io.github.qualtagh.swing.table.model.ModelData;
import io.github.qualtagh.swing.table.model.ModelField;
import io.github.qualtagh.swing.table.model.ModelFieldGroup;
import io.github.qualtagh.swing.table.model.ModelRow;
import io.github.qualtagh.swing.table.view.JBroTable;

import vo.ComportamientoVO;

public class RecomendacionTableJbroModel extends JFrame{

    /**
     * Length in characters of the longest student name, with null names counting as 0; it is
     * passed to FormatoTablaFija.
     */
    int nombreMasLargo;
    JBroTable tablaFija;    
    JBroTable tablaNotas;

    JScrollPane scroll;
    PanelObservacion panelObservacion = new PanelObservacion();
    
    ModeloDao modeloDao = new ModeloDaoImpl();
    
    public RecomendacionTableJbroModel(List<ComportamientoVO> listaCalificaciones, Instructor instructor) {
        
        //TABLA 1.-PARA LOS NOMBRES DE LOS ESTUDIANTES
            IModelFieldGroup[] cabeceraNombres = {
                 new ModelFieldGroup("estudiantes","LISTADO")
                 .withChild(new ModelField("nombres", "ESTUDIANTES").withRowspan(3))
            };

            ModelField[] fieldsNombres = ModelFieldGroup.getBottomFields(cabeceraNombres);

            ModelRow[] rowsNombres = new ModelRow[listaCalificaciones.size()];
            for(int i=0; i<listaCalificaciones.size(); i++ ) {
                rowsNombres[i] = new ModelRow(fieldsNombres.length);

                ComportamientoVO estudiante = listaCalificaciones.get(i);
                // For example, names of 8 and 15 characters leave nombreMasLargo at 15; the loop
                // must finish before the fixed table's renderer is built.
                int inicialNombreMasLargo =(estudiante.getNombreApellidoEstudiante()!=null)?estudiante.getNombreApellidoEstudiante().length():0; 
                if(inicialNombreMasLargo > nombreMasLargo){
                    nombreMasLargo = inicialNombreMasLargo;
                }
                
                // The name table has one bottom field, so this writes the name once per row.
                for(int j=0; j<fieldsNombres.length; j++) {
                    rowsNombres[i].setValue(j,estudiante.getNombreApellidoEstudiante());
                }
            }
         
            ModelData dataNombres = new ModelData(cabeceraNombres);
            dataNombres.setRows(rowsNombres);

            
            // Selecting a row here pushes it to the grades table.
            tablaFija = new JBroTable(dataNombres){         
                @Override
                public void valueChanged(ListSelectionEvent e) {
                    super.valueChanged(e);
                    checkSelection(true);
                }
            };
            
            tablaFija.setDefaultRenderer(Object.class, new FormatoTablaFija(tablaFija, nombreMasLargo));
        //******************************************************************
        
        
        
        //TABLA 2.-PARA LAS NOTAS DEL MODELO QUIMESTRAL
            IModelFieldGroup[] cabeceraNotas = cabecera(modeloDao, true);

            // The header is built with soloCualitativas true, so only qualitative Modelo entries
            // become columns; these bottom fields, in column order, are what the grade table
            // indexes by column.
            ModelField[] fields = ModelFieldGroup.getBottomFields(cabeceraNotas);

            // The entries stay null: the grade table's getRowCount and getValueAt overrides read
            // listaCalificaciones instead of these rows.
            ModelRow[] rowsNotas = new ModelRow[listaCalificaciones.size()];
            ModelData dataNotas = new ModelData(cabeceraNotas);
            dataNotas.setRows(rowsNotas);

            // Moving the selection in the grades table copies it back to the name table.
            this.tablaNotas = new JBroTableDataRecomendacion(dataNotas, listaCalificaciones, fields, instructor) {
                @Override
                public void valueChanged(ListSelectionEvent e) {
                    super.valueChanged(e);
                    checkSelection(false);
                }
            };

            for (int i = 0; i < this.tablaNotas .getColumnCount(); i++) {
                // Each column gets a new editor built from the same list, fields and instructor.
                tablaNotas.getColumnModel().getColumn(i).setCellEditor(new EditaCeldaTablaRecomendacion(listaCalificaciones, fields, instructor));
            }
            
            // JTable asks for values by view column, and getValueAt maps that index straight to
            // fields[col], so reordering would show grades under the wrong headers.
            tablaNotas.getTableHeader().setReorderingAllowed(false);
            tablaNotas.setDefaultRenderer(Object.class, new FormatoTablaRecomendaciones(tablaNotas));
        //******************************************************************
        
        
            
        //COFIGURACION DE LA TABLAS
        tablaFija.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // With auto-resize off, columns keep their widths (80 for grade columns) and the pane
        // scrolls sideways instead of squeezing them.
        tablaNotas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 

        tablaFija.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Single selection on both fits checkSelection, which copies only one row index.
        tablaNotas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        scroll = new JScrollPane(tablaNotas);
        
        
        // The name table sits in the row-header viewport, so it scrolls vertically with the grades
        // but stays put horizontally; its preferred size sets the header width.
        JViewport viewport = new JViewport();
        viewport.setView(tablaFija);
        viewport.setPreferredSize(tablaFija.getPreferredSize());
        scroll.setRowHeaderView(viewport);
        
        // The name table's header fills the top-left corner so it sits above the names, level with
        // the grade headers.
        scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER, tablaFija.getTableHeader());
    }
    
    /**
     * The grade columns under one "MODELO QUIMESTRAL" group, built from the Modelo rows under
     * parent id 1. The start builds the other grids' headers with it too.
     */
    public static IModelFieldGroup[] cabecera(ModeloDao modeloDao, boolean soloCualitativas) {
            ModelFieldGroup agrupacion = new ModelFieldGroup("_head","MODELO QUIMESTRAL");

            // Header columns come from the Modelo entries under parent id 1. With soloCualitativas,
            // only entries with getCualitativa() == 1 are included.
            List<Modelo> listaEncabezado = modeloDao.listarPorIdPadre(1);
            
            // Each top entry becomes either a group of its children or, when it has none, a single
            // leaf column; only one level below the top entries is read. Each accepted entry costs
            // one more listarPorIdPadre call. Mnemonic values become field identifiers, which
            // JBroTableDataRecomendacion.getValueAt matches against codes such as Q1P1.
            for(Modelo quim : listaEncabezado) {
                if(!soloCualitativas || quim.getCualitativa() == 1){
                    List<Modelo> listaSub = modeloDao.listarPorIdPadre(quim.getId());
                
                    //VALIDACION PARA VER SI TIENE SUBNIVELES
                        if(listaSub.size()>0){
                            ModelFieldGroup agrupacionQuimestre = new ModelFieldGroup(quim.getNemonicoElemento(),"<html><div align='center'>"+quim.getNombreElemento().toUpperCase()+"</div></html>");

                            //CICLO FIJO AS UN SOLO NIVEL DE ASNIDAMIENTO
                                for(Modelo sub : listaSub){
                               
                                    // Children named "p3" in any letter case are left out, as are
                                    // non-qualitative children with soloCualitativas.
                                    if((!soloCualitativas || sub.getCualitativa() == 1) && !sub.getNombreElemento().equalsIgnoreCase("p3")){

                                        agrupacionQuimestre.withChild(new ModelField(sub.getNemonicoElemento(), "<html><div align='center'>"+sub.getNombreElemento()+"</div></html>").withDefaultWidth(80));
                                    }
                                }
                            
                            // The group is added even when the filter removed all its children.
                            agrupacion.withChild(agrupacionQuimestre);
                        }
                    
                    //CASO CONTRARIO RENDER NORMAL PARA NOTAS DE PERIODO DE EVALUACION QUE NO TIENEN SUBNIVELES            
                        else{
                            agrupacion.withChild(new ModelField(quim.getNemonicoElemento(), "<html><div align='center'>"+quim.getNombreElemento().toUpperCase()+"</div></html>").withRowspan(3).withDefaultWidth(80));
                        }
                }
            }
            // One top group wraps every column, so callers get a one-element array.
            return new IModelFieldGroup[] {agrupacion};
    }

    private void checkSelection(boolean isFixedTable) {
        int fixedSelectedIndex = tablaFija.getSelectedRow();
        int selectedIndex = tablaNotas.getSelectedRow();
        
        // Mirroring a row fires the other table's valueChanged, which calls back here; the indices
        // then match, and the exchange stops.
        if (fixedSelectedIndex != selectedIndex) {
            // A cleared selection (-1) clears the other table's too.
            if(isFixedTable) {
                if (fixedSelectedIndex < 0) tablaNotas.clearSelection();
                else tablaNotas.setRowSelectionInterval(fixedSelectedIndex, fixedSelectedIndex);
            }
            else {
                if (selectedIndex < 0) tablaFija.clearSelection();
                else tablaFija.setRowSelectionInterval(selectedIndex, selectedIndex);
            }
        }
    }
    
     /**
      * Both tables share one popup menu; each item opens a modal message dialog holding an empty
      * 6x35 text area, and nothing reads its text afterwards.
      */
     public void poputTabla(){
        // Crear un menú desplegable
        JPopupMenu popupMenu = new JPopupMenu();

        // Crear elementos de menú
        JMenuItem menuItem1 = new JMenuItem("Registrar Observación Supletorio", new ImageIcon(getClass().getResource("/Imagenes/book.png")));

        JMenuItem menuItem2 = new JMenuItem("Registrar Nota Exámen Mejoramiento", new ImageIcon(getClass().getResource("/Imagenes/calculo.png")));

        // Agregar ActionListener a los elementos del menú
        menuItem1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                
                // UIManager.put changes the option pane background for every later dialog in the
                // application, not only this one.
                UIManager.put("OptionPane.background", Color.blue);
                JTextArea textArea = new JTextArea(6, 35);
                JOptionPane.showMessageDialog(null, new JScrollPane(textArea), "Ingresar una observación del Examen", JOptionPane.WARNING_MESSAGE);
                
            }
            
        });

        menuItem2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                
                UIManager.put("OptionPane.background", 1);
                JTextArea textArea = new JTextArea(6, 35);
                JOptionPane.showMessageDialog(null, new JScrollPane(textArea), "Ingresar una observación del Examen", JOptionPane.WARNING_MESSAGE);
            }
        });

        // Agregar elementos al menú desplegable
        popupMenu.add(menuItem1);
        popupMenu.add(menuItem2);
        
        // Agregar el menú desplegable a la tabla
        tablaNotas.setComponentPopupMenu(popupMenu);
        tablaFija.setComponentPopupMenu(popupMenu);
    }

    public int getNombreMasLargo() {
        return nombreMasLargo;
    }

    public void setNombreMasLargo(int nombreMasLargo) {
        this.nombreMasLargo = nombreMasLargo;
    }

    public JBroTable getTablaFija() {
        return tablaFija;
    }

    /**
     * These setters only replace the field: the scroll pane, popup and selection listeners keep
     * the old table, while checkSelection reads the new one.
     */
    public void setTablaFija(JBroTable tablaFija) {
        this.tablaFija = tablaFija;
    }

    public JBroTable getTablaNotas() {
        return tablaNotas;
    }

    public void setTablaNotas(JBroTable tablaNotas) {
        this.tablaNotas = tablaNotas;
    }

    public JScrollPane getScroll() {
        return scroll;
    }

    public void setScroll(JScrollPane scroll) {
        this.scroll = scroll;
    }  
}
