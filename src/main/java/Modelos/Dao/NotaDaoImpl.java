/*
 * Reads, inserts and updates nota rows, the numeric grades of one model under a calificacion. The
 * lookup never gives null: a missing row and a logged SQL failure both yield a new, empty Nota,
 * whose null idAplicacion tells the caller that it must be inserted rather than updated. The
 * insert takes the parent key from the Nota's Calificacion, so that object must be set and must
 * carry its idAplicacion.
 */
package Modelos.Dao;

import Modelos.Entidades.Nota;

import Servicios.ConexionSQLite;

import Util.MsgLog;

import java.sql.SQLException;

import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.lang.exception.ExceptionUtils;

public class NotaDaoImpl extends ConexionSQLite implements NotaDao {

	@Override
	public Nota obtenerPorCalificacionModelo(int idCalificacion, int idModelo) {
		Nota nota = null;
		try {
			String sql = "SELECT n.id_aplicacion as idAplicacion, n.id as id, "
					+ "n.id_modelo as idModelo, n.nombre_modelo as nombreModelo, "
					+ "n.nota1 as nota1, n.nota2 as nota2, n.nota3 as nota3, "
					+ "n.promedio_nota as promedioNota, n.porcentaje_promedio as porcentajePromedio, "
					+ "n.nota_examen as notaExamen, n.porcentaje_examen as porcentajeExamen, "
					+ "n.promedio as promedio, n.promedio_ec as promedioEc, "
					+ "n.reg_anio_inicio as regAnioInicio, n.id_usuario_creacion as idUsuarioCreacion "
					+ "FROM nota n WHERE n.id_calificacion=? and n.id_modelo=?";
			// BeanHandler maps the first matching row; an alias that does not match a Nota
			// property leaves that field null.
			nota = consultar(sql, new BeanHandler<Nota>(Nota.class), idCalificacion, idModelo);
		} catch (SQLException e) {
			MsgLog.write(ExceptionUtils.getStackTrace(e));
		}
		// A blank Nota in place of null lets callers fill it in and pass it to guardarNota.
		return nota == null ? new Nota() : nota;
	}

	@Override
	public void guardarNota(Nota nota) {
		// The central id and the parent's local key are both written; the row's own idAplicacion
		// is left to the database.
		actualizar("INSERT INTO nota(id, id_calificacion, id_modelo, nombre_modelo, "
				+ "nota1, nota2, nota3, promedio_nota, porcentaje_promedio, nota_examen, "
				+ "porcentaje_examen, promedio, promedio_ec, reg_anio_inicio, id_usuario_creacion) "
				+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", nota.getId(),
				nota.getCalificacion().getIdAplicacion(), nota.getIdModelo(), nota.getNombreModelo(),
				nota.getNota1(), nota.getNota2(), nota.getNota3(), nota.getPromedioNota(),
				nota.getPorcentajePromedio(), nota.getNotaExamen(), nota.getPorcentajeExamen(),
				nota.getPromedio(), nota.getPromedioEc(), nota.getRegAnioInicio(),
				nota.getIdUsuarioCreacion());
	}

	/**
	 * Rewrites the grades of the row with the Nota's idAplicacion; its model stays.
	 */
	@Override
	public void actualizarNota(Nota nota) {
		// The central id is overwritten with the Nota's own value, so the Nota must carry the id
		// that was read earlier or that id is replaced.
		actualizar("UPDATE nota SET id=?, nota1=?, nota2=?, nota3=?, promedio_nota=?, "
				+ "porcentaje_promedio=?, nota_examen=?, porcentaje_examen=?, promedio=?, "
				+ "promedio_ec=?, reg_anio_inicio=?, id_usuario_creacion=? WHERE id_aplicacion=?",
				nota.getId(), nota.getNota1(), nota.getNota2(), nota.getNota3(), nota.getPromedioNota(),
				nota.getPorcentajePromedio(), nota.getNotaExamen(), nota.getPorcentajeExamen(),
				nota.getPromedio(), nota.getPromedioEc(), nota.getRegAnioInicio(),
				nota.getIdUsuarioCreacion(), nota.getIdAplicacion());
	}
}
