/*
 * Starts the grade book: main reads configuracion.properties, points ConexionSQLite at the
 * database file, seeds a freshly created file, builds an Instructor from integer settings and
 * opens the window on the Swing event thread. The constructor loads four lists through
 * CalificacionDao, one per tab. Three become grids through grilla, which takes its header from the
 * modelo rows, and conNombres pins the student names beside each. The recommendations tab comes
 * whole from RecomendacionTableJbroModel.
 */
package Vistas;

import Formatos.FormatoTablaFija;

import Modelos.Dao.CalificacionDao;
import Modelos.Dao.CalificacionDaoImpl;
import Modelos.Dao.ModeloDaoImpl;
import Modelos.Entidades.Instructor;

import Servicios.ConexionSQLite;

import Vistas.model.JBroTableData;
import Vistas.model.JBroTableDataComportamiento;
import Vistas.model.JBroTableDataProyectoEscolar;
import Vistas.model.RecomendacionTableJbroModel;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import io.github.qualtagh.swing.table.model.IModelFieldGroup;
import io.github.qualtagh.swing.table.model.ModelData;
import io.github.qualtagh.swing.table.model.ModelField;
import io.github.qualtagh.swing.table.model.ModelFieldGroup;
import io.github.qualtagh.swing.table.model.ModelRow;
import io.github.qualtagh.swing.table.view.JBroTable;

import vo.CalificacionVO;
import vo.ComportamientoVO;

/**
 * The start: opens one class's grade book, its four grids each in a tab.
 */
public class Principal extends JFrame {

    /**
     * The constructor of a grid: the header's data and fields, its rows and the instructor.
     */
    public interface Grilla<T> {
        /**
         * JBroTableData::new and its two qualitative siblings fit this shape. The data passed in
         * already has a row array as long as lista, with every slot null.
         */
        JBroTable crear(ModelData data, List<T> lista, ModelField[] fields, Instructor instructor);
    }

    /**
     * Builds a grid over the list, its header from the modelo rows as the recommendations window
     * builds its own: every row for the numeric grid, the qualitative ones for the others.
     */
    public static <T> JBroTable grilla(boolean soloCualitativas, List<T> lista, Instructor instructor,
            Grilla<T> constructor) {
        // A new ModeloDaoImpl is made on each call, so each grid reads the modelo rows afresh.
        IModelFieldGroup[] cabecera = RecomendacionTableJbroModel.cabecera(new ModeloDaoImpl(), soloCualitativas);
        ModelData data = new ModelData(cabecera);
        data.setRows(new ModelRow[lista.size()]);
        return constructor.crear(data, lista, ModelFieldGroup.getBottomFields(cabecera), instructor);
    }

