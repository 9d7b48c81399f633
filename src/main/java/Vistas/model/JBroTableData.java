/*
 * Backs a Swing grade grid built on JBroTable, where each row is a CalificacionVO from the list
 * given to the constructor and each column is chosen by its ModelField identifier, such as Q1P1,
 * Q2EX or QSS. The constructor loads start and end dates per grading period for the instructor,
 * and isCellEditable opens a period column only while today falls inside its window; the make-up
 * columns (QEM, QSS, QSR, QSG) add rules based on other cells of the same row. getValueAt formats
 * the VO value through Validaciones.decimal. setValueAt parses the typed grade, loads or creates
 * the Calificacion, the two Nota rows and the Supletorio, recomputes averages and qualitative
 * labels, writes them through the DAOs and copies the results into the VO so the grid shows them.
 * The fields nota1, nota2, supletorio, calificacion and calificacionVo are scratch state that
 * these methods overwrite on each call.
 */
package Vistas.model;

import Enumeradores.ModeloEnum;

import Modelos.Dao.AsignacionDao;
import Modelos.Dao.AsignacionDaoImpl;
import Modelos.Dao.CalificacionDao;
import Modelos.Dao.CalificacionDaoImpl;
import Modelos.Dao.NotaDao;
import Modelos.Dao.NotaDaoImpl;
import Modelos.Dao.PeriodoAnioLectivoDao;
import Modelos.Dao.PeriodoAnioLectivoDaoImpl;
import Modelos.Dao.SupletorioDao;
import Modelos.Dao.SupletorioDaoImpl;
import Modelos.Entidades.Calificacion;
import Modelos.Entidades.Instructor;
import Modelos.Entidades.Nota;
import Modelos.Entidades.PeriodoAnioLectivo;
import Modelos.Entidades.Supletorio;

import Servicios.Validaciones;

import Util.Constantes;

import java.math.BigDecimal;
import java.math.RoundingMode;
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

import vo.CalificacionVO;
import vo.FechasVO;

/**
 * Clase para controlar los valores de la grilla.
 *
 */
public class JBroTableData extends JBroTable {

    /**
     * Lista que almacena las calificaciones obtenidas desde la vista.
     */
    private List<CalificacionVO> listaCalificaciones;
    /**
     * Clases de acceso a datos necesarias.
     */
    CalificacionDao calificacionDao = new CalificacionDaoImpl();
    /**
     * Reads and writes the two Nota rows of a calificacion, told apart by model id: 2 for the
     * first quimestre (nota1) and 3 for the second (nota2).
     */
    NotaDao notaDao = new NotaDaoImpl();
    /**
     * Holds the supletorio, remedial and gracia grades together in one Supletorio row, looked up
     * by the calificacion's idAplicacion.
     */
    SupletorioDao supletorioDao = new SupletorioDaoImpl();
    /**
     * Used only when setValueAt creates a Calificacion for the first time, to attach the row's
     * Asignacion to it.
     */
    AsignacionDao asignacionDao = new AsignacionDaoImpl();

    /**
     * Datos del modelo, campos de la grilla y datos del instructor.
     */
    ModelData data;
    /**
     * Column descriptors in grid order. fields[col].getIdentifier() picks the switch branch in
     * getValueAt, isCellEditable and setValueAt. An index past the end throws, which getValueAt
     * turns into a blank cell and isCellEditable into a closed one.
     */
    private ModelField[] fields;
    /**
     * Supplies every id the grid needs: registro anio lectivo for the date windows, escenario and
     * escenario discrecion to find the calificacion, usuario for creation fields, and anio lectivo
     * inicio plus regimen for regAnioInicio.
     */
    private Instructor instructor;

    /**
     * Objetos de las tablas a consultar o actualizar en las diferentes
     * opciones.
     */
    private Nota nota1 = null;
    /**
     * Second-quimestre Nota (model 3). Like nota1 and supletorio, it is set to null at the start
     * of each setValueAt and reloaded, so nothing from an earlier edit carries over.
     */
    private Nota nota2 = null;
    /**
     * Single row holding the supletorio, remedial and gracia grades. A loaded object whose
     * idAplicacion is null is replaced by a blank one that gets saved with guardar.
     */
    private Supletorio supletorio = null;
    /**
     * The edited student's Calificacion, fetched from the DAO on each setValueAt. A null
     * idAplicacion on the result is how the code recognises that no row is stored yet.
     */
    private Calificacion calificacion = null;
    /**
     * Overwritten with listaCalificaciones.get(fila) at the start of getValueAt and setValueAt, so
     * it refers to the row most recently read or written. setValueAt changes it in place, which
     * lets the grid show the new grades without a reload.
     */
    private CalificacionVO calificacionVo = new CalificacionVO();
    //Objeto capa de acceso a datos para el periodo
    private final PeriodoAnioLectivoDao periodoAnioLectivoDao = new PeriodoAnioLectivoDaoImpl();
    //Variables necesarias para controlar consultas de fechas.
    private BigDecimal notaParcial3 = BigDecimal.ZERO;
    /**
     * The pairs from here on are the end and start of an entry window, filled by
     * obtenerFechasBloqueo from the period nemonico. A pair left null, because no period matched,
     * makes Date.compareTo throw in isCellEditable. That method catches the exception, so the
     * column stays closed.
     */
    private Date fechaBloqueop1q1 = null;
    private Date fechaBloqueop1q1Inicio = null;
    private Date fechaBloqueop2q1 = null;
    private Date fechaBloqueop2q1Inicio = null;
    private Date fechaBloqueop3q1 = null;
    private Date fechaBloqueop3q1Inicio = null;
    private Date fechaBloqueop1q2 = null;
    private Date fechaBloqueop1q2Inicio = null;
    private Date fechaBloqueop2q2 = null;
    private Date fechaBloqueop2q2Inicio = null;
    private Date fechaBloqueop3q2 = null;
    private Date fechaBloqueop3q2Inicio = null;
    /**
     * First-quimestre exam window, checked for the Q1EX column.
     */
    private Date fechaBloqueoExQ1 = null;
    private Date fechaBloqueoExQ1Inicio = null;
    /**
     * Second-quimestre exam window, checked for the Q2EX column.
     */
    private Date fechaBloqueoExQ2 = null;
    private Date fechaBloqueoExQ2Inicio = null;
    private Date fechaBloqueoMej = null;
    private Date fechaBloqueoMejInicio = null;
    private Date fechaBloqueoSUP = null;
    private Date fechaBloqueoSUPInicio = null;
    /**
     * Window checked by isCellEditable for the QSS supletorio column.
     */
    private Date fechaBloqueoSUP2 = null;
    private Date fechaBloqueoSUP2Inicio = null;
    /**
     * Window checked by isCellEditable for the QSR remedial column. The check is made twice inside
     * that case.
     */
    private Date fechaBloqueoRem = null;
    private Date fechaBloqueoRemInicio = null;
    /**
     * Window checked by isCellEditable for the QSG gracia column.
     */
    private Date fechaBloqueoGra = null;
    private Date fechaBloqueoGraInicio = null;

