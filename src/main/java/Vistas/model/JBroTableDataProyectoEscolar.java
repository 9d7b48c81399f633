/*
 * Shows a list of qualitative grade rows in a JBroTable and saves each accepted edit straight to
 * the database. The constructor loads a date window for each grading-period code through
 * obtenerFechasBloqueo, and isCellEditable then opens a column only while today falls inside its
 * window. getValueAt and setValueAt map each column's ModelField identifier to a getter or setter
 * on the row's ComportamientoVO. setValueAt also finds or creates the row's Calificacion and its
 * two NotaCualitativa records, writes the value into them and persists them. Both value methods
 * use the comportamientoVO and calificacion fields as scratch state, so those fields mean nothing
 * between calls.
 */
package Vistas.model;

import Enumeradores.EscalaEvaluacionProyectoEscolar;
import Enumeradores.ModeloEnum;

import Modelos.Dao.AsignacionDao;
import Modelos.Dao.AsignacionDaoImpl;
import Modelos.Dao.CalificacionDao;
import Modelos.Dao.CalificacionDaoImpl;
import Modelos.Dao.NotaCualitativaDao;
import Modelos.Dao.NotaCualitativaDaoImpl;
import Modelos.Dao.PeriodoAnioLectivoDao;
import Modelos.Dao.PeriodoAnioLectivoDaoImpl;
import Modelos.Entidades.Calificacion;
import Modelos.Entidades.Instructor;
import Modelos.Entidades.NotaCualitativa;
import Modelos.Entidades.PeriodoAnioLectivo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import io.github.qualtagh.swing.table.model.ModelData;
import io.github.qualtagh.swing.table.model.ModelField;
import io.github.qualtagh.swing.table.view.JBroTable;

import vo.ComportamientoVO;
import vo.FechasVO;

/**
 * Table of qualitative school-project grades with one row per ComportamientoVO in
 * listaCalificaciones. Each column is identified by its ModelField identifier, and period
 * columns can only be edited inside their configured date window.
 */
public class JBroTableDataProyectoEscolar extends JBroTable {

    /**
     * Row i is element i of this list, which is held by reference, not copied. setValueAt changes
     * its elements in place, so the caller's list sees every accepted edit.
     */
    private final List<ComportamientoVO> listaCalificaciones;
    /**
     * Indexed by the col argument of the cell methods; each entry's identifier, such as "Q1P1",
     * picks the VO property and the date window used for that column.
     */
    private final ModelField[] fields;
    private final Instructor instructor;
    /**
     * Grade record for the row being edited, reloaded or created at the start of every setValueAt.
     */
    private Calificacion calificacion = null;
    /**
     * Reassigned by every getValueAt and setValueAt call, including the getValueAt calls made
     * inside isCellEditable.
     */
    private ComportamientoVO comportamientoVO = new ComportamientoVO();
    private final NotaCualitativaDao notaCualitativaDao = new NotaCualitativaDaoImpl();
    private final CalificacionDao calificacionDao = new CalificacionDaoImpl();
    private final AsignacionDao asignacionDao = new AsignacionDaoImpl();
    private final PeriodoAnioLectivoDao periodoAnioLectivoDao = new PeriodoAnioLectivoDaoImpl();
    
    /**
     * Start and end pairs, one per period code, filled by obtenerFechasBloqueo. Each stays null
     * until a code containing its key is loaded, and isCellEditable treats a null bound as a
     * closed column.
     */
    private  Date fechaBloqueop1q1 = null;
    private Date fechaBloqueop1q1Inicio = null;
    private  Date fechaBloqueop2q1 = null;
    private Date fechaBloqueop2q1Inicio = null;
    private  Date fechaBloqueop3q1 = null;
    private Date fechaBloqueop3q1Inicio = null;
    private  Date fechaBloqueop1q2 = null;
    private Date fechaBloqueop1q2Inicio = null;
    private  Date fechaBloqueop2q2 = null;
    private Date fechaBloqueop2q2Inicio = null;
    private  Date fechaBloqueop3q2 = null;
    private Date fechaBloqueop3q2Inicio = null;
    private  Date fechaBloqueoExQ1 = null;
    private Date fechaBloqueoExQ1Inicio = null;
    private  Date fechaBloqueoExQ2 = null;
    private Date fechaBloqueoExQ2Inicio = null;
    private  Date fechaBloqueoMej = null;
    private Date fechaBloqueoMejInicio = null;
    
