package Modelos.Dao;

import Modelos.Entidades.Asignacion;

import Servicios.ConexionSQLite;

import Util.MsgLog;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.lang.exception.ExceptionUtils;

public class AsignacionDaoImpl extends ConexionSQLite implements AsignacionDao {

	@Override
	public Asignacion buscarPorId(Integer id) {
		Connection conn = getConnection();
		QueryRunner run = new QueryRunner();
		Asignacion asignacion = null;
		try {
			String sql = "SELECT a.id as id FROM asignacion a WHERE a.id=?";
			asignacion = run.query(conn, sql, new BeanHandler<Asignacion>(Asignacion.class), id);
		} catch (SQLException e) {
			MsgLog.write(ExceptionUtils.getStackTrace(e));
		} finally {
			try {
				cerrarExterno(conn);
			} catch (SQLException e) {
			}
		}
		return asignacion;
	}
}
