/*
 * Stores and queries periodo_anio_lectivo rows in SQLite. Single-row methods run one QueryRunner
 * call on a connection from getConnection and pass it to cerrarExterno in finally. The batch
 * insert uses Conectar, getConexion and cerrar inside one transaction. Failures are written to
 * MsgLog as full stack-trace text; only the batch insert rethrows, so reads answer null or an
 * empty list on error.
 */
package Modelos.Dao;

import Modelos.Entidades.PeriodoAnioLectivo;

import Servicios.ConexionSQLite;

import Util.MsgLog;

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
import org.apache.commons.lang.exception.ExceptionUtils;

public class PeriodoAnioLectivoDaoImpl extends ConexionSQLite implements
		PeriodoAnioLectivoDao {

	@Override
	public PeriodoAnioLectivo buscarPorId(Integer id) {
		Connection conn = getConnection();
		QueryRunner run = new QueryRunner();
		// BeanHandler matches the aliases to PeriodoAnioLectivo properties and maps only the first
		// row; it gives null when no row matches, and null is also returned after a logged
		// SQLException.
		ResultSetHandler<PeriodoAnioLectivo> handler = new BeanHandler<PeriodoAnioLectivo>(
				PeriodoAnioLectivo.class);
		PeriodoAnioLectivo periodo = null;
		try {
			String sql = " SELECT  r.id , " 
							+ " r.fecha_inicio as fechaInicio, " 
							+ " r.fecha_fin as fechaFin, " 
							+ " r.dia_asistencia as diaAsistencia, " 
							+ " r.id_modelo as idModelo, " 
							+ " r.id_reg_anio_lectivo as idRegAnioLectivo,"
							+" r.estado as estado"
							+ " FROM periodo_anio_lectivo r "
							+ " WHERE r.id = ?  ";
			periodo = run.query(conn, sql, handler, id);
		} catch (SQLException e) {
			MsgLog.write(ExceptionUtils.getStackTrace(e));
		} finally {
			try {
				cerrarExterno(conn);
			} catch (SQLException e) {
			}
		}
		return periodo;
	}

	@Override
	public void guardarPeriodoAnioLectivo(PeriodoAnioLectivo periodoAnioLectivo) {
		Connection conn = getConnection();
		QueryRunner run = new QueryRunner();
		// All seven columns come from the bean, including id, so the row keeps the id the caller
		// supplies.
		String sql = " INSERT INTO periodo_anio_lectivo("
				+ "id, "
				+ "fecha_inicio, "
				+ "fecha_fin, "
				+ "dia_asistencia, "
				+ "id_modelo," 
				+ "id_reg_anio_lectivo," 
				+ "estado"
				+ ")  values(?,?,?,?,?,?,?)";
		try {
			run.update(conn, sql, 
					periodoAnioLectivo.getId(), 
					periodoAnioLectivo.getFechaInicio(),
					periodoAnioLectivo.getFechaFin(), 
					periodoAnioLectivo.getDiaAsistencia(),
					periodoAnioLectivo.getIdModelo(), 
					periodoAnioLectivo.getIdRegAnioLectivo(),
					periodoAnioLectivo.getEstado()
					);
			
		} catch (SQLException e) {
			MsgLog.write(ExceptionUtils.getStackTrace(e));
		} finally {
			try {
				// Unlike the other methods, a failure at cerrarExterno is logged here rather than
				// ignored.
				cerrarExterno(conn);
			} catch (SQLException e) {
				MsgLog.write(ExceptionUtils.getStackTrace(e));
			}
		}
	}

	@Override
	public void guardarListaPeriodoAnioLectivo(
			List<PeriodoAnioLectivo> periodoAnioLectivo) throws Exception {
		// A null or empty list returns without connecting.
		if (null != periodoAnioLectivo
				&& !periodoAnioLectivo.isEmpty()) {
			String sql = " INSERT INTO periodo_anio_lectivo("
					+ "id, "
					+ "fecha_inicio, "
					+ "fecha_fin, "
					+ "dia_asistencia, "
					+ "id_modelo,"
					+ "id_reg_anio_lectivo,"
					+ "estado"
					+ ")  values(?,?,?,?,?,?,?)";
			try {
				Conectar();
				// Auto-commit is off so the rows take effect only through the commit after
				// executeBatch.
				getConexion().setAutoCommit(false);
				PreparedStatement ps = getConexion().prepareStatement(sql);
				for (PeriodoAnioLectivo periodo : periodoAnioLectivo) {
					// Null entries are skipped; setInt on the id needs a value, while the nullable
					// integer columns use setObject with Types.INTEGER.
					if (null != periodo) {
						ps.setInt(1, periodo.getId());
						// The dates are bound as text, so they are stored in whatever format the
						// bean holds.
						ps.setString(2, periodo.getFechaInicio());
						ps.setString(3, periodo.getFechaFin());
						ps.setObject(4, periodo.getDiaAsistencia(), Types.INTEGER);
						ps.setObject(5, periodo.getIdModelo(), Types.INTEGER);
						ps.setObject(6, periodo.getIdRegAnioLectivo(),
								Types.INTEGER);
						ps.setString(7, periodo.getEstado());
						ps.addBatch();
					}
				}
				ps.executeBatch();
				getConexion().commit();
			} catch (SQLException e) {
				// On SQLException nothing is committed; the trace is logged and, like any other
				// exception, the error reaches the caller after cerrar.
				MsgLog.write(ExceptionUtils.getStackTrace(e));
				throw e;
			} finally {
				// cerrar runs on every exit, including exceptions that bypass the SQLException
				// catch.
				cerrar();
			}
		}
	}

	@Override
	public PeriodoAnioLectivo buscarPorAniLecModelo(Integer idAniLec,
			Integer idModelo) {
		Connection conn = getConnection();
		QueryRunner run = new QueryRunner();
		ResultSetHandler<PeriodoAnioLectivo> handler = new BeanHandler<PeriodoAnioLectivo>(
				PeriodoAnioLectivo.class);
		PeriodoAnioLectivo periodo = null;
		try {
			String sql = " SELECT  r.id , " 
							+ " r.fecha_inicio as fechaInicio, " 
							+ " r.fecha_fin as fechaFin, " 
							+ " r.dia_asistencia as diaAsistencia, " 
							+ " r.id_modelo as idModelo, " 
							+ " r.id_reg_anio_lectivo as idRegAnioLectivo,"
							+ " r.estado as estado"
							+ " FROM periodo_anio_lectivo r "
							+ " WHERE r.id_reg_anio_lectivo = ? and r.id_modelo=? ";
			// If several periods share the same idAniLec and idModelo, BeanHandler keeps only the
			// first row returned.
			periodo = run.query(conn, sql, handler, idAniLec, idModelo);
		} catch (SQLException e) {
			MsgLog.write(ExceptionUtils.getStackTrace(e));
		} finally {
			try {
				cerrarExterno(conn);
			} catch (SQLException e) {
			}
		}
		return periodo;
	}

	@Override
	public List<PeriodoAnioLectivo> obtenerFechasNotas(Integer idAnioLectivo) {
		Connection conn = getConnection();
		QueryRunner run = new QueryRunner();
		ResultSetHandler<List<PeriodoAnioLectivo>> handler = new BeanListHandler<PeriodoAnioLectivo>(
				PeriodoAnioLectivo.class);
		// The empty list is kept when the query fails, so an error looks the same as a year with
		// no periods.
		List<PeriodoAnioLectivo> periodo = new ArrayList<PeriodoAnioLectivo>();
		try {
			// fechaInicio is built with SQLite concatenation: a fecha_inicio of X and a
			// nemonico_elemento of Y give "X Y", and NULL in either gives NULL. Only id,
			// fechaInicio and fechaFin are selected, and the subquery keeps only periods whose
			// modelo has one of the listed element names.
			String sql = "SELECT  r.id, " 
					+ " r.fecha_inicio ||' '|| m.nemonico_elemento as fechaInicio, " 
					+ " r.fecha_fin as fechaFin"
					+ " FROM periodo_anio_lectivo r, modelo_zeus m"
					+ " WHERE r.id_reg_anio_lectivo = ?"
					+ " and r.id_modelo = m.id"
					+ " and r.id_modelo in "
						+ "(select m.id from modelo_zeus m "
							+ "where m.nombre_elemento in ('NOTA FINAL','QUIMESTRE 1','QUIMESTRE 2','p1','p2','p3','SUPLETORIO','REMEDIAL','GRACIA','EXAMEN MEJORA','Exam')) ";
			periodo = run.query(conn, sql, handler, idAnioLectivo);
		} catch (SQLException e) {
			MsgLog.write(ExceptionUtils.getStackTrace(e));
		} finally {
			try {
				cerrarExterno(conn);
			} catch (SQLException e) {
			}
		}
		return periodo;
	}
}