    /**
     * Filled from codes containing QSUP, QSS, QSR and QSG. QEM fills the Mej pair above.
     */
    private  Date fechaBloqueoSUP = null;
    private Date fechaBloqueoSUPInicio = null;
    private  Date fechaBloqueoSUP2 = null;
    private Date fechaBloqueoSUP2Inicio = null;
    private  Date fechaBloqueoRem= null;
    private Date fechaBloqueoRemInicio = null;
    private  Date fechaBloqueoGra = null;
    private Date fechaBloqueoGraInicio = null;
    
    /**
     * Today at midnight, parsed from fechaSistema at the end of obtenerFechasBloqueo. It stays
     * null if that method fails earlier, which keeps every date-window column locked.
     */
    private Date fecha = null;
    /**
     * Scratch holder for the entry being built in the first loop of obtenerFechasBloqueo.
     */
    private FechasVO fe;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formatted once when the instance is created, so a table left open past midnight still
     * compares against the day it was built.
     */
    private  String fechaSistema = format.format(new Date());
    
    
        /**
     * 
     * @throws java.text.ParseException
     */
    public void obtenerFechasBloqueo() throws ParseException{
    
    // First pass turns each period row into a FechasVO, and the second pass sorts those entries
    // into the date fields by code.
    List<FechasVO> fechasVO = new ArrayList<>();
    List<PeriodoAnioLectivo> listaFechas = periodoAnioLectivoDao.obtenerFechasNotas(instructor.getIdRegistroAnioLectivo());
        for (PeriodoAnioLectivo p : listaFechas) {
            // The start value must hold a date, a space, then the period code. fec[0] is parsed as
            // the start date and fec[1] becomes the code; a value with no space makes fec[1]
            // throw, and this is not caught here.
            String[] fec = p.getFechaInicio().split(" ");
            Date inicio = format.parse(fec[0]);
            // DateFormat.parse reads only the leading yyyy-MM-dd part and ignores any trailing
            // text. A ParseException here or on the start date leaves this method before fecha is
            // set.
            Date fin = format.parse(p.getFechaFin());
            fe = new FechasVO();
            fe.setNemonico(fec[1]);
            fe.setInicio(inicio);
            fe.setFin(fin);
            fechasVO.add(fe);
        }
        // Anything thrown while sorting codes or parsing today is printed and swallowed, so the
        // table still opens with whatever windows were filled so far.
        try {
        for(FechasVO p : fechasVO){
        // Matching is by substring, tried in this order, and the first hit wins. A later entry
        // with the same code overwrites an earlier one.
        if (p.getNemonico().contains("Q1P1")) {
                fechaBloqueop1q1 = p.getFin();
                fechaBloqueop1q1Inicio = p.getInicio();
            } else if (p.getNemonico().contains("Q1P2")) {
                fechaBloqueop2q1 = p.getFin();
                fechaBloqueop2q1Inicio = p.getInicio();
            } else if (p.getNemonico().contains("Q1P3")) {
                fechaBloqueop3q1 = p.getFin();
                fechaBloqueop3q1Inicio = p.getInicio();
            } else if (p.getNemonico().contains("Q2P1")) {
                fechaBloqueop1q2 = p.getFin();
                fechaBloqueop1q2Inicio = p.getInicio();
            } else if (p.getNemonico().contains("Q2P2")) {
                fechaBloqueop2q2 = p.getFin();
                fechaBloqueop2q2Inicio = p.getInicio();
            } else if (p.getNemonico().contains("Q2P3")) {
                fechaBloqueop3q2 = p.getFin();
                fechaBloqueop3q2Inicio = p.getInicio();
            } else if (p.getNemonico().contains("QUIM1")) {
                fechaBloqueoExQ1 = p.getFin();
                fechaBloqueoExQ1Inicio = p.getInicio();
            } else if (p.getNemonico().contains("QUIM2")) {
                fechaBloqueoExQ2 = p.getFin();
                fechaBloqueoExQ2Inicio = p.getInicio();
            } else if (p.getNemonico().contains("QSUP")) {
                fechaBloqueoSUP = p.getFin();
                fechaBloqueoSUPInicio = p.getInicio();
            } else if (p.getNemonico().contains("QSS")) {
                fechaBloqueoSUP2 = p.getFin();
                fechaBloqueoSUP2Inicio = p.getInicio();
            } else if (p.getNemonico().contains("QSR")) {
                fechaBloqueoRem= p.getFin();
                fechaBloqueoRemInicio= p.getInicio();
            } else if (p.getNemonico().contains("QEM")) {
                fechaBloqueoMej = p.getFin();
                fechaBloqueoMejInicio = p.getInicio();
            }  else if (p.getNemonico().contains("QSG")) {
                fechaBloqueoGra = p.getFin();
                fechaBloqueoGraInicio= p.getInicio();
            }
        }
        // Parsing the yyyy-MM-dd text back gives midnight of today. This makes the inclusive
        // comparisons in isCellEditable count whole days: a window whose start and end are the
        // same day stays open for that entire day.
        fecha = format.parse(fechaSistema);
        } catch (Exception e) { e.printStackTrace();  }
    }
    
