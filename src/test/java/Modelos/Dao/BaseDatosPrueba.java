package Modelos.Dao;

import Servicios.ConexionSQLite;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test gets a new database file, made by the same call as the start, with one class of
 * two students (asignaciones 10 and 11 in paralelo 5, subject 7) and one of another class.
 */
public abstract class BaseDatosPrueba {

    @TempDir
    protected Path carpeta;

    @BeforeEach
    protected void crearBaseDatos() throws Exception {
        ConexionSQLite.usarBaseDatos(carpeta.resolve("prueba.db").toString());
        ConexionSQLite.ejecutarScript(
                "INSERT INTO asignacion VALUES (10, 5, 7, 'BRAVO ANA'), (11, 5, 7, 'ARIAS LUIS'), (12, 6, 7, 'CANO EVA');");
    }
}
