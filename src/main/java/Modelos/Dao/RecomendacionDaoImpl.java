/*
 * Holds only the inherited SQLite connection helpers and declares no members of its own.
 */
package Modelos.Dao;

import Servicios.ConexionSQLite;

public class RecomendacionDaoImpl extends ConexionSQLite implements RecomendacionDao {
}