    /**
     *  Constructor 
     * @param data
     * @param listaCalificaciones
     * @param fields
     * @param instructor 
     */
    public JBroTableDataProyectoEscolar(ModelData data, List<ComportamientoVO> listaCalificaciones,
            ModelField[] fields, Instructor instructor) {
        // Cell values come from listaCalificaciones through the overrides below, not from the
        // ModelData passed here.
        super(data);
        this.listaCalificaciones = listaCalificaciones;
        this.fields = fields;
        this.instructor = instructor;
        try {
            // Windows must be loaded before the table asks isCellEditable. If parsing fails, the
            // trace is printed and the table is still built, with the affected columns locked.
            obtenerFechasBloqueo();
        } catch (ParseException e) {  e.printStackTrace(); }
           
    }

    
    @Override
    public int getRowCount() {
        // The row count comes from the list rather than from the ModelData, so the two must
        // describe the same rows.
        return listaCalificaciones.size();
    }

    @Override
    public Class<?> getColumnClass(int i) {
        // The class comes from the value in the last row; for unknown columns getValueAt returns
        // "", so those report String. With no rows, or a null value, it is Object.
        Object valor = getRowCount() == 0 ? null : getValueAt(getRowCount() - 1, i);
        return valor == null ? Object.class : valor.getClass();
    }
    