    /**
     * Today's date at midnight, parsed back from fechaSistema. The window dates are parsed with
     * the same day-only pattern, so comparisons count the first and last day as inside. For a
     * window ending today, compareTo gives 0 and the column is open.
     */
    private Date fecha = null;
    /**
     * Scratch holder reassigned to a new FechasVO for each period, so the list entries stay
     * distinct objects.
     */
    private FechasVO fe;
    /**
     * The yyyy-MM-dd pattern both renders today's date and parses the period dates, so both sides
     * carry no time of day.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured once, when the instance is created. A grid left open past midnight keeps the old
     * day, and calling obtenerFechasBloqueo again does not change it.
     */
    private String fechaSistema = format.format(new Date());

    /**
     * Controla que las fechas se encuentren en el rango para poder modificar información en pantalla.
     * @throws ParseException captura excepción de parseo de fecha.
     */
    public void obtenerFechasBloqueo() throws ParseException {
        // First pass converts each stored period into a FechasVO. A malformed date throws
        // ParseException out of the method before any window field is assigned.
        List<FechasVO> fechasVO = new ArrayList<>();

        //se obtiene las fechas para realizar controles.
        List<PeriodoAnioLectivo> listadoFechas = periodoAnioLectivoDao.obtenerFechasNotas(instructor.getIdRegistroAnioLectivo());

        for (PeriodoAnioLectivo p : listadoFechas) {

            // The start value holds two space-separated parts: the date in yyyy-MM-dd form first
            // and the period nemonico second, such as Q1P1. A value without a space makes index 1
            // throw ArrayIndexOutOfBoundsException. The constructor does not catch that exception,
            // so it escapes the constructor.
            String[] todasLasFechas = p.getFechaInicio().split(" ");

            // DateFormat.parse(String) reads from the beginning and stops after the pattern, so
            // only the date part of the first token is used.
            Date fechaInicio = format.parse(todasLasFechas[0]);
            // The end value is parsed whole. Any text after the date, such as a time, is ignored
            // by parse, so the end stays at midnight of that day and the last day remains inside
            // the window.
            Date fechaFin = format.parse(p.getFechaFin());

            fe = new FechasVO();
            fe.setNemonico(todasLasFechas[1]);
            fe.setInicio(fechaInicio);
            fe.setFin(fechaFin);
            fechasVO.add(fe);
        }
        try {
            // Second pass maps each nemonico onto its window by substring match, tested in the
            // order shown. When two periods match the same branch, the later one in the list
            // overwrites the earlier. Because contains is used rather than equals, a longer code
            // that includes one of these strings also matches.
            for (FechasVO p : fechasVO) {
                //obtiene los rangos fecha de inicio hasta la fecha final de ingreso de notas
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
                } else if (p.getNemonico().contains("Q1EX")) {
                    fechaBloqueoExQ1 = p.getFin();
                    fechaBloqueoExQ1Inicio = p.getInicio();
                } else if (p.getNemonico().contains("Q2EX")) {
                    fechaBloqueoExQ2 = p.getFin();
                    fechaBloqueoExQ2Inicio = p.getInicio();
                } else if (p.getNemonico().contains("QSUP")) {
                    fechaBloqueoSUP = p.getFin();
                    fechaBloqueoSUPInicio = p.getInicio();
                } else if (p.getNemonico().contains("QSS")) {
                    fechaBloqueoSUP2 = p.getFin();
                    fechaBloqueoSUP2Inicio = p.getInicio();
                } else if (p.getNemonico().contains("QSR")) {
                    fechaBloqueoRem = p.getFin();
                    fechaBloqueoRemInicio = p.getInicio();
                } else if (p.getNemonico().contains("QEM")) {
                    fechaBloqueoMej = p.getFin();
                    fechaBloqueoMejInicio = p.getInicio();
                } else if (p.getNemonico().contains("QSG")) {
                    fechaBloqueoGra = p.getFin();
                    fechaBloqueoGraInicio = p.getInicio();
                }
            }

            // Today is parsed inside the same try, after the windows are mapped. If anything in
            // this block throws, fecha stays null and every date check in isCellEditable fails
            // into its catch.
            fecha = format.parse(fechaSistema); //fecha del sistema
        } catch (Exception e) {
            // Errors from the mapping pass are printed, not rethrown, so the grid is still built
            // with whatever windows were set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Keeps references to the list and the field array rather than copies, so later changes to
     * listaCalificaciones show up in getRowCount and getValueAt. The date windows are loaded once
     * here.
     */
    public JBroTableData(ModelData data, List<CalificacionVO> listaCalificaciones, ModelField[] fields,
            Instructor instructor) {
        super(data);
        this.data = data;
        this.listaCalificaciones = listaCalificaciones;
        this.fields = fields;
        this.instructor = instructor;

        try {
            // Runs only after instructor is assigned, because it reads
            // instructor.getIdRegistroAnioLectivo() right away. A ParseException is printed and
            // leaves the date-controlled columns closed. The mejoramiento rule does not look at
            // dates.
            obtenerFechasBloqueo();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cuenta las calificaciones obtenidas.
     *
     * @return cantidad de registros.
     */
    @Override
    public int getRowCount() {
        // An empty list gives an empty grid. The list must be non-null, since it is dereferenced
        // here.
        return listaCalificaciones.size();
    }

    /**
     * Obtiene la clase de la columna según el valor de la última fila.
     *
     * @param i numero de la columna.
     * @return clase del valor de la columna.
     */
    @Override
    public Class<?> getColumnClass(int i) {
        // With no rows, or a null in the last one, the column is taken as Object.
        Object valor = getRowCount() == 0 ? null : getValueAt(getRowCount() - 1, i);
        // Takes the class of whatever getValueAt returns for the last row. For example, a column
        // with an unknown identifier returns the empty string, so its class is String.
        return valor == null ? Object.class : valor.getClass();
    }

    /**
     * Determina que celdas dentro de la grilla son editables.
     *
     * @param fila del dato a editar.
     * @param col columna del dato a editar.
     * @return verdadero si es editable.
     */
    @Override
    public boolean isCellEditable(int fila, int col) {
        // columnaAbierta is set when the column's date window includes today; isEditable holds the
        // per-row rules of the make-up columns. A cell is editable if either one is true.
        boolean isEditable = false;
        boolean columnaAbierta = false;
        try {
            // A col beyond fields, or any other exception in the switch, is caught below and the
            // cell is reported as not editable.
            String opcion = fields[col].getIdentifier();
            // Identifiers not listed, such as the averages, percentages and annual average, leave
            // both flags false, so those columns are read-only.
            switch (opcion) {
                // Each period case opens the whole column, for every row, when start <= today <=
                // end with both days included. Outside that range the column is closed whatever
                // the row holds.
                case "Q1P1":
                    //controla fechas en rangos del Quimestre 1 parcial 1.
                    if (fecha.compareTo(fechaBloqueop1q1Inicio) >= 0 && fecha.compareTo(fechaBloqueop1q1) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;
                case "Q1P2":
                    //controla fechas en rangos del Quimestre 1 parcial 2.
                    if (fecha.compareTo(fechaBloqueop2q1Inicio) >= 0 && fecha.compareTo(fechaBloqueop2q1) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;
                case "Q1P3":
                    //controla fechas en rangos del Quimestre 1 parcial 3.
                    if (fecha.compareTo(fechaBloqueop3q1Inicio) >= 0 && fecha.compareTo(fechaBloqueop3q1) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;
                case "Q1EX":
                    //controla fechas en rangos del Quimestre 1 examen.
                    if (fecha.compareTo(fechaBloqueoExQ1Inicio) >= 0 && fecha.compareTo(fechaBloqueoExQ1) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;
                case "Q2P1":
                    //controla fechas en rangos del Quimestre 2 parcial 1.
                    if (fecha.compareTo(fechaBloqueop1q2Inicio) >= 0 && fecha.compareTo(fechaBloqueop1q2) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;
                case "Q2P2":
                    //controla fechas en rangos del Quimestre 2 parcial 2.
                    if (fecha.compareTo(fechaBloqueop2q2Inicio) >= 0 && fecha.compareTo(fechaBloqueop2q2) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;
                case "Q2P3":
                    //controla fechas en rangos del Quimestre 2 parcial 3.
                    if (fecha.compareTo(fechaBloqueop3q2Inicio) >= 0 && fecha.compareTo(fechaBloqueop3q2) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;
                case "Q2EX":
                    //controla fechas en rangos del Quimestre 2 examen.
                    if (fecha.compareTo(fechaBloqueoExQ2Inicio) >= 0 && fecha.compareTo(fechaBloqueoExQ2) <= 0) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;
                case "QEM":
                    //controla si se puede ingresar el examen de mejoramiento.
                    isEditable = false;
                    // Reads the base value two columns to the left of QEM. QSS reads three to the
                    // left and QSR four to the left, so the three rules read the same cell only
                    // while QEM, QSS and QSR sit next to each other in that order.
                    Object value = getValueAt(fila, col - 2);
                    String f = value.toString();
                    // Grades may show a comma as the decimal mark, so it is swapped for a dot
                    // before parsing. A blank cell makes Double.valueOf throw before the empty
                    // check below, and the catch then leaves the cell closed.
                    Double valor = Double.valueOf(f.replace(',', '.'));
                    // The supletorio and remedial cells, one and two columns to the right, are
                    // read to decide whether mejoramiento is still allowed.
                    Object valueSuple = getValueAt(fila, col + 1);

                    String fSuple = valueSuple.toString();
                    Object valueReme = getValueAt(fila, col + 2);
                    String fReme = valueReme.toString();

                    if (value.equals("")) {
                        isEditable = false;
                    } else if (valor >= 7 && valor < 10) {
                        if (fSuple == "" && fReme == "") {
                            isEditable = true;
                        } else {
                            isEditable = false;
                        }
                    } else {
                        isEditable = false;
                    }

                    break;
                case "QSS":
                    //bloque de supletorio
                    if (fecha.compareTo(fechaBloqueoSUP2Inicio) >= 0 && fecha.compareTo(fechaBloqueoSUP2) <= 0) {
                        Object value1 = getValueAt(fila, col - 3);
                        String s = value1.toString();

                        Object valSupleto = getValueAt(fila, col);
                        String fSupleto = valSupleto.toString();
                        // The base value is parsed after the cell text is read, so a blank base
                        // cell throws here and the row stays closed.
                        Double d = Double.valueOf(s.replace(',', '.'));
                        if (d >= 5 && d < 7 || fSupleto != "") {
                            isEditable = true;
                        } else {
                            isEditable = false;
                        }

                    } else {

                        columnaAbierta = false;
                    }
                    break;
                case "QSR":
                    //bloque para remedial
                    if (fecha.compareTo(fechaBloqueoRemInicio) >= 0 && fecha.compareTo(fechaBloqueoRem) <= 0) {
                        isEditable = false;
                        Object value1 = getValueAt(fila, col - 4);
                        if (value1.equals("")) {
                            isEditable = false;
                        } else {
                            String s = value1.toString();
                            Double d = Double.valueOf(s.replace(',', '.'));
                            Object objetoSup = getValueAt(fila, col - 1);
                            String valorSup = objetoSup.toString();
                            // noSupl starts at 0.00 when no supletorio text is present. It is only
                            // compared when valorSup is non-empty, so that default never opens the
                            // cell by itself.
                            Double noSupl = 0.00;
                            if (valorSup != "") {
                                noSupl = Double.valueOf(valorSup.replace(',', '.'));
                            }

                            Object val1 = getValueAt(fila, col);
                            String fRemedial = val1.toString();
                            if (fecha.compareTo(fechaBloqueoRemInicio) >= 0 && fecha.compareTo(fechaBloqueoRem) <= 0) {
                                if (!d.toString().isEmpty() && (d < 5 || (valorSup != "" && noSupl < 7) || fRemedial != "")) {
                                    isEditable = true;
                                }
                            }
                        }

                    } else {

                        isEditable = false;
                    }
                    break;
                case "QSG":
                    //bloque para graciosa
                    if (fecha.compareTo(fechaBloqueoGraInicio) >= 0 && fecha.compareTo(fechaBloqueoGra) <= 0) {
                        isEditable = false;
                        Object objetoRemedial = getValueAt(fila, col - 1);
                        String fRemedial = objetoRemedial.toString();
                        Object noGracia = getValueAt(fila, col);
                        String fGracia = noGracia.toString();
                        if (!fRemedial.isEmpty()) {
                            Double remedial = Double.valueOf(fRemedial.replace(',', '.'));
                            if (remedial < 7 || fGracia != "") {
                                isEditable = true;
                            }
                        }

                    } else {

                        isEditable = false;
                    }
                    break;
            }
        } catch (Exception e) {

        }

        // Period columns decide through columnaAbierta and make-up columns through isEditable. If
        // an exception interrupts a make-up case, the flags keep the values they had before it,
        // which here is false.
        return isEditable || columnaAbierta;
    }

    /**
     * Obtiene el valor de la celda según la columna de la grilla.
     *
     * @param fila fila del registro a consultar.
     * @param col columna que se ubica en la grilla.
     * @return valor de la celda existente.
     */
    @Override
    public Object getValueAt(int fila, int col) {

        // Assigns the shared calificacionVo as a side effect. Every read moves it, including the
        // reads made by isCellEditable and getColumnClass.
        calificacionVo = listaCalificaciones.get(fila);
        Object valor = null;

        if (col == 0) {
            // Each read of column 0 sets that field's default width to 0.
            fields[col].setDefaultWidth(0);

        }
        try {
            // Each known identifier maps to one VO getter, formatted by Validaciones.decimal. An
            // unknown identifier and any exception thrown inside the switch both produce the empty
            // string, which the make-up rules in isCellEditable treat as a blank cell.
            switch (fields[col].getIdentifier()) {
                case "Q1P1":
                    //obtener nota parcial 1 del promedio.
                    valor = Validaciones.decimal(calificacionVo.getNota1Nota1());
                    break;
                case "Q1P2":
                    //obtener nota parcial 2 del promedio.
                    valor = Validaciones.decimal(calificacionVo.getNota2Nota1());
                    break;
                case "Q1P3":
                    //obtener nota parcial 3 del promedio.
                    valor = Validaciones.decimal(calificacionVo.getNota3Nota1());
                    break;
                case "Q1PR":
                    //obtener promedio
                    valor = Validaciones.decimal(calificacionVo.getPromedioNotaNota1());
                    break;
                case "Q1PP":
                    //obtener porcentaje del promedio.
                    valor = Validaciones.decimal(calificacionVo.getPorcentajePromedioNota1());
                    break;
                case "Q1EX":
                    //obtener examen.
                    valor = Validaciones.decimal(calificacionVo.getNotaExamenNota1());
                    break;
                case "Q1PE":
                    //obtener porcentaje del examen.
                    valor = Validaciones.decimal(calificacionVo.getPorcentajeExamenNota1());
                    break;
                case "PQ1":
                    //obtener promedio del quimestre.
                    valor = Validaciones.decimal(calificacionVo.getPromedioNota1());
                    break;
                case "Q2P1":
                    //obtener nota parcial 1 del promedio.
                    valor = Validaciones.decimal(calificacionVo.getNota1Nota2());
                    break;
                case "Q2P2":
                    //obtener nota parcial 2 del promedio.
                    valor = Validaciones.decimal(calificacionVo.getNota2Nota2());
                    break;
                case "Q2P3":
                    //obtener nota parcial 3 del promedio.
                    valor = Validaciones.decimal(calificacionVo.getNota3Nota2());
                    break;
                case "Q2PR":
                    //obtener promedio.
                    valor = Validaciones.decimal(calificacionVo.getPromedioNotaNota2());
                    break;
                case "Q2PP":
                    //obtener porcentaje del promedio.
                    valor = Validaciones.decimal(calificacionVo.getPorcentajePromedioNota2());
                    break;
                case "Q2EX":
                    //obtener examen del segundo quimestre.
                    valor = Validaciones.decimal(calificacionVo.getNotaExamenNota2());
                    break;
                case "Q2PE":
                    //obtener porcentaje del examen segundo quimestre.
                    valor = Validaciones.decimal(calificacionVo.getPorcentajeExamenNota2());
                    break;
                case "PQ2":
                    //obtener promedio segundo quimestre.
                    valor = Validaciones.decimal(calificacionVo.getPromedioNota2());
                    break;
                case "QMPA":
                    //obtener promedio final.
                    valor = Validaciones.decimal(calificacionVo.getPromedioAnual());
                    break;
                case "QEM":
                    //obtener examen de mejoramiento.
                    valor = Validaciones.decimal(calificacionVo.getNotaExamenMejora());
                    break;
                case "QSS":
                    //obtener supletorio.
                    valor = Validaciones.decimal(calificacionVo.getNotaSupletorio());
                    break;
                case "QSR":
                    //obtener remedial.
                    valor = Validaciones.decimal(calificacionVo.getNotaRemedial());
                    break;
                case "QSG":
                    //obtener graciosa.
                    valor = Validaciones.decimal(calificacionVo.getNotaGracia());
                    break;
                default:
                    //almacena vacio en caso de no haber ninguna.
                    valor = "";
                    break;

            }
        } catch (Exception e) {
            // A failure while reading shows as a blank cell instead of propagating to the table
            // code that asked for the value.
            valor = "";
        }

        return valor;
    }

    /**
     * Asigna valor a la celda.
     *
     * @param o objeto que se envia.
     * @param fila fila del registro
     * @param col columna donde se almacenará
     */
    @Override
    public void setValueAt(Object o, int fila, int col) {
        try {
            BigDecimal valor;
            // A null or emptied cell clears the grade.
            if (o == null || o.toString().isEmpty()) {
                valor = null;
            } else {

                String f = o.toString();
                // Accepts a comma or a dot as the decimal mark and truncates toward zero to two
                // places. For example, 7,456 becomes 7.45, and 10.009 becomes 10.00, which then
                // passes the range check. Text that is not a number throws NumberFormatException,
                // which is caught at the end with nothing saved.
                valor = new BigDecimal(f.replace(',', '.')).setScale(2, RoundingMode.DOWN);
            }

            // The VO for the edited row is fetched before any lookup. The branches below fill it
            // with the recomputed values.
            calificacionVo = listaCalificaciones.get(fila);

            // The DAO result is dereferenced at once, so it is expected to be non-null. A null
            // idAplicacion on it is taken to mean that no calificacion is stored for this
            // asignacion, escenario and discrecion.
            calificacion = calificacionDao
                    .buscarCalificacionPorAsignacionInstructor(calificacionVo.getIdAsignacion(), instructor.getIdEscenario(),
                            instructor.getIdEscenarioDiscrecion());
            // The update flags choose between actualizar and guardar for each child row. They stay
            // true unless the loaded row turns out not to be stored.
            boolean updateNota1 = true;
            boolean updateNota2 = true;
            boolean updateSuple = true;

            // The crear flags mark which rows this edit touched. Only those rows are written after
            // the switch.
            boolean crearSupletorio = false;
            boolean crearNota1 = false;
            boolean crearNota2 = false;
            boolean crearNotaInsumo1 = false;
            boolean crearNotaInsumo2 = false;
            //verifica si existen notas, sino se crea al momento de ingresa por primera vez.
            if (calificacion.getIdAplicacion() == null) {
                // First grade for this student: a Calificacion with the QUIMESTRAL scheme, tipo Q
                // and an annual average of zero is saved. It is then read back below, so the
                // object used afterwards is the stored one.
                calificacion = new Calificacion();
                calificacion.setAsignacion(asignacionDao.buscarPorId(calificacionVo.getIdAsignacion()));
                calificacion.setInstructor(instructor);
                calificacion.setIdEsquema(instructor.getIdEsquema());
                calificacion.setIdPeriodo(instructor.getIdPeriodo());
                calificacion.setNombreEsquema("QUIMESTRAL");
                calificacion.setTipoPromedio("Q");
                calificacion.setPromedioAnual(BigDecimal.ZERO);
                calificacion.setIdUsuarioCreacion(instructor.getIdUsuario());
                calificacion.setIdEscenario(instructor.getIdEscenario());

                // An escenario discrecion of 0 is stored as null. Integer.equals is called on the
                // instructor's value, so that value must not be null.
                if (instructor.getIdEscenarioDiscrecion().equals(0)) {
                    calificacion.setIdEscenarioDiscrecion(null);
                } else {
                    calificacion.setIdEscenarioDiscrecion(instructor.getIdEscenarioDiscrecion());
                }
                // The re-query right after this block runs for existing rows too, so calificacion
                // always reflects what the DAO returns, not the object built here.
                calificacionDao.guardarCalificacion(calificacion);
            }
            //buscar la calificación del profesor.
            calificacion = calificacionDao.buscarCalificacionPorAsignacionInstructor(calificacionVo.getIdAsignacion(),
                    instructor.getIdEscenario(),
                    instructor.getIdEscenarioDiscrecion());

            // The rows of an earlier edit, maybe another student's, are not carried into this one.
            nota1 = null;
            nota2 = null;
            supletorio = null;
            // Child rows are loaded only when the calificacion has an id. Model 2 is the
            // first-quimestre Nota and model 3 the second.
            if (calificacion.getIdAplicacion() != null) {

                try {
                    nota1 = notaDao.obtenerPorCalificacionModelo(calificacion.getIdAplicacion(), 2);
                    // nota3 is reset to zero on the loaded object. Whatever third partial was
                    // stored is replaced by zero the next time this Nota is written, unless the
                    // edit is on Q1P3 itself.
                    nota1.setNota3(BigDecimal.ZERO);

                } catch (Exception ex) {
                    // A failure loading the first-quimestre Nota is logged here instead of going
                    // to the method's general handler.
                    Logger.getLogger(JBroTableData.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Unlike nota1, a failure loading this Nota is not caught locally and ends the
                // edit through the general handler with the error dialog.
                nota2 = notaDao.obtenerPorCalificacionModelo(calificacion.getIdAplicacion(), 3);
                nota2.setNota3(BigDecimal.ZERO);

                supletorio = supletorioDao.buscarPorIdCalificacion(calificacion.getIdAplicacion());
            }
            // A Nota whose idAplicacion is null is treated as not stored. It is replaced by a
            // blank Nota, and updateNota1 = false routes the later write to guardarNota instead of
            // actualizarNota.
            if (nota1.getIdAplicacion() == null) {
                updateNota1 = false;
                nota1 = new Nota();
            } else {
                updateNota1 = true;
            }

            if (nota2.getIdAplicacion() == null) {
                updateNota2 = false;
                nota2 = new Nota();
            } else {
                updateNota2 = true;
            }

            // There is no else branch: updateSuple keeps its initial true when a stored Supletorio
            // was found.
            if (supletorio.getIdAplicacion() == null) {
                updateSuple = false;
                supletorio = new Supletorio();
            }

            // Only 0 to 10 inclusive gets past this check: 10.00 is accepted and 10.5 only shows
            // the dialog. On rejection nothing is written to the database or to the row object. A
            // null value passes and clears the grade.
            if (valor != null && (valor.doubleValue() > 10 || valor.doubleValue() < 0)) {
                JOptionPane.showMessageDialog(null, "Nota incorrecta. Por favor ingresar una nota de 0 a 10");
            } else {
                // The identifier chooses which grade to set. An identifier with no case sets
                // nothing, yet the code after the switch still relabels and writes the
                // calificacion.
                String opcion = fields[col].getIdentifier();
                switch (opcion) {
                    // The partial cases share one chain. Store the partial, average the partials,
                    // turn a non-zero average into its percentage, add the exam percentage into
                    // the quimestre promedio, then average both quimestre promedios into
                    // promedioAnual. A zero average is stored as null, so clearing every partial
                    // blanks those cells instead of showing 0.
                    case "Q1P1":
                        nota1.setNota1(valor);
                        crearNota1 = true;
                        // This case passes nota1.getNota3(), which was reset to zero on load. The
                        // other partial cases pass notaParcial3, which is also zero in this class.
                        BigDecimal promedio = Validaciones.calcularPromedio(nota1.getNota1(), nota1.getNota2(),
                                nota1.getNota3());
                        nota1.setPromedioNota(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : promedio);
                        nota1.setPorcentajePromedio(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : Validaciones.calcularPorcentajeNota(nota1.getPromedioNota()));
                        // The quimestre promedio becomes null only when there is no exam
                        // percentage and the partial average is zero. Otherwise calculaSuma
                        // combines the partial percentage and the exam percentage.
                        nota1.setPromedio(
                                nota1.getPorcentajeExamen() == null && promedio.compareTo(BigDecimal.ZERO) == 0
                                        ? null
                                        : Validaciones.calculaSuma(nota1.getPorcentajePromedio(), nota1.getPorcentajeExamen()));
                        // Typing exactly 0 forces promedioAnual to zero, whatever the other
                        // quimestre holds. For example, 0 in Q1P1 with a second-quimestre promedio
                        // of 8.00 still stores an annual 0. A null (cleared) value does not take
                        // this branch.
                        if (valor != null && valor.compareTo(BigDecimal.ZERO) == 0) {
                            calificacion.setPromedioAnual(BigDecimal.ZERO);
                        } else {
                            // Otherwise promedioAnual is null when neither quimestre has a
                            // promedio, and the calcularPromedio of the two promedios when at
                            // least one does.
                            calificacion
                                    .setPromedioAnual(
                                            nota1.getPromedio() == null && nota2.getPromedio() == null ? null
                                                    : Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                        }

                        // Only the values this case changed are copied into the VO, so the grid
                        // shows them before any reload.
                        calificacionVo.setNota1Nota1(valor);
                        calificacionVo.setPromedioNotaNota1(nota1.getPromedioNota());
                        calificacionVo.setPorcentajePromedioNota1(nota1.getPorcentajePromedio());
                        calificacionVo.setPromedioNota1(nota1.getPromedio());
                        calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                        break;
                    case "Q1P2":
                        nota1.setNota2(valor);
                        crearNota1 = true;
                        // The third argument is the notaParcial3 field, which stays zero here,
                        // rather than nota1's own third partial.
                        promedio = Validaciones.calcularPromedio(nota1.getNota1(), nota1.getNota2(), notaParcial3);
                        nota1.setPromedioNota(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : promedio);
                        nota1.setPorcentajePromedio(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : Validaciones.calcularPorcentajeNota(nota1.getPromedioNota()));
                        nota1.setPromedio(
                                nota1.getPorcentajeExamen() == null && promedio.compareTo(BigDecimal.ZERO) == 0
                                        ? null
                                        : Validaciones.calculaSuma(nota1.getPorcentajePromedio(), nota1.getPorcentajeExamen()));
                        if (valor != null && valor.compareTo(BigDecimal.ZERO) == 0) {
                            calificacion.setPromedioAnual(BigDecimal.ZERO);
                        } else {
                            calificacion
                                    .setPromedioAnual(
                                            nota1.getPromedio() == null && nota2.getPromedio() == null ? null
                                                    : Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                        }

                        calificacionVo.setNota2Nota1(valor);
                        calificacionVo.setPromedioNotaNota1(nota1.getPromedioNota());
                        calificacionVo.setPorcentajePromedioNota1(nota1.getPorcentajePromedio());
                        calificacionVo.setPromedioNota1(nota1.getPromedio());
                        calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                        break;
                    case "Q1P3":
                        // The entered third partial is saved on nota1 as typed. The average below
                        // takes notaParcial3 as its third argument.
                        nota1.setNota3(valor);
                        crearNota1 = true;
                        promedio = Validaciones.calcularPromedio(nota1.getNota1(), nota1.getNota2(), notaParcial3);
                        nota1.setPromedioNota(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : promedio);
                        nota1.setPorcentajePromedio(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : Validaciones.calcularPorcentajeNota(nota1.getPromedioNota()));
                        nota1.setPromedio(
                                nota1.getPorcentajeExamen() == null && promedio.compareTo(BigDecimal.ZERO) == 0
                                        ? null
                                        : Validaciones.calculaSuma(nota1.getPorcentajePromedio(), nota1.getPorcentajeExamen()));
                        if (valor != null && valor.compareTo(BigDecimal.ZERO) == 0) {
                            calificacion.setPromedioAnual(BigDecimal.ZERO);
                        } else {
                            calificacion
                                    .setPromedioAnual(
                                            nota1.getPromedio() == null && nota2.getPromedio() == null ? null
                                                    : Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                        }

                        calificacionVo.setNota3Nota1(valor);
                        calificacionVo.setPromedioNotaNota1(nota1.getPromedioNota());
                        calificacionVo.setPorcentajePromedioNota1(nota1.getPorcentajePromedio());
                        calificacionVo.setPromedioNota1(nota1.getPromedio());
                        calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());

                        break;

                    case "Q1EX":

                        // An exam edit recomputes only the exam percentage and the quimestre
                        // promedio. The partial average and its percentage are left as loaded.
                        nota1.setNotaExamen(valor);
                        crearNota1 = true;
                        promedio = Validaciones.calcularPorcentajeExamen(nota1.getNotaExamen());
                        // A zero exam percentage is stored as null. If the partial percentage is
                        // also missing, the quimestre promedio becomes null as well.
                        nota1.setPorcentajeExamen(
                                promedio.compareTo(BigDecimal.ZERO) == 0 ? null : promedio);
                        nota1.setPromedio(
                                nota1.getPorcentajePromedio() == null && promedio.compareTo(BigDecimal.ZERO) == 0
                                        ? null
                                        : Validaciones.calculaSuma(nota1.getPorcentajePromedio(), nota1.getPorcentajeExamen()));
                        if (valor != null && valor.compareTo(BigDecimal.ZERO) == 0) {
                            calificacion.setPromedioAnual(BigDecimal.ZERO);
                        } else {
                            calificacion
                                    .setPromedioAnual(
                                            nota1.getPromedio() == null && nota2.getPromedio() == null ? null
                                                    : Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                        }
                        calificacionVo.setNotaExamenNota1(valor);
                        calificacionVo.setPorcentajeExamenNota1(nota1.getPorcentajeExamen());
                        calificacionVo.setPromedioNota1(nota1.getPromedio());
                        calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());

                        break;

                    case "Q2P1":
                        // Same chain as the first-quimestre partial cases, applied to nota2 (model
                        // 3) and to the VO's second-quimestre fields.
                        nota2.setNota1(valor);
                        crearNota2 = true;
                        promedio = Validaciones.calcularPromedio(nota2.getNota1(), nota2.getNota2(), notaParcial3);
                        nota2.setPromedioNota(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : promedio);
                        nota2.setPorcentajePromedio(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : Validaciones.calcularPorcentajeNota(nota2.getPromedioNota()));
                        nota2.setPromedio(
                                nota2.getPorcentajeExamen() == null && promedio.compareTo(BigDecimal.ZERO) == 0
                                        ? null
                                        : Validaciones.calculaSuma(nota2.getPorcentajePromedio(), nota2.getPorcentajeExamen()));
                        if (valor != null && valor.compareTo(BigDecimal.ZERO) == 0) {
                            calificacion.setPromedioAnual(BigDecimal.ZERO);
                        } else {
                            calificacion
                                    .setPromedioAnual(
                                            nota1.getPromedio() == null && nota2.getPromedio() == null ? null
                                                    : Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                        }

                        calificacionVo.setNota1Nota2(valor);
                        calificacionVo.setPromedioNotaNota2(nota2.getPromedioNota());
                        calificacionVo.setPorcentajePromedioNota2(nota2.getPorcentajePromedio());
                        calificacionVo.setPromedioNota2(nota2.getPromedio());
                        calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());

                        break;
                    case "Q2P2":
                        nota2.setNota2(valor);
                        crearNota2 = true;
                        promedio = Validaciones.calcularPromedio(nota2.getNota1(), nota2.getNota2(), notaParcial3);
                        nota2.setPromedioNota(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : promedio);
                        nota2.setPorcentajePromedio(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : Validaciones.calcularPorcentajeNota(nota2.getPromedioNota()));
                        nota2.setPromedio(
                                nota2.getPorcentajeExamen() == null && promedio.compareTo(BigDecimal.ZERO) == 0
                                        ? null
                                        : Validaciones.calculaSuma(nota2.getPorcentajePromedio(), nota2.getPorcentajeExamen()));
                        if (valor != null && valor.compareTo(BigDecimal.ZERO) == 0) {
                            calificacion.setPromedioAnual(BigDecimal.ZERO);
                        } else {
                            calificacion
                                    .setPromedioAnual(
                                            nota1.getPromedio() == null && nota2.getPromedio() == null ? null
                                                    : Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                        }

                        calificacionVo.setNota2Nota2(valor);
                        calificacionVo.setPromedioNotaNota2(nota2.getPromedioNota());
                        calificacionVo.setPorcentajePromedioNota2(nota2.getPorcentajePromedio());
                        calificacionVo.setPromedioNota2(nota2.getPromedio());
                        calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());

                        break;

                    case "Q2P3":
                        nota2.setNota3(valor);
                        crearNota2 = true;
                        promedio = Validaciones.calcularPromedio(nota2.getNota1(), nota2.getNota2(), notaParcial3);
                        nota2.setPromedioNota(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : promedio);
                        nota2.setPorcentajePromedio(promedio.compareTo(BigDecimal.ZERO) == 0 ? null
                                : Validaciones.calcularPorcentajeNota(nota2.getPromedioNota()));
                        nota2.setPromedio(
                                nota2.getPorcentajeExamen() == null && promedio.compareTo(BigDecimal.ZERO) == 0
                                        ? null
                                        : Validaciones.calculaSuma(nota2.getPorcentajePromedio(), nota2.getPorcentajeExamen()));
                        if (valor != null && valor.compareTo(BigDecimal.ZERO) == 0) {
                            calificacion.setPromedioAnual(BigDecimal.ZERO);
                        } else {
                            calificacion
                                    .setPromedioAnual(
                                            nota1.getPromedio() == null && nota2.getPromedio() == null ? null
                                                    : Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                        }
                        calificacionVo.setNota3Nota2(valor);
                        calificacionVo.setPromedioNotaNota2(nota2.getPromedioNota());
                        calificacionVo.setPorcentajePromedioNota2(nota2.getPorcentajePromedio());
                        calificacionVo.setPromedioNota2(nota2.getPromedio());
                        calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());

                        break;
                    case "Q2EX":
                        // Same exam chain as Q1EX, applied to nota2 and the VO's second-quimestre
                        // exam fields.
                        nota2.setNotaExamen(valor);
                        crearNota2 = true;
                        promedio = Validaciones.calcularPorcentajeExamen(nota2.getNotaExamen());
                        nota2.setPorcentajeExamen(
                                promedio.compareTo(BigDecimal.ZERO) == 0 ? null : promedio);
                        nota2.setPromedio(
                                nota2.getPorcentajePromedio() == null && promedio.compareTo(BigDecimal.ZERO) == 0
                                        ? null
                                        : Validaciones.calculaSuma(nota2.getPorcentajePromedio(), nota2.getPorcentajeExamen()));
                        if (valor != null && valor.compareTo(BigDecimal.ZERO) == 0) {
                            calificacion.setPromedioAnual(BigDecimal.ZERO);
                        } else {
                            calificacion
                                    .setPromedioAnual(
                                            nota1.getPromedio() == null && nota2.getPromedio() == null ? null
                                                    : Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                        }
                        calificacionVo.setNotaExamenNota2(valor);
                        calificacionVo.setPorcentajeExamenNota2(nota2.getPorcentajeExamen());
                        calificacionVo.setPromedioNota2(nota2.getPromedio());
                        calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());

                        break;

                    // Mejoramiento is stored on the calificacion. When it is higher than either
                    // quimestre promedio, it replaces the lower one. For example, with Q1 at 8.00,
                    // Q2 at 7.50 and a mejora of 9.00: 9 > 8, and since 8 > 7.5, nota2's promedio
                    // becomes 9.00 and the annual average is computed from 8.00 and 9.00.
                    case "QEM":
                        calificacion.setNotaExamenMejora(valor);

                        calificacionVo.setNotaExamenMejora(valor);

                        // Both quimestre promedios are first rebuilt from their stored
                        // percentages. A replacement left by an earlier mejora is discarded, so
                        // re-entering mejora starts from the computed promedios.
                        nota2.setPromedio(
                                Validaciones.calculaSuma(nota2.getPorcentajePromedio(), nota2.getPorcentajeExamen()));
                        calificacionVo.setPromedioNota2(nota2.getPromedio());
                        nota1.setPromedio(
                                Validaciones.calculaSuma(nota1.getPorcentajePromedio(), nota1.getPorcentajeExamen()));
                        calificacionVo.setPromedioNota1(nota1.getPromedio());
                        // compareTo == 1 means strictly greater. A null value, or one not above
                        // either promedio, goes to the else branch. A null promedio on either Nota
                        // makes compareTo throw, and the general handler ends the edit.
                        if (valor != null && (valor.compareTo(nota1.getPromedio()) == 1
                                || valor.compareTo(nota2.getPromedio()) == 1)) {
                            // When the first-quimestre promedio is the higher one, the second is
                            // replaced. On a tie the else branch runs and nota1's promedio is
                            // replaced instead.
                            if ((nota1.getPromedio()).compareTo(nota2.getPromedio()) == 1) {
                                // nota2 is non-null at this point, so both flags are set and nota2
                                // is written through actualizarNota.
                                if (nota2 != null) {
                                    crearNota2 = true;
                                    updateNota2 = true;
                                }
                                nota2.setPromedio(valor);

                                if (valor != null && valor.compareTo(BigDecimal.ZERO) == 0) {
                                    calificacion.setPromedioAnual(BigDecimal.ZERO);
                                } else {
                                    calificacion.setPromedioAnual(
                                            Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                                }

                                calificacionVo.setPromedioNota2(nota2.getPromedio());
                                calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());

                                // Breaks out of the switch from inside the nested branch, skipping
                                // the remaining QEM code.
                                break;

                            } else {
                                if (nota1 != null) {
                                    crearNota1 = true;
                                    updateNota1 = true;
                                }
                                nota1.setPromedio(valor);

                                if (valor != null && valor.compareTo(BigDecimal.ZERO) == 0) {
                                    calificacion.setPromedioAnual(BigDecimal.ZERO);
                                } else {
                                    calificacion.setPromedioAnual(
                                            Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                                }

                                calificacionVo.setPromedioNota1(nota1.getPromedio());
                                calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());

                                break;

                            }

                        } else {
                            // A mejora that is cleared, or not above either promedio, only
                            // recomputes the annual average from the rebuilt promedios. Both Nota
                            // rows are then written so those rebuilt promedios are saved.
                            calificacion.setPromedioAnual(
                                    Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                            calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                            if (nota2 != null) {
                                crearNota2 = true;
                                updateNota2 = true;
                            }
                            if (nota1 != null) {
                                crearNota1 = true;
                                updateNota1 = true;
                            }

                            // Every QEM path ends in a break, so this case never falls through
                            // into QSS.
                            break;

                        }
                    // Supletorio, remedial and gracia share one rule. A grade at or above
                    // Constantes.NOTA_APRUEBA_SUPLETORIO sets promedioAnual to exactly that
                    // constant, so a higher entry is capped at it. A lower grade recomputes the
                    // plain average of the two quimestre promedios. Clearing the grade does the
                    // same, but gives null when neither quimestre has a promedio.
                    case "QSS":
                        crearSupletorio = true;
                        supletorio.setNotaSupletorio(valor);
                        calificacionVo.setNotaSupletorio(valor);
                        if (valor != null) {
                            // The == 0 or == 1 pair is a greater-or-equal test against the passing
                            // constant.
                            if (valor.compareTo(Constantes.NOTA_APRUEBA_SUPLETORIO) == 0
                                    || valor.compareTo(Constantes.NOTA_APRUEBA_SUPLETORIO) == 1) {
                                calificacion.setPromedioAnual(Constantes.NOTA_APRUEBA_SUPLETORIO);
                                calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                            } else {
                                calificacion
                                        .setPromedioAnual(
                                                Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                                calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                            }
                        } else {
                            calificacion
                                    .setPromedioAnual(
                                            nota1.getPromedio() == null && nota2.getPromedio() == null ? null
                                                    : Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                            calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                        }

                        break;

                    // Writes notaRemedial on the same Supletorio row that holds the supletorio
                    // grade, with the same rule for the annual average.
                    case "QSR":
                        crearSupletorio = true;
                        supletorio.setNotaRemedial(valor);
                        calificacionVo.setNotaRemedial(valor);
                        if (valor != null) {
                            if (valor.compareTo(Constantes.NOTA_APRUEBA_SUPLETORIO) == 0
                                    || valor.compareTo(Constantes.NOTA_APRUEBA_SUPLETORIO) == 1) {
                                calificacion.setPromedioAnual(Constantes.NOTA_APRUEBA_SUPLETORIO);
                                calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                            } else {
                                calificacion
                                        .setPromedioAnual(
                                                Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                                calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                            }
                        } else {
                            calificacion
                                    .setPromedioAnual(
                                            nota1.getPromedio() == null && nota2.getPromedio() == null ? null
                                                    : Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                            calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                        }

                        break;
                    // Writes notaGracia on the same Supletorio row, with the same passing-constant
                    // rule as QSS and QSR.
                    case "QSG":
                        crearSupletorio = true;
                        supletorio.setNotaGracia(valor);
                        calificacionVo.setNotaGracia(valor);
                        if (valor != null) {
                            if (valor.compareTo(Constantes.NOTA_APRUEBA_SUPLETORIO) == 0
                                    || valor.compareTo(Constantes.NOTA_APRUEBA_SUPLETORIO) == 1) {
                                calificacion.setPromedioAnual(Constantes.NOTA_APRUEBA_SUPLETORIO);
                                calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                            } else {
                                calificacion
                                        .setPromedioAnual(
                                                Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                                calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                            }
                        } else {
                            calificacion
                                    .setPromedioAnual(
                                            nota1.getPromedio() == null && nota2.getPromedio() == null ? null
                                                    : Validaciones.calcularPromedio(nota1.getPromedio(), nota2.getPromedio()));
                            calificacionVo.setPromedioAnual(calificacion.getPromedioAnual());
                        }
                        break;
                }
                // Only the Nota rows this edit touched are written. The label is taken from the VO
                // promedio just set, so it matches what the grid shows.
                if (crearNota1) {

                    // escala cualitativa: DA (9 a 10), AA (7 a menos de 9), PA (mayor a 4 y menor a 7), NA (resto)
                    String promedioN1 = calificacionVo.getPromedioNota1() == null ? ""
                            : ((calificacionVo.getPromedioNota1()
                            .compareTo(new BigDecimal(9)) == 0
                            || calificacionVo.getPromedioNota1()
                            .compareTo(new BigDecimal(9)) == 1)
                            && (calificacionVo.getPromedioNota1()
                            .compareTo(BigDecimal.TEN) == 0
                            || calificacionVo.getPromedioNota1()
                            .compareTo(BigDecimal.TEN) == -1)
                            ? "DA"
                            : ((calificacionVo.getPromedioNota1()
                            .compareTo(new BigDecimal(7)) == 0
                            || calificacionVo.getPromedioNota1()
                            .compareTo(new BigDecimal(7)) == 1)
                            && calificacionVo.getPromedioNota1()
                            .compareTo(new BigDecimal(9)) == -1
                            ? "AA"
                            : calificacionVo.getPromedioNota1()
                            .compareTo(new BigDecimal(4)) == 1
                            && calificacionVo.getPromedioNota1()
                            .compareTo(new BigDecimal(7)) == -1
                            ? "PA"
                            : "NA"));

                    // A stored Nota is updated in place. Its calificacion, label, creator and
                    // regAnioInicio are refreshed before actualizarNota.
                    if (updateNota1) {
                        nota1.setCalificacion(calificacion);
                        nota1.setPromedioEc(promedioN1);
                        nota1.setRegAnioInicio(
                                instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                        nota1.setIdUsuarioCreacion(instructor.getIdUsuario());
                        // An id of 0 is treated like a missing id and turned into null before the
                        // update call.
                        if (nota1.getId() == null || nota1.getId().intValue() == 0) {
                            nota1.setId(null);
                        }

                        notaDao.actualizarNota(nota1);
                    } else {
                        // A new first-quimestre Nota is tagged with model id 2 and the Q1 code,
                        // the same model id the load above asks for, so the next edit finds it.
                        nota1.setCalificacion(calificacion);
                        nota1.setIdModelo(2);
                        nota1.setNombreModelo(ModeloEnum.Q1.getCodigo());
                        nota1.setPromedioEc(promedioN1);
                        nota1.setIdUsuarioCreacion(instructor.getIdUsuario());
                        nota1.setRegAnioInicio(
                                instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                        notaDao.guardarNota(nota1);
                    }
                }
                if (crearNota2) {

                    // Same thresholds as the first-quimestre label. For example, 8.99 gives AA,
                    // 9.00 and 10.00 give DA, and 4.00 gives NA because PA needs more than 4. A
                    // value above 10 fails every test and gives NA. A null promedio gives an empty
                    // label.
                    String promedioN2 = calificacionVo.getPromedioNota2() == null ? ""
                            : ((calificacionVo.getPromedioNota2()
                            .compareTo(new BigDecimal(9)) == 0
                            || calificacionVo.getPromedioNota2()
                            .compareTo(new BigDecimal(9)) == 1)
                            && (calificacionVo.getPromedioNota2()
                            .compareTo(BigDecimal.TEN) == 0
                            || calificacionVo.getPromedioNota2()
                            .compareTo(BigDecimal.TEN) == -1)
                            ? "DA"
                            : ((calificacionVo.getPromedioNota2()
                            .compareTo(new BigDecimal(7)) == 0
                            || calificacionVo.getPromedioNota2()
                            .compareTo(new BigDecimal(7)) == 1)
                            && calificacionVo.getPromedioNota2()
                            .compareTo(new BigDecimal(9)) == -1
                            ? "AA"
                            : calificacionVo.getPromedioNota2()
                            .compareTo(new BigDecimal(4)) == 1
                            && calificacionVo.getPromedioNota2()
                            .compareTo(new BigDecimal(7)) == -1
                            ? "PA"
                            : "NA"));
                    if (updateNota2) {

                        nota2.setCalificacion(calificacion);
                        nota2.setPromedioEc(promedioN2);
                        nota2.setIdUsuarioCreacion(instructor.getIdUsuario());
                        nota2.setRegAnioInicio(
                                instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());

                        if (nota2.getId() == null || nota2.getId().intValue() == 0) {
                            nota2.setId(null);
                        }

                        notaDao.actualizarNota(nota2);
                    } else {
                        nota2.setCalificacion(calificacion);
                        // A new second-quimestre Nota is tagged with model id 3 and the Q2 code,
                        // matching the model id used when loading nota2.
                        nota2.setIdModelo(3);
                        nota2.setNombreModelo(ModeloEnum.Q2.getCodigo());
                        nota2.setPromedioEc(promedioN2);
                        nota2.setIdUsuarioCreacion(instructor.getIdUsuario());
                        nota2.setRegAnioInicio(
                                instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                        notaDao.guardarNota(nota2);
                    }

                }
                // The single Supletorio row is written when any of QSS, QSR or QSG was edited. A
                // new row is saved with tipoExamen S, while an existing one keeps the tipo it was
                // loaded with.
                if (crearSupletorio) {
                    if (updateSuple) {
                        supletorio.setRegAnioInicio(
                                instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                        supletorio.setCalificacion(calificacion);
                        supletorio.setIdUsuarioCreacion(instructor.getIdUsuario());
                        if (supletorio.getId() == null || supletorio.getId().intValue() == 0) {
                            supletorio.setId(null);
                        }
                        supletorioDao.actualizar(supletorio);
                    } else {
                        supletorio.setRegAnioInicio(
                                instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                        supletorio.setTipoExamen("S");
                        supletorio.setCalificacion(calificacion);
                        supletorio.setIdUsuarioCreacion(instructor.getIdUsuario());
                        supletorioDao.guardar(supletorio);
                    }
                }

                // The annual label uses the same thresholds, applied to the VO's promedioAnual,
                // which every branch above copied from the calificacion. A null annual average
                // gives an empty label.
                String prom = calificacionVo.getPromedioAnual() == null ? ""
                        : ((calificacionVo.getPromedioAnual().compareTo(new BigDecimal(9)) == 0
                        || calificacionVo.getPromedioAnual().compareTo(new BigDecimal(9)) == 1)
                        && (calificacionVo.getPromedioAnual()
                        .compareTo(BigDecimal.TEN) == 0
                        || calificacionVo.getPromedioAnual()
                        .compareTo(BigDecimal.TEN) == -1)
                        ? "DA"
                        : ((calificacionVo.getPromedioAnual()
                        .compareTo(new BigDecimal(7)) == 0
                        || calificacionVo.getPromedioAnual()
                        .compareTo(new BigDecimal(7)) == 1)
                        && calificacionVo.getPromedioAnual()
                        .compareTo(new BigDecimal(9)) == -1
                        ? "AA"
                        : calificacionVo.getPromedioAnual()
                        .compareTo(new BigDecimal(4)) == 1
                        && calificacionVo.getPromedioAnual()
                        .compareTo(new BigDecimal(7)) == -1
                        ? "PA"
                        : "NA"));

                // The calificacion is written on every edit that passes the range check, even when
                // only a Nota or the Supletorio changed, so its annual average and label follow
                // them.
                calificacion.setPromedioAnualEc(prom);
                calificacion.setRegAnioInicio(instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                calificacion.setTipoPromedio("Q");
                calificacion.setIdUsuarioCreacion(instructor.getIdUsuario());
                if (calificacion.getId() == null || calificacion.getId().intValue() == 0) {
                    calificacion.setId(null);
                }
                // Written last, after the Nota and Supletorio rows. If this call fails, those rows
                // stay written and the general handler shows the error dialog.
                calificacionDao.actualizarCalificacion(calificacion);
                // Asks the table component to refresh, so derived cells such as averages and
                // percentages are drawn again from the updated VO.
                updateUI();
            }
        } catch (NumberFormatException e) {
            // Text that is not a number: nothing is saved.
        } catch (Exception e) {
            // Any other failure, such as a database error, is logged and shown. Rows already
            // written before the failure stay written.
            Logger.getLogger(JBroTableData.class.getName()).log(Level.SEVERE, null, e);
            JOptionPane.showMessageDialog(null, "No se pudo guardar la nota. Por favor intente de nuevo");
        }

    }

}
