/*
 * Loads an asignacion by its id through the inherited query helper; a SQL failure is logged and
 * gives null, the same as a missing row.
 */
package Modelos.Dao;

import Modelos.Entidades.Asignacion;

import Servicios.ConexionSQLite;

import Util.MsgLog;

import java.sql.SQLException;

import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.lang.exception.ExceptionUtils;

public class AsignacionDaoImpl extends ConexionSQLite implements AsignacionDao {

	@Override
	public Asignacion buscarPorId(Integer id) {
		try {
			// Only the id column is selected, so the returned bean carries nothing else.
			return consultar("SELECT a.id as id FROM asignacion a WHERE a.id=?",
					new BeanHandler<Asignacion>(Asignacion.class), id);
		} catch (SQLException e) {
			MsgLog.write(ExceptionUtils.getStackTrace(e));
			return null;
		}
	}
}
