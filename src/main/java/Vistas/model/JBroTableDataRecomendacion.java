/*
 * Shows grade columns for a list of students in a JBroTable by reading each cell straight from a
 * list of ComportamientoVO. The bottom header field's identifier at the column index picks which
 * getter to call. The constructor stores the list, fields and instructor, then loads the
 * instructor's period closing dates, so obtenerFechasBloqueo runs only once the instructor is set.
 * Every cell reports itself editable, but setValueAt discards what it gets, so the table never
 * changes the list itself.
 */
package Vistas.model;

import Modelos.Dao.AsignacionDao;
import Modelos.Dao.AsignacionDaoImpl;
import Modelos.Dao.CalificacionDao;
import Modelos.Dao.CalificacionDaoImpl;
import Modelos.Dao.PeriodoAnioLectivoDao;
import Modelos.Dao.PeriodoAnioLectivoDaoImpl;
import Modelos.Dao.RecomendacionDao;
import Modelos.Dao.RecomendacionDaoImpl;
import Modelos.Entidades.Calificacion;
import Modelos.Entidades.Instructor;
import Modelos.Entidades.PeriodoAnioLectivo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import io.github.qualtagh.swing.table.model.ModelData;
import io.github.qualtagh.swing.table.model.ModelField;
import io.github.qualtagh.swing.table.view.JBroTable;

import vo.ComportamientoVO;

public class JBroTableDataRecomendacion extends JBroTable {

    /**
     * Row source, indexed by row number; its size is the row count.
     */
    private final List<ComportamientoVO> listaCalificaciones;
    /**
     * Bottom header fields in column order; fields[col].getIdentifier() decides which grade a
     * column shows.
     */
    private final ModelField[] fields;
    private final Instructor instructor;
    private Calificacion calificacion = null;
    /**
     * Reassigned on every getValueAt call to the row just read, so it holds the last row rendered,
     * not a selected one.
     */
    private ComportamientoVO comportamientoVO = new ComportamientoVO();

    private final RecomendacionDao recomendacionDao = new RecomendacionDaoImpl();
    private final CalificacionDao calificacionDao = new CalificacionDaoImpl();
    private final AsignacionDao asignacionDao = new AsignacionDaoImpl();
    private final PeriodoAnioLectivoDao periodoAnioLectivoDao = new PeriodoAnioLectivoDaoImpl();

    /**
     * End dates per period tag, filled by obtenerFechasBloqueo; a tag with no matching record
     * leaves its field null.
     */
    private Date fechaBloqueop1q1 = null;
    private Date fechaBloqueop2q1 = null;
    private Date fechaBloqueop3q1 = null;
    private Date fechaBloqueop1q2 = null;
    private Date fechaBloqueop2q2 = null;
    private Date fechaBloqueop3q2 = null; 
    private Date fechaBloqueoExQ1 = null;
    private Date fechaBloqueoExQ2 = null;
    
    private Date fecha= null;
    
   
    /**
     * Declared before fechaSistema because field initializers run in textual order and
     * fechaSistema is formatted with it.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Today's date as yyyy-MM-dd text; parsing it back in obtenerFechasBloqueo gives today at
     * midnight, with the time of day dropped.
     */
    private String fechaSistema = format.format(new Date());
    