    //Columna que fijo el editor o no
    @Override
    public boolean isCellEditable(int fila, int col) {
        // Nothing in this method assigns isEditable, so the result depends on columnaAbierta
        // alone.
        boolean isEditable = false;
        boolean columnaAbierta = false;
       
        // Any exception, including compareTo on a null window bound or a null fecha, or a col
        // outside fields, is swallowed and the cell stays read-only.
        try{
        String opcion = fields[col].getIdentifier();
        switch (opcion) {
            case "Q1P1" :
                // Both bounds are inclusive. Today counts as open on the start day, on the end day
                // and on every day between; the day after the end, compareTo returns 1 and the
                // column locks.
                if (fecha.compareTo(fechaBloqueop1q1Inicio) >= 0
                            && fecha.compareTo(fechaBloqueop1q1) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    } break;
            case "Q1P2" :
                if (fecha.compareTo(fechaBloqueop2q1Inicio) >= 0
                            && fecha.compareTo(fechaBloqueop2q1) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    } break;
            case "Q1P3" :
                if (fecha.compareTo(fechaBloqueop3q1Inicio) >= 0
                            && fecha.compareTo(fechaBloqueop3q1) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    } break;        
            case "Q1Q1" :
                if (fecha.compareTo(fechaBloqueop2q1Inicio) >= 0
                            && fecha.compareTo(fechaBloqueop2q1) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    } break;
            case "Q2P1" :
                if (fecha.compareTo(fechaBloqueop1q2Inicio) >= 0
                            && fecha.compareTo(fechaBloqueop1q2) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    } break;
            case "Q2P2" :
                if (fecha.compareTo(fechaBloqueop2q2Inicio) >= 0
                            && fecha.compareTo(fechaBloqueop2q2) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    } break;
            case "Q2P3" :
                if (fecha.compareTo(fechaBloqueop3q2Inicio) >= 0
                            && fecha.compareTo(fechaBloqueop3q2) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    } break;
            case "Q2Q2" :
                if (fecha.compareTo(fechaBloqueop2q2Inicio) >= 0
                            && fecha.compareTo(fechaBloqueop2q2) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta= false;
                    } break;
            // QUIM1 and QUIM2 use their own exam windows, loaded from codes containing QUIM1 and
            // QUIM2.
            case "QUIM1" :
                if (fecha.compareTo(fechaBloqueoExQ1Inicio) >= 0
                            && fecha.compareTo(fechaBloqueoExQ1) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    } break;
            case "QUIM2" :
                if (fecha.compareTo(fechaBloqueoExQ2Inicio) >= 0
                            && fecha.compareTo(fechaBloqueoExQ2) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    } break;
            // The annual column has no date window. It opens once the two columns immediately to
            // its left both hold non-empty text; a null there throws on toString and is caught
            // above, keeping it locked.
            case "QTCF" : 
                Object valueq2 = getValueAt(fila, col-2);
                Object valueq1 = getValueAt(fila, col-1);
                String q1 = valueq1.toString();
                String q2 = valueq2.toString();
                if (!q1.isEmpty() && !q2.isEmpty()) {
                     columnaAbierta = true;
                   } else {columnaAbierta = false;}
                break;
            // Unknown identifiers are never editable.
            default:
                break;
        }
        }catch(Exception e){}
        
        
        
        return isEditable || columnaAbierta;
    }

    
    /**
     * Obtener valor para mostrar en la celda
     * @param fila
     * @param col
     * @return 
     */
    @Override
    public Object getValueAt(int fila, int col) {
        // A row index outside the list throws here, outside the try, and reaches the caller.
        comportamientoVO = listaCalificaciones.get(fila);
        Object valor = null;
        try {
            // A col outside fields, or a null identifier in the switch, lands in the catch and
            // shows as an empty cell.
            switch (fields[col].getIdentifier()) {
                case "Q1P1" : valor = comportamientoVO.getNota1Nota1(); break; 
                case "Q1P2" : valor = comportamientoVO.getNota2Nota1(); break;
                case "Q1P3" : valor = comportamientoVO.getNota3Nota1(); break;
                // Q1Q1 and QUIM1 read the same property, as Q2Q2 and QUIM2 do below, so either
                // identifier shows the first or second quimestre grade.
                case "Q1Q1" : valor = comportamientoVO.getNotaQuimestreNota1(); break;
                case "Q2P1" : valor = comportamientoVO.getNota1Nota2(); break; 
                case "Q2P2" : valor = comportamientoVO.getNota2Nota2(); break;
                case "Q2P3" : valor = comportamientoVO.getNota3Nota2(); break;
                case "Q2Q2" : valor = comportamientoVO.getNotaQuimestreNota2(); break;
                case "QTCF" : valor = comportamientoVO.getNotaCualitativa(); break;
                case "QUIM1" : valor = comportamientoVO.getNotaQuimestreNota1(); break;
                case "QUIM2" : valor = comportamientoVO.getNotaQuimestreNota2(); break;
                // Unknown columns show "". getColumnClass then reports String for them.
                default : valor = "";     break;
            }
        } catch (Exception e) {
            valor = "";
        }
        return valor;
    }

