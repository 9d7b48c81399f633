/*
 * Exercises the calificacion DAO together with the nota, nota cualitativa and supletorio DAOs. The
 * tests check that the grids' read queries (recuperarCalificaciones and the cualitativa listings)
 * return exactly what was saved and updated. Each test starts from BaseDatosPrueba's two students
 * in paralelo 5, subject 7, plus one student in paralelo 6. Missing rows come back as an empty
 * entity from some lookups and as null from others, and the tests fix which is which.
 */
package Modelos.Dao;

import static org.junit.jupiter.api.Assertions.*;

import Modelos.Entidades.Calificacion;
import Modelos.Entidades.Nota;
import Modelos.Entidades.NotaCualitativa;
import Modelos.Entidades.Supletorio;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import vo.CalificacionVO;
import vo.ComportamientoVO;

class CalificacionDaoTest extends BaseDatosPrueba {

    private final CalificacionDao dao = new CalificacionDaoImpl();
    private final NotaDao notaDao = new NotaDaoImpl();
    private final NotaCualitativaDao notaCualitativaDao = new NotaCualitativaDaoImpl();
    private final SupletorioDao supletorioDao = new SupletorioDaoImpl();

    /**
     * Loads the asignacion through its own DAO and fixes periodo 1 and escenario 3. Tipo "C" marks
     * a comportamiento calificacion, and a null discrecion is later found by lookups that pass 0.
     */
    static Calificacion calificacion(int asignacion, String tipo, Integer discrecion) {
        Calificacion c = new Calificacion();
        c.setAsignacion(new AsignacionDaoImpl().buscarPorId(asignacion));
        c.setIdPeriodo(1);
        c.setIdEscenario(3);
        c.setIdEscenarioDiscrecion(discrecion);
        c.setTipoPromedio(tipo);
        return c;
    }

    @Test
    void guardaLasNotasQueLaGrillaNumericaLeeDeNuevo() throws Exception {
        // Both students are listed before any calificacion exists, so the grid rows come from the
        // asignaciones rather than from saved grades.
        assertEquals(2, dao.recuperarCalificaciones(5, 7, 1).size());
        // A missing calificacion gives an entity with a null id, not null, so callers test
        // getIdAplicacion.
        assertNull(dao.buscarCalificacionPorAsignacionInstructor(10, 3, 0).getIdAplicacion());

        dao.guardarCalificacion(calificacion(10, "Q", null));
        Calificacion c = dao.buscarCalificacionPorAsignacionInstructor(10, 3, 0);
        assertNotNull(c.getIdAplicacion());
        // NotaDao also answers a missing nota with an empty entity.
        assertNull(notaDao.obtenerPorCalificacionModelo(c.getIdAplicacion(), 2).getIdAplicacion());
        Nota q1 = new Nota();
        q1.setCalificacion(c);
        q1.setIdModelo(2);
        q1.setNota1(new BigDecimal("8.50"));
        q1.setPromedio(new BigDecimal("6.80"));
        notaDao.guardarNota(q1);
        // The nota is read back before the update, so actualizarNota works on the stored row with
        // its id. The supletorio below is handled the same way.
        q1 = notaDao.obtenerPorCalificacionModelo(c.getIdAplicacion(), 2);
        q1.setNotaExamen(new BigDecimal("9.25"));
        notaDao.actualizarNota(q1);
        Supletorio s = new Supletorio();
        s.setCalificacion(c);
        s.setNotaSupletorio(new BigDecimal("7.10"));
        supletorioDao.guardar(s);
        s = supletorioDao.buscarPorIdCalificacion(c.getIdAplicacion());
        s.setNotaGracia(new BigDecimal("6"));
        supletorioDao.actualizar(s);
        c.setPromedioAnual(new BigDecimal("7.45"));
        c.setNotaExamenMejora(new BigDecimal("9.00"));
        dao.actualizarCalificacion(c);

        // Index 1 is BRAVO ANA even though her asignacion, 10, is the lower one: rows are expected
        // in name order, ARIAS LUIS first.
        CalificacionVO ana = dao.recuperarCalificaciones(5, 7, 1).get(1);
        assertEquals("BRAVO ANA", ana.getNombreApellidoEstudiante());
        assertEquals(Integer.valueOf(10), ana.getIdAsignacion());
        // compareTo is used because scale differs: 8.50 may come back as 8.5, and
        // BigDecimal.equals would fail on scale alone.
        assertEquals(0, new BigDecimal("8.5").compareTo(ana.getNota1Nota1()));
        assertEquals(0, new BigDecimal("9.25").compareTo(ana.getNotaExamenNota1()));
        assertEquals(0, new BigDecimal("6.8").compareTo(ana.getPromedioNota1()));
        assertEquals(0, new BigDecimal("7.45").compareTo(ana.getPromedioAnual()));
        assertEquals(0, new BigDecimal("9").compareTo(ana.getNotaExamenMejora()));
        assertEquals(0, new BigDecimal("7.1").compareTo(ana.getNotaSupletorio()));
        assertEquals(0, new BigDecimal("6").compareTo(ana.getNotaGracia()));
        // The nota of modelo 2 fills the fields ending in Nota1; no other modelo was saved, so the
        // Nota2 fields stay null.
        assertNull(ana.getNota1Nota2());
        // Row 0, ARIAS LUIS, has no calificacion, so his values are null rather than zero.
        assertNull(dao.recuperarCalificaciones(5, 7, 1).get(0).getPromedioAnual());
        // A calificacion saved under periodo 1 does not appear in the periodo 2 grid.
        assertTrue(dao.recuperarCalificaciones(5, 7, 2).stream().allMatch(v -> v.getPromedioAnual() == null));

        // Returns whether a row was updated; id 999 matches none, so false.
        assertTrue(dao.actualizarPromedio(8.3f, c.getIdAplicacion()));
        assertFalse(dao.actualizarPromedio(8.3f, 999));
        // The float 8.3f is expected to read back equal to the decimal 8.3.
        assertEquals(0, new BigDecimal("8.3").compareTo(dao.obtenerNotaPorId(c.getIdAplicacion()).getPromedioAnual()));
        c.setId(555);
        // Writes the separate id field, set here to 555, which is not idAplicacion.
        dao.actualizarNotaSincronizacion(c);
        assertEquals(Integer.valueOf(555), dao.obtenerNotaPorId(c.getIdAplicacion()).getId());
        // This lookup gives null when nothing matches, unlike the instructor lookup above.
        assertEquals(c.getIdAplicacion(), dao.buscarCalificacionPorAsignacionInstructorRecomendaciones(10, 3, 1).getIdAplicacion());
        assertNull(dao.buscarCalificacionPorAsignacionInstructorRecomendaciones(10, 3, 2));
    }