    public void obtenerFechasBloqueo(){
        List<PeriodoAnioLectivo> listaFechas = this.periodoAnioLectivoDao.obtenerFechasNotas( this.instructor.getIdRegistroAnioLectivo());
        
        try {
            // Each record's getFechaInicio text is searched for a tag and its getFechaFin is
            // parsed. The first tag in this else-if order wins, so a text holding both Q1P1 and
            // Q2P1 sets only fechaBloqueop1q1. A later record with the same tag overwrites an
            // earlier one.
            for(PeriodoAnioLectivo p : listaFechas){
                
                if(p.getFechaInicio().contains("Q1P1")){
                    this.fechaBloqueop1q1 = this.format.parse(p.getFechaFin());
                }   
                
                else if(p.getFechaInicio().contains("Q1P2")){
                    this.fechaBloqueop2q1 = this.format.parse(p.getFechaFin());
                }
                
                else if(p.getFechaInicio().contains("Q1P3")){
                    this.fechaBloqueop3q1 = this.format.parse(p.getFechaFin());
                } 
                else if(p.getFechaInicio().contains("Q2P1")){
                    this.fechaBloqueop1q2 = this.format.parse(p.getFechaFin());
                } 
                else if(p.getFechaInicio().contains("Q2P2")){
                    this.fechaBloqueop2q2 = this.format.parse(p.getFechaFin());
                }
                else if(p.getFechaInicio().contains("Q2P3")){
                    this.fechaBloqueop3q2 = this.format.parse(p.getFechaFin());
                } 
                else if(p.getFechaInicio().contains("Q1EX")){
                    this.fechaBloqueoExQ1 = this.format.parse(p.getFechaFin());
                } 
                else if(p.getFechaInicio().contains("Q2EX")){
                    this.fechaBloqueoExQ2 = this.format.parse(p.getFechaFin());
                } 
            }
            
            // Reached only if every record parses; one bad or null value jumps to the catch,
            // leaving this and any dates not yet set null.
            this.fecha = this.format.parse(this.fechaSistema);
            
        } 
        
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public JBroTableDataRecomendacion(ModelData data, List<ComportamientoVO> listaCalificaciones, ModelField[] fields, Instructor instructor) {
        super(data);
        this.listaCalificaciones = listaCalificaciones;
        this.fields = fields;
        this.instructor = instructor;
        // Runs last because it reads instructor.getIdRegistroAnioLectivo().
        obtenerFechasBloqueo();
    }

    /**
     * Row count follows the list, not the ModelData rows passed to super.
     */
    @Override
    public int getRowCount() {
        return listaCalificaciones.size();
    }

    @Override
    public Class<?> getColumnClass(int i) {
        
        // The column class is taken from the value in the last row; with no rows, or a null
        // there, it is Object.
        Object valor = getRowCount() == 0 ? null : getValueAt(getRowCount() - 1, i);
        return valor == null ? Object.class : valor.getClass();
    }
    
    @Override
    public boolean isCellEditable(int fila, int col){
        return true;
    }

    @Override
    public Object getValueAt(int fila, int col) {
        
        // Outside the try, so a row outside the list throws instead of giving an empty cell.
        comportamientoVO = listaCalificaciones.get(fila);
        Object valor = null;
        
        try {
            // Identifiers not listed here, a getter that throws, or a column beyond fields all
            // give an empty string; for example a Q1EX column shows blank.
            switch (fields[col].getIdentifier()) {
                case "Q1P1": valor = comportamientoVO.getNota1Nota1(); break;
                case "Q1P2": valor = comportamientoVO.getNota2Nota1(); break;
                case "Q1P3": valor = comportamientoVO.getNota3Nota1(); break;
                    
                case "Q1Q1": valor = comportamientoVO.getNotaQuimestreNota1(); break;
                    
                case "Q2P1": valor = comportamientoVO.getNota1Nota2(); break;
                case "Q2P2": valor = comportamientoVO.getNota2Nota2(); break;
                case "Q2P3": valor = comportamientoVO.getNota3Nota2(); break;
                    
                case "Q2Q2": valor = comportamientoVO.getNotaQuimestreNota2(); break;
                case "QTCF": valor = comportamientoVO.getObservacion(); break;
                    
                default: valor = "";break; 
            }
        } 
        
        catch (Exception e) {
            valor="";
        }
        
        return valor;
    }    
    
    /**
     * Left empty, so values shown always come from listaCalificaciones whatever an editor returns.
     */
    @Override
    public void setValueAt(Object o, int fila, int col) {
    
    }
}