    /**
     * Captura el valor ingresado o modificado
     * @param o
     * @param fila
     * @param col
     */
    @Override
    public void setValueAt(Object o, int fila, int col) {
        comportamientoVO = listaCalificaciones.get(fila);
        // A null value throws here before anything is checked or saved.
        String f = o.toString();
        // An empty string or one of the four scale nemonicos, in any case, is accepted. For
        // example, if MUY_BUENA's nemonico is "MB", a typed "mb" passes and is stored as "MB". An
        // accepted empty string is written through as well, which clears that grade.
        if (f.equals("") || f.toUpperCase().equalsIgnoreCase(EscalaEvaluacionProyectoEscolar.EXCELENTE.getNemonico())
                || f.toUpperCase().equalsIgnoreCase(EscalaEvaluacionProyectoEscolar.MUY_BUENA.getNemonico())
                || f.toUpperCase().equalsIgnoreCase(EscalaEvaluacionProyectoEscolar.BUENA.getNemonico())
                || f.toUpperCase().equalsIgnoreCase(EscalaEvaluacionProyectoEscolar.REGULAR.getNemonico())) {

            // These flags stay true only if the record already exists. They choose between
            // actualizarNota and guardarNota below.
            boolean updateNota1 = true;
            boolean updateNota2 = true;
            NotaCualitativa notaCualitativa1 = null;
            NotaCualitativa notaCualitativa2 = null;

            //Validar si la calificiacion existe
            try {
                // Finds the row's grade by its asignacion and the instructor's escenario and
                // discrecion ids.
                calificacion = calificacionDao.buscarCalificacionPorAsignacionInstructor(comportamientoVO.getIdAsignacion(),
                        instructor.getIdEscenario(), instructor.getIdEscenarioDiscrecion());
            } catch (Exception ex) {
                Logger.getLogger(JBroTableDataProyectoEscolar.class.getName()).log(Level.SEVERE, null, ex);
                // Nothing is saved, rather than into the grade of an earlier edit.
                return;
            }

            //Si no existe la calificación la crea 
            if (calificacion.getIdAplicacion() == null) {
                // A result with a null idAplicacion is treated as no stored grade, so a new one is
                // built with quimestral defaults and a zero annual average. It is saved before any
                // note, because the notes below take its id.
                calificacion = new Calificacion();
                calificacion.setAsignacion(asignacionDao.buscarPorId(comportamientoVO.getIdAsignacion()));
                calificacion.setIdEsquema(instructor.getIdEsquema());
                calificacion.setIdPeriodo(instructor.getIdPeriodo());
                calificacion.setNombreEsquema("QUIMESTRAL");
                calificacion.setPromedioAnual(BigDecimal.ZERO);
                calificacion.setTipoPromedio("Q");
                calificacion.setIdUsuarioCreacion(instructor.getIdUsuario());
                calificacion.setIdEscenario(instructor.getIdEscenario());
                // A discrecion id of 0 is stored as null instead of 0.
                if (instructor.getIdEscenarioDiscrecion().equals(0)) {
                    calificacion.setIdEscenarioDiscrecion(null);
                } else {
                    calificacion.setIdEscenarioDiscrecion(instructor.getIdEscenarioDiscrecion());
                }

                calificacionDao.guardarCalificacion(calificacion);
            }

            //Consultar calificacion por asignacion y el Escenario
            try {
                // Re-read so that calificacion holds the stored record and its idAplicacion,
                // whether it was just created or already existed.
                calificacion = calificacionDao.buscarCalificacionPorAsignacionInstructor(comportamientoVO.getIdAsignacion(), 
                        instructor.getIdEscenario(), instructor.getIdEscenarioDiscrecion());
            } catch (Exception ex) {
                Logger.getLogger(JBroTableDataProyectoEscolar.class.getName()).log(Level.SEVERE, null, ex);
                // As above, the row's VO is not changed either, so the cell keeps showing its
                // earlier value.
                return;
            }
            
            //Consultar calificacion cualitativa 
            if (calificacion.getIdAplicacion() != null) {
                // Model 2 holds the first-quimestre grades and model 3 the second. Both are loaded
                // because both are written back below on every edit.
                notaCualitativa1 = notaCualitativaDao.obtenerPorCalificacionModelo(calificacion.getIdAplicacion(), 2);
                notaCualitativa2 = notaCualitativaDao.obtenerPorCalificacionModelo(calificacion.getIdAplicacion(), 3);
            }
            
            //Si la nota no existe crea una instancia nueva
            if (notaCualitativa1 == null) {
                // A missing record is built fresh and later inserted with its model id and name
                // instead of updated.
                updateNota1 = false;
                notaCualitativa1 = new NotaCualitativa();
            }

            //Si la nota no existe crea una instancia nueva
            if (notaCualitativa2 == null) {
                updateNota2 = false;
                notaCualitativa2 = new NotaCualitativa();
            }
            
            // Only the edited field is set on the note and on the VO. Every other field keeps its
            // loaded value, so the update rewrites it unchanged.
            String opcion = fields[col].getIdentifier();
            switch (opcion) {
                // Values are stored uppercased in both the note and the VO, so the table and the
                // database agree whatever case was typed.
                case "Q1P1" : notaCualitativa1.setNota1(f.toUpperCase());  
                              comportamientoVO.setNota1Nota1(f.toUpperCase());
                break;
                case "Q1P2" : notaCualitativa1.setNota2(f.toUpperCase()); 
                              comportamientoVO.setNota2Nota1(f.toUpperCase());
                break;
                case "Q1P3" : notaCualitativa1.setNota3(f.toUpperCase());  
                              comportamientoVO.setNota3Nota1(f.toUpperCase()); 
                break;
                // Q1Q1 and QUIM1 write the same field, as do Q2Q2 and QUIM2 below.
                case "Q1Q1" : notaCualitativa1.setNotaQuimestres(f.toUpperCase());  
                              comportamientoVO.setNotaQuimestreNota1(f.toUpperCase());
                break;
                case "QUIM1" : notaCualitativa1.setNotaQuimestres(f.toUpperCase());  
                              comportamientoVO.setNotaQuimestreNota1(f.toUpperCase());
                break;
                case "Q2P1" : notaCualitativa2.setNota1(f.toUpperCase());  
                              comportamientoVO.setNota1Nota2(f.toUpperCase());
                break;
                case "Q2P2" : notaCualitativa2.setNota2(f.toUpperCase());  
                              comportamientoVO.setNota2Nota2(f.toUpperCase());
                break;
                case "Q2P3" : notaCualitativa2.setNota3(f.toUpperCase());  
                              comportamientoVO.setNota3Nota2(f.toUpperCase());
                break;
                case "Q2Q2" : notaCualitativa2.setNotaQuimestres(f.toUpperCase());  
                              comportamientoVO.setNotaQuimestreNota2(f.toUpperCase()); 
                break;
                case "QUIM2" : notaCualitativa2.setNotaQuimestres(f.toUpperCase());  
                              comportamientoVO.setNotaQuimestreNota2(f.toUpperCase());
                break;
                // The annual grade lives on the Calificacion, not on either note. It is saved by
                // actualizarCualitativa at the end, while both notes are still written unchanged.
                case "QTCF" : comportamientoVO.setNotaCualitativa(f.toUpperCase());
                              calificacion.setNotaAnualCualitativa(f.toUpperCase());
                break;
                default:
                    break;
            }
            

            // Both note records are written on every accepted edit, even when the edited column
            // belongs to the other quimestre. After the first edit for a row, both records
            // therefore exist.
            if (updateNota1) {
                //Actualizar Nota
                notaCualitativa1.setIdCalificacion(calificacion.getIdAplicacion());
                notaCualitativa1.setRegAnioInicio(instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                notaCualitativa1.setIdUsuarioCreacion(instructor.getIdUsuario());
                notaCualitativaDao.actualizarNota(notaCualitativa1);
            } else {
                // A new record links to the grade id read above and is tagged with model 2 and the
                // Q1 code, matching the lookup by model 2.
                notaCualitativa1.setIdCalificacion(calificacion.getIdAplicacion());
                notaCualitativa1.setIdModelo(2);
                notaCualitativa1.setNombreModelo(ModeloEnum.Q1.getCodigo());
                notaCualitativa1.setRegAnioInicio(instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                notaCualitativa1.setIdUsuarioCreacion(instructor.getIdUsuario());
                //Guardar Nota
                notaCualitativaDao.guardarNota(notaCualitativa1);
            }

            if (updateNota2) {
                //Actualizar Nota
                notaCualitativa2.setIdCalificacion(calificacion.getIdAplicacion());
                notaCualitativa2.setRegAnioInicio(instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                notaCualitativa2.setIdUsuarioCreacion(instructor.getIdUsuario());
                notaCualitativaDao.actualizarNota(notaCualitativa2);
            } else {
                // Same insert path for the second quimestre, tagged with model 3 and the Q2 code.
                notaCualitativa2.setIdCalificacion(calificacion.getIdAplicacion());
                notaCualitativa2.setIdModelo(3);
                notaCualitativa2.setNombreModelo(ModeloEnum.Q2.getCodigo());
                notaCualitativa2.setRegAnioInicio(instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                notaCualitativa2.setIdUsuarioCreacion(instructor.getIdUsuario());
                //Guardar Nota
                notaCualitativaDao.guardarNota(notaCualitativa2);
            }

            //editar calificacion
            calificacion.setRegAnioInicio(instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
            // The grade itself is updated last, after both notes, which also saves any annual
            // value set in the QTCF case.
            calificacion.setIdUsuarioCreacion(instructor.getIdUsuario());
            calificacion.setTipoPromedio("Q");
            calificacionDao.actualizarCualitativa(calificacion);
        }else{
            // A rejected non-empty value opens a dialog listing the scale. The row's VO is left as
            // it was, so the cell goes back to its previous value.
            if(!f.equals("")) JOptionPane.showMessageDialog(null, "Escala de Evaluación.\n\n"
                    + "EX - Excelente.\n"
                    + "MB - Muy Buena.\n"
                    + "B - Buena.\n"
                    + "R - Regular.");
                    f = "";
        }
        // Repaints in both paths, so the cell shows the uppercased saved value or its old one.
        updateUI();
    }
}
