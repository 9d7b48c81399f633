/*
 * Reads, inserts and updates nota_cualitativa rows, the qualitative marks of one model under one
 * calificacion. The lookup goes by calificacion and model, but the update goes by the row's own
 * idAplicacion, so a row is normally read first to learn that key. Only the lookup catches
 * SQLException; it logs the failure and gives null.
 */
package Modelos.Dao;

import Modelos.Entidades.NotaCualitativa;

import Servicios.ConexionSQLite;

import Util.MsgLog;

import java.sql.SQLException;

import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.lang.exception.ExceptionUtils;

public class NotaCualitativaDaoImpl extends ConexionSQLite implements NotaCualitativaDao {

	@Override
	public NotaCualitativa obtenerPorCalificacionModelo(Integer idCalificacion, Integer idModelo) {
		try {
			String sql = "SELECT n.id_aplicacion as idAplicacion, n.id_calificacion as idCalificacion, "
					+ "n.id_modelo as idModelo, n.nombre_modelo as nombreModelo, "
					+ "n.nota1 as nota1, n.nota2 as nota2, n.nota3 as nota3, "
					+ "n.nota_quimestres as notaQuimestres, n.reg_anio_inicio as regAnioInicio, "
					+ "n.id_usuario_creacion as idUsuarioCreacion "
					+ "FROM nota_cualitativa n WHERE n.id_calificacion=? and n.id_modelo=?";
			// BeanHandler fills a bean from the first row, matching the aliases to property names,
			// and gives null when no row matches.
			return consultar(sql, new BeanHandler<NotaCualitativa>(NotaCualitativa.class), idCalificacion,
					idModelo);
		} catch (SQLException e) {
			MsgLog.write(ExceptionUtils.getStackTrace(e));
			return null;
		}
	}

	@Override
	public void guardarNota(NotaCualitativa nota) {
		// idAplicacion is not in the column list, so the database assigns it.
		actualizar("INSERT INTO nota_cualitativa(id_calificacion, id_modelo, nombre_modelo, "
				+ "nota1, nota2, nota3, nota_quimestres, reg_anio_inicio, id_usuario_creacion) "
				+ "values(?,?,?,?,?,?,?,?,?)", nota.getIdCalificacion(), nota.getIdModelo(),
				nota.getNombreModelo(), nota.getNota1(), nota.getNota2(), nota.getNota3(),
				nota.getNotaQuimestres(), nota.getRegAnioInicio(), nota.getIdUsuarioCreacion());
	}

	@Override
	public void actualizarNota(NotaCualitativa nota) {
		// The model and its name are not rewritten. A NotaCualitativa with a null idAplicacion
		// matches no row, because id_aplicacion=NULL is never true in SQL.
		actualizar("UPDATE nota_cualitativa SET id_calificacion=?, nota1=?, nota2=?, nota3=?, "
				+ "nota_quimestres=?, reg_anio_inicio=?, id_usuario_creacion=? WHERE id_aplicacion=?",
				nota.getIdCalificacion(), nota.getNota1(), nota.getNota2(), nota.getNota3(),
				nota.getNotaQuimestres(), nota.getRegAnioInicio(), nota.getIdUsuarioCreacion(),
				nota.getIdAplicacion());
	}
}
