/*
 * Reads the children of a modelo_zeus row, ordered by orden and then by id so that rows with the
 * same orden keep a stable order.
 */
package Modelos.Dao;

import Modelos.Entidades.Modelo;

import Servicios.ConexionSQLite;

import Util.MsgLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.lang.exception.ExceptionUtils;

public class ModeloDaoImpl extends ConexionSQLite implements ModeloDao {

	@Override
	public List<Modelo> listarPorIdPadre(Integer idPadre) {
		try {
			return consultar("SELECT m.id as id, m.nemonico_elemento as nemonicoElemento, "
					+ "m.nombre_elemento as nombreElemento, m.cualitativa as cualitativa "
					+ "FROM modelo_zeus m WHERE m.id_padre=? order by m.orden, m.id",
					new BeanListHandler<Modelo>(Modelo.class), idPadre);
		} catch (SQLException e) {
			MsgLog.write(ExceptionUtils.getStackTrace(e));
			// Callers get an empty list rather than null, so they can loop over the result without
			// a check.
			return new ArrayList<Modelo>();
		}
	}
}
