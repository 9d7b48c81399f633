/*
 * Checks the ámbito and destreza DAO against a new database for each test. Rows are saved one at a
 * time or in batches, then read back by id, by parent and jornada, and by grade prefix and
 * subject, with a separate bilingual listing. The helpers build entities and reduce result lists
 * to their ids, so a single assertEquals checks both content and order. The last test expects null
 * or empty batches to save nothing, and a batch with a repeated id to throw and leave no row
 * behind.
 */
package Modelos.Dao;

import static org.junit.jupiter.api.Assertions.*;

import Modelos.Entidades.AmbitoDestreza;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AmbitoDestrezaDaoTest extends BaseDatosPrueba {

    private final AmbitoDestrezaDao dao = new AmbitoDestrezaDaoImpl();

    /**
     * Null subject, parent or jornada are stored as null; row 1 of the first test relies on this.
     */
    private static AmbitoDestreza ambito(Integer id, String grado, String descripcion, Integer asignatura,
            Integer padre, Integer jornada) {
        AmbitoDestreza a = new AmbitoDestreza();
        a.setIdAplicacion(id);
        a.setNemonicoGrado(grado);
        a.setDescripcion(descripcion);
        a.setIdAsignatura(asignatura);
        a.setIdPadre(padre);
        a.setIdJornada(jornada);
        return a;
    }

    /**
     * Keeps the DAO's order, so comparing to a fixed list also checks how the listing is sorted.
     */
    private static List<Integer> ids(List<AmbitoDestreza> lista) {
        return lista.stream().map(AmbitoDestreza::getIdAplicacion).collect(Collectors.toList());
    }

    @Test
    void guardaYConsultaAmbitosYDestrezas() throws Exception {
        dao.guardarAmbitoDestreza(ambito(1, "EGB2", "Lengua", null, null, null));
        // The null element is expected to be skipped while the four other rows are saved.
        dao.guardarListaAmbitoDestreza(Arrays.asList(
                ambito(2, "EGB2", "Relaciones", 3, null, 1),
                null,
                ambito(3, "EGB2", "Escucha", 3, 2, 1),
                ambito(4, "EGB2", "Convivencia", 3, 2, 1),
                ambito(5, "EGB2IB", "Bilingual", 3, null, 1)));

        AmbitoDestreza uno = dao.buscarPorId(1);
        assertEquals("Lengua", uno.getDescripcion());
        assertEquals("EGB2", uno.getNemonicoGrado());
        assertNull(uno.getIdPadre());
        // Rows 3 and 4 both have parent 2 and jornada 1. They are expected as 4 then 3, so the
        // listing's sort order is part of the test.
        assertEquals(Arrays.asList(4, 3), ids(dao.listarAmbitosDestrezasPorIdPadreJornada(2, 1)));
        // Only row 2 matches: row 1 has no subject, rows 3 and 4 have a parent, and row 5 is the
        // IB grade, which goes to the bilingual listing instead.
        assertEquals(Arrays.asList(2), ids(dao.listarAmbitos("EGB", 3)));
        assertEquals(Arrays.asList(5), ids(dao.listarAmbitosBilingue("EGB", 3)));
    }

    @Test
    void filtraPorPrefijoAsignaturaJornadaYNivel() throws Exception {
        dao.guardarListaAmbitoDestreza(Arrays.asList(
                ambito(1, "BGU1", "Otro grado", 3, null, 1),
                ambito(2, "EGB2", "Otra asignatura", 4, null, 1),
                ambito(3, "EGB2", "Destreza", 3, 9, 1),
                ambito(4, "EGB2", "Otra jornada", 3, 9, 2),
                ambito(5, "BGU1IB", "Otro grado IB", 3, null, 1)));

        // Each row misses one condition: grade BGU1, subject 4, a parent, or BGU1IB under the EGB
        // prefix. Both listings come back empty rather than null.
        assertTrue(dao.listarAmbitos("EGB", 3).isEmpty());
        assertTrue(dao.listarAmbitosBilingue("EGB", 3).isEmpty());
        // Row 4 has the same parent 9 but jornada 2, so only row 3 is returned.
        assertEquals(Arrays.asList(3), ids(dao.listarAmbitosDestrezasPorIdPadreJornada(9, 1)));
        // An unknown id gives null, not an empty entity or an exception.
        assertNull(dao.buscarPorId(99));
    }

    @Test
    void unLoteVacioONuloNoGuardaNada() throws Exception {
        dao.guardarListaAmbitoDestreza(null);
        dao.guardarListaAmbitoDestreza(Arrays.asList());
        assertNull(dao.buscarPorId(1));

        // A batch that fails saves none of its rows and says so.
        assertThrows(SQLException.class, () -> dao.guardarListaAmbitoDestreza(Arrays.asList(
                ambito(1, "EGB2", "Lengua", 3, null, 1), ambito(1, "EGB2", "Repetido", 3, null, 1))));
        // Row 1 would be valid on its own, so its absence shows the whole batch was rolled back.
        assertNull(dao.buscarPorId(1));
    }
}
