/*
 * Checks the DAO for grading windows. Rows are saved singly or in batches, found by id or by
 * school year and modelo, and turned by obtenerFechasNotas into one school year's windows, each
 * tagged with a modelo_zeus nemonico. The second test expects missing data to give null or an
 * empty list, and a failing batch to save nothing.
 */
package Modelos.Dao;

import static org.junit.jupiter.api.Assertions.*;

import Modelos.Entidades.PeriodoAnioLectivo;

import Servicios.ConexionSQLite;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PeriodoAnioLectivoDaoTest extends BaseDatosPrueba {

    private final PeriodoAnioLectivoDao dao = new PeriodoAnioLectivoDaoImpl();

    /**
     * Every window is built with estado "A", which the first test reads back.
     */
    static PeriodoAnioLectivo periodo(int id, String inicio, String fin, int modelo, int anioLectivo) {
        PeriodoAnioLectivo p = new PeriodoAnioLectivo();
        p.setId(id);
        p.setFechaInicio(inicio);
        p.setFechaFin(fin);
        p.setIdModelo(modelo);
        p.setIdRegAnioLectivo(anioLectivo);
        p.setEstado("A");
        return p;
    }

    @Test
    void guardaBuscaYDaLasVentanasDeNotas() throws Exception {
        // Modelo 2 is a quimestre under element 1, with 10 and 11 as its children. These rows give
        // the windows their nemonico.
        ConexionSQLite.ejecutarScript("INSERT INTO modelo_zeus(id, id_padre, nemonico_elemento, nombre_elemento) "
                + "VALUES (2, 1, 'QUIM1', 'QUIMESTRE 1'), (10, 2, 'Q1P1', 'p1'), (11, 2, 'Q1PR', 'Promedio');");
        dao.guardarPeriodoAnioLectivo(periodo(1, "2026-09-01", "2026-10-15", 10, 4));
        dao.guardarListaPeriodoAnioLectivo(Arrays.asList(
                periodo(2, "2026-09-01", "2027-01-31", 2, 4),
                null,
                periodo(3, "2026-09-01", "2026-09-30", 11, 4),
                periodo(4, "2025-09-01", "2025-10-15", 10, 3)));

        PeriodoAnioLectivo p = dao.buscarPorId(1);
        assertEquals("2026-10-15", p.getFechaFin());
        assertEquals(Integer.valueOf(10), p.getIdModelo());
        assertEquals("A", p.getEstado());
        // The arguments are school year then modelo: window 4 is year 3, modelo 10.
        assertEquals(Integer.valueOf(4), dao.buscarPorAniLecModelo(3, 10).getId());

        // Only the elements that carry grades, of that school year, tagged with their nemonico.
        List<String> ventanas = dao.obtenerFechasNotas(4).stream()
                .map(v -> v.getFechaInicio() + "|" + v.getFechaFin()).sorted().collect(Collectors.toList());
        // The start field holds the date, a space and the nemonico. Sorting removes any dependence
        // on query order. Window 3, modelo 11, and window 4, year 3, are left out.
        assertEquals(Arrays.asList("2026-09-01 Q1P1|2026-10-15", "2026-09-01 QUIM1|2027-01-31"), ventanas);
    }

    @Test
    void loQueNoExisteDaNuloOListaVacia() throws Exception {
        // A null batch is expected to be accepted and to save nothing.
        dao.guardarListaPeriodoAnioLectivo(null);
        assertNull(dao.buscarPorId(1));
        // A batch that fails saves none of its rows and says so.
        assertThrows(SQLException.class, () -> dao.guardarListaPeriodoAnioLectivo(Arrays.asList(
                periodo(1, "2026-09-01", "2026-10-15", 10, 4), periodo(1, "2026-09-01", "2026-10-15", 11, 4))));
        // Window 1 would be valid on its own, so its absence shows the batch was rolled back.
        assertNull(dao.buscarPorId(1));
        assertNull(dao.buscarPorAniLecModelo(4, 10));
        // A year with no windows gives an empty list, not null.
        assertTrue(dao.obtenerFechasNotas(4).isEmpty());
    }
}