    /**
     * The grid in a scroll pane with the students' names fixed beside its rows, as in the
     * recommendations window.
     */
    static <T> JScrollPane conNombres(JTable tabla, List<T> lista, Function<T, String> nombre) {
        IModelFieldGroup[] cabeceraNombres = {
            new ModelFieldGroup("estudiantes", "LISTADO")
            .withChild(new ModelField("nombres", "ESTUDIANTES").withRowspan(3))
        };
        ModelRow[] filas = new ModelRow[lista.size()];
        int nombreMasLargo = 0;
        // Builds one single-cell row per element in list order, so row i of the names pairs with
        // row i of the grid. A null name counts as length 0 toward the longest.
        for (int i = 0; i < filas.length; i++) {
            String texto = nombre.apply(lista.get(i));
            filas[i] = new ModelRow(1);
            filas[i].setValue(0, texto);
            nombreMasLargo = Math.max(nombreMasLargo, texto == null ? 0 : texto.length());
        }
        ModelData dataNombres = new ModelData(cabeceraNombres);
        dataNombres.setRows(filas);
        JBroTable tablaFija = new JBroTable(dataNombres);
        tablaFija.setDefaultRenderer(Object.class, new FormatoTablaFija(tablaFija, nombreMasLargo));
        // The shared selection model selects the same row in both tables. That only lines up while
        // both tables list the same rows in the same order.
        tablaFija.setSelectionModel(tabla.getSelectionModel());
        // Columns keep their widths and the pane scrolls sideways instead of squeezing them.
        tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tablaFija.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // A fixed column order keeps view column i equal to model column i, which lookups by index
        // into the leaf fields need.
        tabla.getTableHeader().setReorderingAllowed(false);

        JScrollPane scroll = new JScrollPane(tabla);
        // In the row header the names scroll up and down with the grid but stay put when it
        // scrolls sideways. The viewport's preferred size sets that header's width.
        JViewport viewport = new JViewport();
        viewport.setView(tablaFija);
        viewport.setPreferredSize(tablaFija.getPreferredSize());
        scroll.setRowHeaderView(viewport);
        scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER, tablaFija.getTableHeader());
        return scroll;
    }

    /**
     * Runs the four queries on the calling thread; an exception from any of them leaves the
     * constructor before a window exists. idAsignatura narrows only the first query.
     */
    public Principal(Instructor instructor, Integer idParalelo, Integer idAsignatura) throws Exception {
        super("Libro de calificaciones");
        CalificacionDao calificacionDao = new CalificacionDaoImpl();
        JTabbedPane pestanas = new JTabbedPane();

        List<CalificacionVO> notas = calificacionDao.recuperarCalificaciones(idParalelo, idAsignatura,
                instructor.getIdPeriodo());
        pestanas.addTab("Notas quimestrales", conNombres(grilla(false, notas, instructor, JBroTableData::new),
                notas, CalificacionVO::getNombreApellidoEstudiante));

        List<ComportamientoVO> comportamiento = calificacionDao
                .recuperarCalificacionesCualitativasComportamiento(idParalelo);
        pestanas.addTab("Comportamiento", conNombres(grilla(true, comportamiento, instructor,
                JBroTableDataComportamiento::new), comportamiento, ComportamientoVO::getNombreApellidoEstudiante));

        List<ComportamientoVO> proyecto = calificacionDao.recuperarCalificacionesCualitativas(idParalelo,
                instructor.getIdPeriodo());
        pestanas.addTab("Proyecto escolar", conNombres(grilla(true, proyecto, instructor,
                JBroTableDataProyectoEscolar::new), proyecto, ComportamientoVO::getNombreApellidoEstudiante));

        RecomendacionTableJbroModel recomendaciones = new RecomendacionTableJbroModel(
                calificacionDao.recuperarRecomendaciones(idParalelo, instructor.getIdPeriodo()), instructor);
        recomendaciones.poputTabla();
        pestanas.addTab("Recomendaciones", recomendaciones.getScroll());

        add(pestanas);
        // Closing the window ends the JVM, and setLocationRelativeTo(null) centres the window on
        // screen.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(1200, 500);
        setLocationRelativeTo(null);
    }

    /**
     * If datosIniciales is empty or absent, no seed runs. Otherwise its script runs only when
     * usarBaseDatos reports a newly created file, so the seed loads once per database.
     * usarBaseDatos is evaluated first and runs either way. It must run before any DAO, since the
     * file name it sets is static.
     */
    public static void main(String[] args) throws Exception {
        Properties configuracion = new Properties();
        try (InputStream in = Principal.class.getResourceAsStream("/configuracion.properties")) {
            configuracion.load(in);
        }
        String datosIniciales = configuracion.getProperty("datosIniciales", "");
        if (ConexionSQLite.usarBaseDatos(configuracion.getProperty("baseDatos")) && !datosIniciales.isEmpty()) {
            ConexionSQLite.ejecutarScript(new String(Files.readAllBytes(Paths.get(datosIniciales)),
                    StandardCharsets.UTF_8));
        }
        // Reads a required integer setting and trims spaces, so " 12 " gives 12. A missing key
        // throws NullPointerException and a non-number throws NumberFormatException.
        Function<String, Integer> entero = clave -> Integer.valueOf(configuracion.getProperty(clave).trim());
        Instructor instructor = new Instructor();
        instructor.setIdRegistroAnioLectivo(entero.apply("idRegistroAnioLectivo"));
        instructor.setIdPeriodo(entero.apply("idPeriodo"));
        instructor.setIdEscenario(entero.apply("idEscenario"));
        instructor.setIdEscenarioDiscrecion(entero.apply("idEscenarioDiscrecion"));
        instructor.setIdEsquema(entero.apply("idEsquema"));
        instructor.setIdUsuario(entero.apply("idUsuario"));
        instructor.setAnioLectivoInicio(entero.apply("anioLectivoInicio"));
        instructor.setIdRegimen(entero.apply("idRegimen"));
        Integer idParalelo = entero.apply("idParalelo");
        Integer idAsignatura = entero.apply("idAsignatura");
        // Swing components are built on the event thread. An exception there is rethrown on that
        // thread after main has returned, so it never reaches main's throws clause.
        SwingUtilities.invokeLater(() -> {
            try {
                new Principal(instructor, idParalelo, idAsignatura).setVisible(true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