    @Test
    void guardaLasNotasCualitativasQueLasGrillasLeenDeNuevo() throws Exception {
        // With no calificaciones, the comportamiento grid still lists both students in name order.
        List<ComportamientoVO> vacia = dao.recuperarCalificacionesCualitativasComportamiento(5);
        assertEquals(Arrays.asList("ARIAS LUIS", "BRAVO ANA"),
                Arrays.asList(vacia.get(0).getNombreApellidoEstudiante(), vacia.get(1).getNombreApellidoEstudiante()));
        assertNull(dao.buscarCalificacionPorAsignacionInstructorComportamiento(10).getIdAplicacion());

        dao.guardarCalificacion(calificacion(10, "C", null));
        // Asignacion 10 gets two calificaciones, tipo C and tipo Q. Each lookup must find its own:
        // the comportamiento one finds C, and the instructor one with discrecion 0 finds Q.
        dao.guardarCalificacion(calificacion(10, "Q", null));
        Calificacion comportamiento = dao.buscarCalificacionPorAsignacionInstructorComportamiento(10);
        Calificacion proyecto = dao.buscarCalificacionPorAsignacionInstructor(10, 3, 0);
        assertNotEquals(comportamiento.getIdAplicacion(), proyecto.getIdAplicacion());
        // NotaCualitativaDao answers a missing nota with null, not an empty entity.
        assertNull(notaCualitativaDao.obtenerPorCalificacionModelo(comportamiento.getIdAplicacion(), 3));

        NotaCualitativa q2 = new NotaCualitativa();
        q2.setIdCalificacion(comportamiento.getIdAplicacion());
        q2.setIdModelo(3);
        q2.setNota1("A");
        notaCualitativaDao.guardarNota(q2);
        // Re-read so the update carries the stored row's id.
        q2 = notaCualitativaDao.obtenerPorCalificacionModelo(comportamiento.getIdAplicacion(), 3);
        q2.setNotaQuimestres("B");
        notaCualitativaDao.actualizarNota(q2);
        comportamiento.setNotaAnualCualitativa("C");
        comportamiento.setTipoPromedio("C");
        dao.actualizarCualitativa(comportamiento);
        proyecto.setNotaAnualCualitativa("MB");
        dao.actualizarCualitativa(proyecto);
        // The null is skipped. Asignacion 12 is saved with discrecion 4, and the last asserts show
        // it is found with 4 and not with 0.
        dao.guardarListaCalificacion(Arrays.asList(calificacion(11, "C", null), null, calificacion(12, "Q", 4)));

        ComportamientoVO ana = dao.recuperarCalificacionesCualitativasComportamiento(5).get(1);
        assertEquals(Integer.valueOf(10), ana.getIdAsignacion());
        // Modelo 3 fills the Nota2 fields of the comportamiento row: nota1 becomes Nota1Nota2 and
        // notaQuimestres becomes NotaQuimestreNota2.
        assertEquals("A", ana.getNota1Nota2());
        assertEquals("B", ana.getNotaQuimestreNota2());
        assertEquals("C", ana.getNotaCualitativa());
        assertNull(ana.getNota1Nota1());
        // The project grid reads the MB set on the tipo Q calificacion, not the C of the
        // comportamiento one.
        assertEquals("MB", dao.recuperarCalificacionesCualitativas(5, 1).get(1).getNotaCualitativa());
        assertEquals(2, dao.recuperarRecomendaciones(5, 1).size());
        assertEquals(1, dao.buscarSoloCalificacionesComportamiento(11).size());
        // Three rows: Ana's C and Q and Luis's C. Asignacion 12 belongs to paralelo 6, so
        // buscarTodo counts it as the fourth.
        assertEquals(3, dao.obtenerPorParalelo(5, 1).size());
        assertEquals(4, dao.buscarTodo().size());
        assertNotNull(dao.buscarCalificacionPorAsignacionInstructor(12, 3, 4).getIdAplicacion());
        assertNull(dao.buscarCalificacionPorAsignacionInstructor(12, 3, 0).getIdAplicacion());
    }
}
