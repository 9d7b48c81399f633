/*
 * Reads and writes ambito_destreza rows in SQLite through connection helpers inherited from
 * ConexionSQLite. Each single-row method takes a connection from getConnection and runs one
 * Commons DbUtils QueryRunner call. It prints any SQLException and passes the connection to
 * cerrarExterno in finally, so a failure shows up only as an empty list or null. The batch save
 * uses Conectar, getConexion and cerrar instead, and commits all rows together or rethrows.
 */
package Modelos.Dao;

import Modelos.Entidades.AmbitoDestreza;

import Servicios.ConexionSQLite;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;

public class AmbitoDestrezaDaoImpl extends ConexionSQLite implements
		AmbitoDestrezaDao {

	@Override
	public void guardarAmbitoDestreza(AmbitoDestreza ambitoDestreza) {
		// A QueryRunner built without a DataSource needs the connection passed to each call and
		// does not close it, which is why cerrarExterno runs in finally.
		Connection conn = getConnection();
		QueryRunner run = new QueryRunner();
		// Only four columns are written; other columns such as id_asignatura and id_jornada get
		// whatever the table assigns to omitted columns.
		String sql = " INSERT INTO ambito_destreza("
				+ "id_aplicacion, "
				+ "nemonico_grado, "
				+ "descripcion, " + "id_padre" + ")  values(?,?,?,?)";

		try {
			run.update(conn, sql, ambitoDestreza.getIdAplicacion(),
					ambitoDestreza.getNemonicoGrado(),
					ambitoDestreza.getDescripcion(),
					ambitoDestreza.getIdPadre());

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				cerrarExterno(conn);
			} catch (SQLException e) { 
			}
		}
	}

	@Override
	public List<AmbitoDestreza> listarAmbitosDestrezasPorIdPadreJornada(
			final Integer idPadre, Integer idJornada) {
		Connection conn = getConnection();
		QueryRunner run = new QueryRunner();
		// BeanListHandler fills each AmbitoDestreza by matching column labels to bean property
		// names, which is why every column is aliased in camel case.
		ResultSetHandler<List<AmbitoDestreza>> handler = new BeanListHandler<AmbitoDestreza>(
				AmbitoDestreza.class);
		// Starts as an empty list, so after a printed SQLException callers get an empty list, not
		// null, and cannot tell an error from no matching rows.
		List<AmbitoDestreza> ambitoDestreza = new ArrayList<AmbitoDestreza>();
		try {
			// id_jornada is used as a filter but is not selected, so the returned beans leave
			// idJornada unset.
			String sql = "SELECT a.id_aplicacion as idAplicacion, "
					+ "a.nemonico_grado as nemonicoGrado, "
					+ "a.descripcion as descripcion, "
					+ "a.id_padre as idPadre "
					+ "FROM ambito_destreza a WHERE a.id_padre=? and a.id_jornada=?"
					+ "order by a.descripcion asc ";
			ambitoDestreza = run.query(conn, sql, handler, idPadre, idJornada);

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				cerrarExterno(conn);
			} catch (SQLException e) {
			}
		}
		return ambitoDestreza;
	}

	@Override
	public List<AmbitoDestreza> listarAmbitos(String nemonico, Integer idAsignatura) {
		Connection conn = getConnection();
		QueryRunner run = new QueryRunner();
		ResultSetHandler<List<AmbitoDestreza>> handler = new BeanListHandler<AmbitoDestreza>(
				AmbitoDestreza.class);
		List<AmbitoDestreza> ambitoDestreza = new ArrayList<AmbitoDestreza>();
		try {
			// Lists only top-level rows (id_padre null) of the given asignatura and excludes any
			// nemonico_grado ending in IB; listarAmbitosBilingue runs the same query with the IB
			// test inverted.
			String sql = "SELECT a.id_aplicacion as idAplicacion, "
					+ "a.nemonico_grado as nemonicoGrado, "
					+ "a.descripcion as descripcion, "
					+ "a.id_padre as idPadre,"
					+ "a.id_jornada as idJornada "
					+ "FROM ambito_destreza a WHERE a.nemonico_grado like ? "
					+ " and a.nemonico_grado not like '%IB' "
					+ " and a.id_padre is null "
					+ " and a.id_asignatura=? "
					+ "order by a.descripcion asc ";
			// The nemonico becomes a prefix pattern: "AB" binds "AB%", which matches "AB1" and
			// "ABIB", and the IB clause then drops "ABIB". A null nemonico is concatenated as the
			// text null%.
			ambitoDestreza = run.query(conn, sql, handler, nemonico
					+ "%", idAsignatura);

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				cerrarExterno(conn);
			} catch (SQLException e) {
			}
		}
		return ambitoDestreza;
	}

	@Override
	public List<AmbitoDestreza> listarAmbitosBilingue(String nemonico, Integer idAsignatura) {
		Connection conn = getConnection();
		QueryRunner run = new QueryRunner();
		ResultSetHandler<List<AmbitoDestreza>> handler = new BeanListHandler<AmbitoDestreza>(
				AmbitoDestreza.class);
		List<AmbitoDestreza> ambitoDestreza = new ArrayList<AmbitoDestreza>();
		try {
			String sql = "SELECT a.id_aplicacion as idAplicacion, "
					+ "a.nemonico_grado as nemonicoGrado, "
					+ "a.descripcion as descripcion, "
					+ "a.id_padre as idPadre, "
					+ "a.id_jornada as idJornada "
					+ " FROM ambito_destreza a WHERE a.nemonico_grado like ? "
					+ " and a.nemonico_grado like '%IB' "
					+ " and a.id_padre is null "
					+ " and a.id_asignatura=? "
					+ "order by a.descripcion asc ";
			ambitoDestreza = run.query(conn, sql, handler, nemonico
					+ "%", idAsignatura);

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				cerrarExterno(conn);
			} catch (SQLException e) {
			}
		}
		return ambitoDestreza;
	}

	@Override
	public AmbitoDestreza buscarPorId(Integer id) {
		Connection conn = getConnection();
		QueryRunner run = new QueryRunner();
		// BeanHandler maps only the first row and yields null when none matches; a swallowed
		// SQLException also leaves null, and idAsignatura and idJornada are never selected.
		ResultSetHandler<AmbitoDestreza> handler = new BeanHandler<AmbitoDestreza>(
				AmbitoDestreza.class);
		AmbitoDestreza ambitoDestreza = null;
		try {
			String sql = "SELECT a.id_aplicacion as idAplicacion, "
					+ "a.nemonico_grado as nemonicoGrado, "
					+ "a.descripcion as descripcion, "
					+ "a.id_padre as idPadre "
					+ "FROM ambito_destreza a WHERE a.id_aplicacion=?";
			ambitoDestreza = run.query(conn, sql, handler, id);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				cerrarExterno(conn);
			} catch (SQLException e) {
			}
		}
		return ambitoDestreza;
	}

	@Override
	public void guardarListaAmbitoDestreza(
			List<AmbitoDestreza> listaAmbitoDestreza) throws Exception {
		// A null or empty list returns at once without connecting.
		if (null != listaAmbitoDestreza && !listaAmbitoDestreza.isEmpty()) {

			String sql = " INSERT INTO ambito_destreza("
					+ "id_aplicacion, "
					+ "nemonico_grado, "
					+ "descripcion, " + "id_asignatura, " + "id_padre," + "id_jornada)  values(?,?,?,?,?,?)";

			try {
				this.Conectar();

				// Auto-commit is off, so the inserts take effect only through the commit after
				// executeBatch.
				getConexion().setAutoCommit(false);

				PreparedStatement ps = getConexion().prepareStatement(sql);

				// Null entries are skipped; if every entry is null the batch is empty and the
				// commit writes nothing.
				for (AmbitoDestreza ambitoDestreza : listaAmbitoDestreza) {

					if (null != ambitoDestreza) {
						// setInt takes a primitive int, while the nullable integer columns below
						// use setObject with Types.INTEGER so the value is bound as an object of
						// that SQL type.
						ps.setInt(1, ambitoDestreza.getIdAplicacion());
						ps.setString(2, ambitoDestreza.getNemonicoGrado());
						ps.setString(3, ambitoDestreza.getDescripcion());
						ps.setObject(4, ambitoDestreza.getIdAsignatura(), Types.INTEGER);
						ps.setObject(5, ambitoDestreza.getIdPadre(),
								Types.INTEGER);
						ps.setObject(6, ambitoDestreza.getIdJornada(),
								Types.INTEGER);

						ps.addBatch();
					}
				}

				ps.executeBatch();
				getConexion().commit();
			} catch (SQLException e) {

				// On a SQLException the batch is not committed; it is printed and, like any other
				// exception, reaches the caller after cerrar runs.
				e.printStackTrace();
				throw e;
			} finally {
				// cerrar also runs for exceptions other than SQLException, which skip the catch.
				cerrar();
			}
		}
	}
}
