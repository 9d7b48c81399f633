/*
 * Reads, inserts and updates the supletorio row of a calificacion, which holds its supletorio,
 * remedial and gracia grades. The lookup goes by calificacion and never gives null, while the
 * update goes by the row's own idAplicacion. A read therefore comes first, and a blank result,
 * with no idAplicacion, tells the caller to insert instead of update.
 */
package Modelos.Dao;

import Modelos.Entidades.Supletorio;

import Servicios.ConexionSQLite;

import Util.MsgLog;

import java.sql.SQLException;

import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.lang.exception.ExceptionUtils;

public class SupletorioDaoImpl extends ConexionSQLite implements SupletorioDao {

	@Override
	public Supletorio buscarPorIdCalificacion(int idCalificacion) {
		Supletorio supletorio = null;
		try {
			String sql = "SELECT s.id_aplicacion as idAplicacion, s.id as id, "
					+ "s.tipo_examen as tipoExamen, s.nota_supletorio as notaSupletorio, "
					+ "s.nota_remedial as notaRemedial, s.nota_gracia as notaGracia, "
					+ "s.reg_anio_inicio as regAnioInicio, s.id_usuario_creacion as idUsuarioCreacion "
					+ "FROM supletorio s WHERE s.id_calificacion=?";
			// If more than one row has the same calificacion, BeanHandler keeps only the first.
			supletorio = consultar(sql, new BeanHandler<Supletorio>(Supletorio.class), idCalificacion);
		} catch (SQLException e) {
			// The failure is only logged; the method goes on to return an empty Supletorio, as it
			// does when there is no row.
			MsgLog.write(ExceptionUtils.getStackTrace(e));
		}
		return supletorio == null ? new Supletorio() : supletorio;
	}

	@Override
	public void guardar(Supletorio supletorio) {
		// The parent key comes from the Supletorio's Calificacion, which must be set.
		actualizar("INSERT INTO supletorio(id, id_calificacion, tipo_examen, nota_supletorio, "
				+ "nota_remedial, nota_gracia, reg_anio_inicio, id_usuario_creacion) "
				+ "values(?,?,?,?,?,?,?,?)", supletorio.getId(),
				supletorio.getCalificacion().getIdAplicacion(), supletorio.getTipoExamen(),
				supletorio.getNotaSupletorio(), supletorio.getNotaRemedial(), supletorio.getNotaGracia(),
				supletorio.getRegAnioInicio(), supletorio.getIdUsuarioCreacion());
	}

	@Override
	public void actualizar(Supletorio supletorio) {
		// With a String as the first argument, this resolves to the inherited varargs actualizar
		// and not to this overload. tipo_examen and id_calificacion are left as they were.
		actualizar("UPDATE supletorio SET id=?, nota_supletorio=?, nota_remedial=?, nota_gracia=?, "
				+ "reg_anio_inicio=?, id_usuario_creacion=? WHERE id_aplicacion=?", supletorio.getId(),
				supletorio.getNotaSupletorio(), supletorio.getNotaRemedial(), supletorio.getNotaGracia(),
				supletorio.getRegAnioInicio(), supletorio.getIdUsuarioCreacion(),
				supletorio.getIdAplicacion());
	}
}
