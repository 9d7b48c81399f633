package Vistas.model;

import Modelos.Dao.BaseDatosPrueba;
import Modelos.Dao.ModeloDaoImpl;
import Modelos.Dao.PeriodoAnioLectivoDaoImpl;
import Modelos.Entidades.Instructor;
import Modelos.Entidades.PeriodoAnioLectivo;

import Servicios.ConexionSQLite;

import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;

import io.github.qualtagh.swing.table.model.ModelField;
import io.github.qualtagh.swing.table.model.ModelFieldGroup;

/**
 * The grids' tests run on the sample school year's model rows, with grading windows of their
 * own (school year 9) and the class of BaseDatosPrueba.
 */
public abstract class GrillaPrueba extends BaseDatosPrueba {

    protected Instructor instructor;
    private int idPeriodo = 100;

    @BeforeEach
    void cargarModelo() throws Exception {
        ConexionSQLite.ejecutarScript(new String(Files.readAllBytes(Paths.get("stubs/anio_lectivo_ejemplo.sql")),
                StandardCharsets.UTF_8));
        instructor = new Instructor();
        instructor.setIdRegistroAnioLectivo(9);
        instructor.setIdPeriodo(1);
        instructor.setIdEscenario(3);
        instructor.setIdEscenarioDiscrecion(0);
        instructor.setIdEsquema(1);
        instructor.setIdUsuario(1);
        instructor.setAnioLectivoInicio(2026);
        instructor.setIdRegimen(1);
    }

    /**
     * Opens the window of a modelo row from today plus desde days to today plus hasta days.
     */
    protected void ventana(int idModelo, int desde, int hasta) {
        PeriodoAnioLectivo p = new PeriodoAnioLectivo();
        p.setId(idPeriodo++);
        p.setFechaInicio(LocalDate.now().plusDays(desde).toString());
        p.setFechaFin(LocalDate.now().plusDays(hasta).toString());
        p.setIdModelo(idModelo);
        p.setIdRegAnioLectivo(9);
        new PeriodoAnioLectivoDaoImpl().guardarPeriodoAnioLectivo(p);
    }

    /**
     * The column identifiers of a grid, in column order.
     */
    protected static List<String> columnas(boolean soloCualitativas) {
        ModelField[] fields = ModelFieldGroup.getBottomFields(
                RecomendacionTableJbroModel.cabecera(new ModeloDaoImpl(), soloCualitativas));
        return Arrays.stream(fields).map(ModelField::getIdentifier).collect(Collectors.toList());
    }

    /**
     * Runs the action with the calificacion table out of reach, as a database error leaves it.
     */
    protected static void sinCalificaciones(Runnable accion) throws Exception {
        ConexionSQLite.ejecutarScript("ALTER TABLE calificacion RENAME TO calificacion_aparte;");
        accion.run();
        ConexionSQLite.ejecutarScript("ALTER TABLE calificacion_aparte RENAME TO calificacion;");
    }

    /**
     * Runs the action, closing the message dialog it shows; gives that dialog's text, or null
     * when it showed none.
     */
    protected static String dialogo(Runnable accion) throws InterruptedException {
        AtomicReference<String> mensaje = new AtomicReference<>();
        Thread cerrador = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane panel = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        mensaje.set(String.valueOf(panel.getMessage()));
                        w.dispose();
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        cerrador.start();
        accion.run();
        cerrador.interrupt();
        cerrador.join();
        return mensaje.get();
    }
}
