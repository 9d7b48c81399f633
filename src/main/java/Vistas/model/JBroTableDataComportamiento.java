/*
 * Swing table that shows and edits behaviour grades, one ComportamientoVO per row, with columns
 * chosen by the identifier of the matching ModelField. The constructor runs obtenerFechasBloqueo,
 * which fills start and end dates for each grading window and today's date, and isCellEditable
 * opens a column only while today falls inside its window. getValueAt maps each identifier to a VO
 * getter. setValueAt checks the typed letter against EscalaEvaluacionComportamiento, makes sure a
 * Calificacion exists, and loads or creates the two NotaCualitativa records (model 2 for
 * first-quimestre columns, model 3 for second). It then writes the value into both the VO and the
 * entity, saves, and repaints.
 */
package Vistas.model;

import Enumeradores.EscalaEvaluacionComportamiento;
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
 * The view column number col indexes fields directly, so fields must be in the same order as the
 * columns shown. Every switch below keys on fields[col].getIdentifier().
 */
public class JBroTableDataComportamiento extends JBroTable {

    /**
     * The reference passed in by the caller is stored as is, and setValueAt changes its elements
     * in place, so the caller's list sees each edit. Row index fila is used directly as the list
     * index.
     */
    private final List<ComportamientoVO> listaCalificaciones;
    private final ModelField[] fields;
    private final Instructor instructor;
    /**
     * Replaced by each lookup in setValueAt, so between calls it holds the record of the last row
     * edited.
     */
    private Calificacion calificacion = null;
    /**
     * Shared scratch reference that getValueAt and setValueAt both point at the current row.
     * isCellEditable also calls getValueAt for QTCF, so after any of these calls it holds the last
     * row touched.
     */
    private ComportamientoVO comportamientoVO = new ComportamientoVO();
    private final NotaCualitativaDao notaCualitativaDao = new NotaCualitativaDaoImpl();
    private final CalificacionDao calificacionDao = new CalificacionDaoImpl();
    private final AsignacionDao asignacionDao = new AsignacionDaoImpl();
    private final PeriodoAnioLectivoDao periodoAnioLectivoDao = new PeriodoAnioLectivoDaoImpl();
    /**
     * Each window is a pair: the field without a suffix is the last day and the Inicio field is
     * the first day. obtenerFechasBloqueo fills a pair only when a period nemonico matches it;
     * otherwise the pair stays null.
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
    private Date fechaBloqueoExQ1 = null;
    private Date fechaBloqueoExQ1Inicio = null;
    private Date fechaBloqueoExQ2 = null;
    private Date fechaBloqueoExQ2Inicio = null;
    private Date fechaBloqueoMej = null;
    private Date fechaBloqueoMejInicio = null;
    private Date fechaBloqueoSUP = null;
    private Date fechaBloqueoSUPInicio = null;
    private Date fechaBloqueoSUP2 = null;
    private Date fechaBloqueoSUP2Inicio = null;
    private Date fechaBloqueoRem = null;
    private Date fechaBloqueoRemInicio = null;
    private Date fechaBloqueoGra = null;
    private Date fechaBloqueoGraInicio = null;
    private Date fechaBloqueoQ1Q1 = null;
    private Date fechaBloqueoQ1Q1Inicio = null;
    private Date fechaBloqueoQ2Q2 = null;
    private Date fechaBloqueoQ2Q2Inicio = null;
    private Date fechaBloqueoQTCF = null;
    private Date fechaBloqueoQTCFInicio = null;
    /**
     * Today with the time dropped. Because it is parsed back from the yyyy-MM-dd text, a check
     * made at 15:00 on a window's last day compares equal to the end bound (compareTo gives 0), so
     * the whole last day still counts as open.
     */
    private Date fecha = null;
    private FechasVO fe;
    /**
     * One formatter formats fechaSistema and parses every period date, so all bounds and today are
     * at midnight of their day.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Worked out once when the object is built, so a table left open past midnight keeps the day
     * on which it was created.
     */
    private String fechaSistema = format.format(new Date());

    /**
     * Reads the period rows for the instructor's idRegistroAnioLectivo and turns them into paired
     * window fields, then sets fecha. Each FechaInicio string must hold a date and a nemonico
     * separated by a space: fec[0] is parsed as the date and fec[1] becomes the nemonico. FechaFin
     * must start with a yyyy-MM-dd date. A ParseException in the first loop leaves every window
     * null, because the second loop never runs.
     */
    public void obtenerFechasBloqueo() throws ParseException {
        String[] fec;
        Date inicio, fin;
        List<FechasVO> fechasVO = new ArrayList<>();

        List<PeriodoAnioLectivo> listaFechas = periodoAnioLectivoDao.obtenerFechasNotas(instructor.getIdRegistroAnioLectivo());
        // First pass only builds FechasVO objects. The field assignments wait until every row has
        // parsed.
        for (PeriodoAnioLectivo p : listaFechas) {
            fec = p.getFechaInicio().split(" ");
            inicio = format.parse(fec[0]);
            fin = format.parse(p.getFechaFin());

            fe = new FechasVO();
            fe.setNemonico(fec[1]);
            fe.setInicio(inicio);
            fe.setFin(fin);
            fechasVO.add(fe);
        }

        try {

            // If several rows map to the same window, the later row overwrites the earlier one, so
            // the last match in the DAO's order wins.
            for (FechasVO p : fechasVO) {

                // Matching uses contains, not equals, and the first branch that matches wins. For
                // example, a nemonico holding both "Q1P1" and "Q1EX" would fill only the Q1P1
                // pair. Any nemonico that matches no branch is ignored.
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
                } else if (p.getNemonico().contains("QUIM1")) {
                    fechaBloqueoQ1Q1 = p.getFin();
                    fechaBloqueoQ1Q1Inicio = p.getInicio();
                } else if (p.getNemonico().contains("QUIM2")) {
                    fechaBloqueoQ2Q2 = p.getFin();
                    fechaBloqueoQ2Q2Inicio = p.getInicio();
                } else if (p.getNemonico().contains("QTCF")) {
                    fechaBloqueoQTCF = p.getFin();
                    fechaBloqueoQTCFInicio = p.getInicio();
                }

            }
            // Set after the loop, so if the loop throws, fecha stays null and every date check in
            // isCellEditable fails.
            fecha = format.parse(fechaSistema);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The body only runs after super(data) returns, and the field initialisers (format,
     * fechaSistema, the DAOs) run before the body. By then instructor is set, which
     * obtenerFechasBloqueo needs. A ParseException is printed and the table is still built, with
     * its windows unset.
     */
    public JBroTableDataComportamiento(ModelData data,
            List<ComportamientoVO> listaCalificaciones,
            ModelField[] fields,
            Instructor instructor
    ) {
        super(data);
        this.listaCalificaciones = listaCalificaciones;
        this.fields = fields;
        this.instructor = instructor;
        try {
            obtenerFechasBloqueo();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getRowCount() {
        // The row count comes from listaCalificaciones, not from the ModelData handed to the
        // superclass.
        return listaCalificaciones.size();
    }

    @Override
    public Class<?> getColumnClass(int i) {
        // With no rows, or a null in the last one, the column is taken as Object.
        Object valor = getRowCount() == 0 ? null : getValueAt(getRowCount() - 1, i);
        return valor == null ? Object.class : valor.getClass();
    }

    /**
     * columnaAbierta set to true makes the cell editable, and isEditable is never changed, so only
     * the switch decides. If a window bound or fecha is still null,
     * Date.compareTo throws, the catch swallows it, and the cell stays read-only. Unknown
     * identifiers are never editable.
     */
    @Override
    public boolean isCellEditable(int fila, int col) {
        boolean isEditable = false;
        boolean columnaAbierta = false;

        try {
            // If col is outside fields, the exception lands in the catch below and the cell is
            // read-only. An identifier that matches no case leaves columnaAbierta false.
            String opcion = fields[col].getIdentifier();
            switch (opcion) {

                case "Q1P1":
                    // Both ends are inclusive. With a window from the 1st to the 10th, days 1
                    // through 10 open the column and day 11 closes it.
                    if ((fecha.compareTo(fechaBloqueop1q1Inicio) >= 0) && (fecha.compareTo(fechaBloqueop1q1) <= 0)) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;

                case "Q1P2":
                    if ((fecha.compareTo(fechaBloqueop2q1Inicio) >= 0) && (fecha.compareTo(fechaBloqueop2q1) <= 0)) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;
                case "Q1P3":
                    if ((fecha.compareTo(fechaBloqueop3q1Inicio) >= 0) && (fecha.compareTo(fechaBloqueop3q1) <= 0)) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;

                case "Q1EX":
                    if ((fecha.compareTo(fechaBloqueoExQ1Inicio) >= 0) && (fecha.compareTo(fechaBloqueoExQ1) <= 0)) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;

                case "Q2P1":
                    if ((fecha.compareTo(fechaBloqueop1q2Inicio) >= 0) && (fecha.compareTo(fechaBloqueop1q2) <= 0)) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;

                case "Q2P2":
                    if ((fecha.compareTo(fechaBloqueop2q2Inicio) >= 0) && (fecha.compareTo(fechaBloqueop2q2) <= 0)) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;

                case "Q2P3":
                    if ((fecha.compareTo(fechaBloqueop3q2Inicio) >= 0) && (fecha.compareTo(fechaBloqueop3q2) <= 0)) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;

                case "Q2EX":
                    if ((fecha.compareTo(fechaBloqueoExQ2Inicio) >= 0) && (fecha.compareTo(fechaBloqueoExQ2) <= 0)) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;

                // The quimestre summary columns open during the window of their quimestre's second
                // period: Q1Q1 uses the Q1P2 pair and Q2Q2 uses the Q2P2 pair. The QUIM1 and QUIM2
                // pairs are not read here.
                case "Q1Q1":
                    if ((fecha.compareTo(fechaBloqueop2q1Inicio) >= 0) && (fecha.compareTo(fechaBloqueop2q1) <= 0)) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;

                case "Q2Q2":
                    if ((fecha.compareTo(fechaBloqueop2q2Inicio) >= 0) && (fecha.compareTo(fechaBloqueop2q2) <= 0)) {
                        columnaAbierta = true;
                    } else {
                        columnaAbierta = false;
                    }
                    break;

                // This relies on the column order Q1Q1, Q2P1, Q2P2, Q2Q2, QTCF, as the header
                // leaves out the p3 columns. That puts Q2Q2 one column to the left and Q1Q1 four
                // to the left. If only one of the two values is null, toString throws, the catch
                // below yields false. In effect, the final grade is editable only when both
                // quimestre grades are non-null.
                case "QTCF":
                    Object valueq2 = getValueAt(fila, col - 1);
                    Object valueq1 = getValueAt(fila, col - 4);                    
                    if (valueq1 == null && valueq2 == null) {
                        columnaAbierta = false;
                    } else {
                        String cualitativaPrimera = valueq1.toString();
                        cualitativaPrimera = valueq2.toString();
                        columnaAbierta = true;
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // isEditable stays false, so the result is whatever the switch set in columnaAbierta.
        return isEditable || columnaAbierta;
    }

    @Override
    public Object getValueAt(int fila, int col) {
        // fila is read outside the try, so a row index past the list end throws
        // IndexOutOfBoundsException to the caller instead of giving "".
        comportamientoVO = listaCalificaciones.get(fila);
        Object valor = null;

        try {
            // A getter that returns null gives a null cell. Through getColumnClass, a null in the
            // last row makes the whole column Object.
            switch (fields[col].getIdentifier()) {

                case "Q1P1":
                    valor = comportamientoVO.getNota1Nota1();
                    break;
                case "Q1P2":
                    valor = comportamientoVO.getNota2Nota1();
                    break;
                case "Q1P3":
                    valor = comportamientoVO.getNota3Nota1();
                    break;
                case "Q1Q1":
                    valor = comportamientoVO.getNotaQuimestreNota1();
                    break;
                case "Q2P1":
                    valor = comportamientoVO.getNota1Nota2();
                    break;
                case "Q2P2":
                    valor = comportamientoVO.getNota2Nota2();
                    break;
                case "Q2P3":
                    valor = comportamientoVO.getNota3Nota2();
                    break;
                case "Q2Q2":
                    valor = comportamientoVO.getNotaQuimestreNota2();
                    break;
                case "QTCF":
                    valor = comportamientoVO.getNotaCualitativa();
                    break;
                // Columns with other identifiers show an empty string, and any exception in the
                // lookup also gives "".
                default:
                    valor = "";
                    break;

            }

        } catch (Exception e) {
            valor = "";
        }

        return valor;
    }

    @Override
    public void setValueAt(Object o, int fila, int col) {
        // The row reference is kept in the shared field before any checks. A null o throws at the
        // next line before anything is saved.
        comportamientoVO = listaCalificaciones.get(fila);

        String f = o.toString();

        // Only the empty string or one of the five scale nemonicos passes, compared ignoring case.
        // Any other text shows the scale dialog, clears f and saves nothing, but the table still
        // repaints at the end.
        if (!f.equals("")
                && !f.toUpperCase().equalsIgnoreCase(EscalaEvaluacionComportamiento.MUY_SATISFACTORIO.getNemonico())
                && !f.toUpperCase().equalsIgnoreCase(EscalaEvaluacionComportamiento.SATISFACTORIO.getNemonico())
                && !f.toUpperCase().equalsIgnoreCase(EscalaEvaluacionComportamiento.POCO_SATISFACTORIO.getNemonico())
                && !f.toUpperCase().equalsIgnoreCase(EscalaEvaluacionComportamiento.MEJORABLE.getNemonico())
                && !f.toUpperCase().equalsIgnoreCase(EscalaEvaluacionComportamiento.INSATISFACTORIO.getNemonico())
                ) {

            if (!f.equals("")) {
                JOptionPane.showMessageDialog(null,
                        "Escala de Evaluacion.\n\nA - Muy satisfactorio.\nB - Satisfactorio.\nC - Poco satisfactorio.\nD - Mejorable.\nE - Insatisfactorio\n");
            }
            f = "";
        } else {
            boolean updateNota1 = true;
            boolean updateNota2 = true;

            boolean createNota1 = false;
            boolean createNota2 = false;

            NotaCualitativa notaCualitativa1 = null;
            NotaCualitativa notaCualitativa2 = null;

            //obtener calificacion
            try {
                // The DAO's answer counts as "no record yet" when its getIdAplicacion is null. A
                // lookup failure is logged and the method returns without saving or repainting.
                calificacion = calificacionDao.buscarCalificacionPorAsignacionInstructorComportamiento(comportamientoVO.getIdAsignacion());
            } catch (Exception ex) {
                Logger.getLogger(JBroTableDataComportamiento.class.getName()).log(Level.SEVERE, null, ex);
                // Nothing is saved, rather than into the calificacion of an earlier edit.
                return;
            }

            // A new record gets fixed values: scheme QUIMESTRAL, average type C and an annual
            // average of zero. The rest comes from the instructor. An idEscenarioDiscrecion of 0
            // is stored as null rather than 0.
            if (calificacion.getIdAplicacion() == null) {
                //no existe calificacion, se debe crear
                calificacion = new Calificacion();
                calificacion.setAsignacion(asignacionDao.buscarPorId(comportamientoVO.getIdAsignacion()));
                calificacion.setInstructor(instructor);
                calificacion.setIdEsquema(instructor.getIdEsquema());
                calificacion.setIdPeriodo(instructor.getIdPeriodo());
                calificacion.setNombreEsquema("QUIMESTRAL");
                calificacion.setTipoPromedio("C");
                calificacion.setPromedioAnual(BigDecimal.ZERO);
                calificacion.setIdUsuarioCreacion(instructor.getIdUsuario());
                calificacion.setIdEscenario(instructor.getIdEscenario());
                if (instructor.getIdEscenarioDiscrecion().equals(0)) {
                    calificacion.setIdEscenarioDiscrecion(null);
                } else {
                    calificacion.setIdEscenarioDiscrecion(instructor.getIdEscenarioDiscrecion());
                }
                calificacionDao.guardarCalificacion(calificacion);
            }

            try {
                // The record is read again, so that a record just created by guardarCalificacion
                // is used with the id the database gave it. Nothing here assumes the saved object
                // was filled in.
                calificacion = calificacionDao.buscarCalificacionPorAsignacionInstructorComportamiento(comportamientoVO.getIdAsignacion());
            } catch (Exception ex) {
                Logger.getLogger(JBroTableDataComportamiento.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            if (calificacion.getIdAplicacion() != null) {
                // Model 2 holds the first-quimestre columns (Q1P1 to Q1Q1) and model 3 the
                // second-quimestre columns (Q2P1 to Q2Q2). A null result means that note does not
                // exist yet.
                notaCualitativa1 = notaCualitativaDao.obtenerPorCalificacionModelo(calificacion.getIdAplicacion(), 2);
                notaCualitativa2 = notaCualitativaDao.obtenerPorCalificacionModelo(calificacion.getIdAplicacion(), 3);
            }

            //creo los modelos de notas
            if (notaCualitativa1 == null) {
                updateNota1 = false;
                notaCualitativa1 = new NotaCualitativa();
            }
            if (notaCualitativa2 == null) {
                updateNota2 = false;
                notaCualitativa2 = new NotaCualitativa();
            }

            String opcion = fields[col].getIdentifier();
            switch (opcion) {

                case "Q1P1":

                    // A write is skipped only when the user clears a value that was never stored.
                    // With f "" and getNota1() null, createNota1 is false and no DAO call is made.
                    // With f "" and a stored letter, it is true and the update clears it. Values
                    // are stored in upper case, so typing "b" saves "B".
                    createNota1 = !(f.equals("") && notaCualitativa1.getNota1() == null);
                    notaCualitativa1.setNota1(f.toUpperCase());
                    comportamientoVO.setNota1Nota1(f.toUpperCase());
                    break;
                case "Q1P2":

                    createNota1 = !(f.equals("") && notaCualitativa1.getNota2() == null);
                    notaCualitativa1.setNota2(f.toUpperCase());
                    comportamientoVO.setNota2Nota1(f.toUpperCase());
                    break;
                case "Q1P3":

                    createNota1 = !(f.equals("") && notaCualitativa1.getNota3() == null);
                    notaCualitativa1.setNota3(f.toUpperCase());
                    comportamientoVO.setNota3Nota1(f.toUpperCase());
                    break;
                case "Q1Q1":

                    createNota1 = !(f.equals("") && notaCualitativa1.getNotaQuimestres() == null);
                    notaCualitativa1.setNotaQuimestres(f.toUpperCase());
                    comportamientoVO.setNotaQuimestreNota1(f.toUpperCase());
                    break;

                case "Q2P1":
                    createNota2 = !(f.equals("") && notaCualitativa2.getNota1() == null);
                    notaCualitativa2.setNota1(f.toUpperCase());
                    comportamientoVO.setNota1Nota2(f.toUpperCase());
                    break;

                case "Q2P2":
                    createNota2 = !(f.equals("") && notaCualitativa2.getNota2() == null);
                    notaCualitativa2.setNota2(f.toUpperCase());
                    comportamientoVO.setNota2Nota2(f.toUpperCase());
                    break;

                case "Q2P3":
                    createNota2 = !(f.equals("") && notaCualitativa2.getNota3() == null);
                    notaCualitativa2.setNota3(f.toUpperCase());
                    comportamientoVO.setNota3Nota2(f.toUpperCase());
                    break;

                case "Q2Q2":
                    createNota2 = !(f.equals("") && notaCualitativa2.getNotaQuimestres() == null);
                    notaCualitativa2.setNotaQuimestres(f.toUpperCase());
                    comportamientoVO.setNotaQuimestreNota2(f.toUpperCase());
                    break;

                // The final grade is kept on the Calificacion, not on either note, and reaches the
                // database through actualizarCualitativa at the end. createNota1 and createNota2
                // stay false here.
                case "QTCF":
                    comportamientoVO.setNotaCualitativa(f.toUpperCase());
                    calificacion.setNotaAnualCualitativa(f.toUpperCase());
                    break;
            }

            // An existing note (updateNota1 true) keeps its model fields and is updated. A new one
            // gets model 2 and code ModeloEnum.Q1 before it is inserted.
            if (createNota1) {
                if (updateNota1) {
                    notaCualitativa1.setIdCalificacion(calificacion.getIdAplicacion());
                    // regAnioInicio joins the school-year start and the regime id with a hyphen.
                    // For example, values 10 and 2 give "10-2". The same text is written on both
                    // notes and on the calificacion.
                    notaCualitativa1.setRegAnioInicio(instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                    notaCualitativa1.setIdUsuarioCreacion(instructor.getIdUsuario());
                    notaCualitativaDao.actualizarNota(notaCualitativa1);
                } else {
                    notaCualitativa1.setIdCalificacion(calificacion.getIdAplicacion());
                    notaCualitativa1.setIdModelo(2);
                    notaCualitativa1.setNombreModelo(ModeloEnum.Q1.getCodigo());
                    notaCualitativa1.setRegAnioInicio(instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                    notaCualitativa1.setIdUsuarioCreacion(instructor.getIdUsuario());
                    notaCualitativaDao.guardarNota(notaCualitativa1);
                }
            }
            // Same rule as the first note, but the insert path uses model 3 and ModeloEnum.Q2.
            if (createNota2) {
                if (updateNota2) {
                    notaCualitativa2.setIdCalificacion(calificacion.getIdAplicacion());
                    notaCualitativa2.setRegAnioInicio(instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                    notaCualitativa2.setIdUsuarioCreacion(instructor.getIdUsuario());
                    notaCualitativaDao.actualizarNota(notaCualitativa2);
                } else {
                    notaCualitativa2.setIdCalificacion(calificacion.getIdAplicacion());
                    notaCualitativa2.setIdModelo(3);
                    notaCualitativa2.setNombreModelo(ModeloEnum.Q2.getCodigo());
                    notaCualitativa2.setRegAnioInicio(instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
                    notaCualitativa2.setIdUsuarioCreacion(instructor.getIdUsuario());
                    notaCualitativaDao.guardarNota(notaCualitativa2);
                }
            }

            //actualizo la calificacion con el tipo de promedio C
            calificacion.setRegAnioInicio(instructor.getAnioLectivoInicio() + "-" + instructor.getIdRegimen());
            calificacion.setIdUsuarioCreacion(instructor.getIdUsuario());
            calificacion.setTipoPromedio("C");
            calificacionDao.actualizarCualitativa(calificacion);
        }
        // Runs on both branches, so a rejected entry is also redrawn from the VO, which still
        // holds its old value.
        updateUI();

    }
}
