package Modelos.Dao;

import Modelos.Entidades.Calificacion;

import Servicios.ConexionSQLite;

import Util.MsgLog;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.lang.exception.ExceptionUtils;

import vo.CalificacionVO;
import vo.ComportamientoVO;

/**
 * Calificaciones of type "Q" hold the quimestral and school-project grades, those of type "C"
 * the behaviour grades. Their nota, nota_cualitativa and supletorio rows hang from id_aplicacion;
 * model 2 is the first quimestre and model 3 the second.
 */
public class CalificacionDaoImpl extends ConexionSQLite implements CalificacionDao {

	private static final String CUANTITATIVA = "Q";
	private static final String COMPORTAMIENTO = "C";
	private static final int MODELO_Q1 = 2;
	private static final int MODELO_Q2 = 3;

	private static final String SELECT_CALIFICACION = "SELECT c.id_aplicacion as idAplicacion, c.id as id, "
			+ "c.id_esquema as idEsquema, c.id_periodo as idPeriodo, "
			+ "c.nombre_esquema as nombreEsquema, c.tipo_promedio as tipoPromedio, "
			+ "c.promedio_anual as promedioAnual, c.promedio_anual_ec as promedioAnualEc, "
			+ "c.nota_examen_mejora as notaExamenMejora, c.nota_anual_cualitativa as notaAnualCualitativa, "
			+ "c.id_escenario as idEscenario, c.id_escenario_discrecion as idEscenarioDiscrecion, "
			+ "c.reg_anio_inicio as regAnioInicio, c.id_usuario_creacion as idUsuarioCreacion "
			+ "FROM calificacion c ";

	private static final String INSERT_CALIFICACION = "INSERT INTO calificacion(id, id_asignacion, "
			+ "id_esquema, id_periodo, nombre_esquema, tipo_promedio, promedio_anual, promedio_anual_ec, "
			+ "nota_examen_mejora, nota_anual_cualitativa, id_escenario, id_escenario_discrecion, "
			+ "reg_anio_inicio, id_usuario_creacion) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private final ResultSetHandler<Calificacion> unaCalificacion = new BeanHandler<Calificacion>(
			Calificacion.class);
	private final ResultSetHandler<List<Calificacion>> listaCalificaciones = new BeanListHandler<Calificacion>(
			Calificacion.class);

	private Object[] valoresInsert(Calificacion c) {
		return new Object[] { c.getId(), c.getAsignacion() == null ? null : c.getAsignacion().getId(),
				c.getIdEsquema(), c.getIdPeriodo(), c.getNombreEsquema(), c.getTipoPromedio(),
				c.getPromedioAnual(), c.getPromedioAnualEc(), c.getNotaExamenMejora(),
				c.getNotaAnualCualitativa(), c.getIdEscenario(), c.getIdEscenarioDiscrecion(),
				c.getRegAnioInicio(), c.getIdUsuarioCreacion() };
	}

	/**
	 * Looks up by the local key, id_aplicacion; null when there is none.
	 */
	@Override
	public Calificacion obtenerNotaPorId(Integer id) throws Exception {
		return consultar(SELECT_CALIFICACION + "WHERE c.id_aplicacion=?", unaCalificacion, id);
	}

	/**
	 * Saves the grid's part of the row: the annual average, its scale and the improvement exam.
	 */
	@Override
	public void actualizarCalificacion(Calificacion calificacion) {
		actualizar("UPDATE calificacion SET id=?, promedio_anual=?, promedio_anual_ec=?, "
				+ "nota_examen_mejora=?, tipo_promedio=?, reg_anio_inicio=?, id_usuario_creacion=? "
				+ "WHERE id_aplicacion=?", calificacion.getId(), calificacion.getPromedioAnual(),
				calificacion.getPromedioAnualEc(), calificacion.getNotaExamenMejora(),
				calificacion.getTipoPromedio(), calificacion.getRegAnioInicio(),
				calificacion.getIdUsuarioCreacion(), calificacion.getIdAplicacion());
	}

	/**
	 * The grids pass the instructor's escenario and escenario de discreción as the last two
	 * arguments. A discreción of 0 finds the rows saved with none. Gives an empty Calificacion
	 * when there is none.
	 */
	@Override
	public Calificacion buscarCalificacionPorAsignacionInstructor(Integer idAsignacion,
			Integer idEscenario, Integer idEscenarioDiscrecion) throws Exception {
		Calificacion calificacion = consultar(SELECT_CALIFICACION + "WHERE c.id_asignacion=? "
				+ "and c.id_escenario=? and ifnull(c.id_escenario_discrecion, 0)=? and c.tipo_promedio=?",
				unaCalificacion, idAsignacion, idEscenario, idEscenarioDiscrecion, CUANTITATIVA);
		return calificacion == null ? new Calificacion() : calificacion;
	}

	/**
	 * The behaviour calificacion of the asignacion; an empty Calificacion when there is none.
	 */
	@Override
	public Calificacion buscarCalificacionPorAsignacionInstructorComportamiento(Integer idAsignacion)
			throws Exception {
		Calificacion calificacion = consultar(SELECT_CALIFICACION
				+ "WHERE c.id_asignacion=? and c.tipo_promedio=?", unaCalificacion, idAsignacion,
				COMPORTAMIENTO);
		return calificacion == null ? new Calificacion() : calificacion;
	}

	@Override
	public void guardarCalificacion(Calificacion calificacion) {
		actualizar(INSERT_CALIFICACION, valoresInsert(calificacion));
	}

	@Override
	public List<Calificacion> obtenerPorParalelo(Integer idParalelo, Integer idPeriodo) throws Exception {
		return consultar(SELECT_CALIFICACION + "WHERE c.id_periodo=? and c.id_asignacion in "
				+ "(select a.id from asignacion a where a.id_paralelo=?)", listaCalificaciones,
				idPeriodo, idParalelo);
	}

	/**
	 * One row per asignacion of the paralelo, with the marks of the calificacion of the given
	 * type and, when idPeriodo is not null, of that period. A student with no marks still has
	 * a row. A missing mark is null.
	 */
	private List<ComportamientoVO> recuperarCualitativas(Integer idParalelo, String tipoPromedio,
			Integer idPeriodo) {
		String sql = "SELECT a.id as idAsignacion, a.nombre_apellido_estudiante as nombreApellidoEstudiante, "
				+ "q1.nota1 as nota1Nota1, q1.nota2 as nota2Nota1, q1.nota3 as nota3Nota1, "
				+ "q1.nota_quimestres as notaQuimestreNota1, "
				+ "q2.nota1 as nota1Nota2, q2.nota2 as nota2Nota2, q2.nota3 as nota3Nota2, "
				+ "q2.nota_quimestres as notaQuimestreNota2, "
				+ "c.nota_anual_cualitativa as notaCualitativa, c.observacion as observacion "
				+ "FROM asignacion a "
				+ "LEFT JOIN calificacion c ON c.id_asignacion=a.id and c.tipo_promedio=? "
				+ "and (? is null or c.id_periodo=?) "
				+ "LEFT JOIN nota_cualitativa q1 ON q1.id_calificacion=c.id_aplicacion and q1.id_modelo=? "
				+ "LEFT JOIN nota_cualitativa q2 ON q2.id_calificacion=c.id_aplicacion and q2.id_modelo=? "
				+ "WHERE a.id_paralelo=? order by a.nombre_apellido_estudiante";
		try {
			return consultar(sql, new BeanListHandler<ComportamientoVO>(ComportamientoVO.class),
					tipoPromedio, idPeriodo, idPeriodo, MODELO_Q1, MODELO_Q2, idParalelo);
		} catch (SQLException e) {
			MsgLog.write(ExceptionUtils.getStackTrace(e));
			return new ArrayList<ComportamientoVO>();
		}
	}

	@Override
	public List<ComportamientoVO> recuperarCalificacionesCualitativas(Integer idParalelo,
			Integer idPeriodo) {
		return recuperarCualitativas(idParalelo, CUANTITATIVA, idPeriodo);
	}

	@Override
	public List<ComportamientoVO> recuperarCalificacionesCualitativasComportamiento(Integer idParalelo) {
		return recuperarCualitativas(idParalelo, COMPORTAMIENTO, null);
	}

	/**
	 * Saves the final qualitative grade and the type of the row.
	 */
	@Override
	public void actualizarCualitativa(Calificacion calificacionUpdate) {
		actualizar("UPDATE calificacion SET nota_anual_cualitativa=?, tipo_promedio=?, "
				+ "reg_anio_inicio=?, id_usuario_creacion=? WHERE id_aplicacion=?",
				calificacionUpdate.getNotaAnualCualitativa(), calificacionUpdate.getTipoPromedio(),
				calificacionUpdate.getRegAnioInicio(), calificacionUpdate.getIdUsuarioCreacion(),
				calificacionUpdate.getIdAplicacion());
	}

	/**
	 * The qualitative marks of the period with each student's recommendation (observacion).
	 */
	@Override
	public List<ComportamientoVO> recuperarRecomendaciones(Integer idParalelo, Integer idPeriodo) {
		return recuperarCualitativas(idParalelo, CUANTITATIVA, idPeriodo);
	}

	@Override
	public List<Calificacion> buscarTodo() throws Exception {
		return consultar(SELECT_CALIFICACION, listaCalificaciones);
	}

	/**
	 * A null or empty list does nothing. Null elements are skipped. All rows go in one batch and
	 * one commit.
	 */
	@Override
	public void guardarListaCalificacion(List<Calificacion> calificaciones) throws Exception {
		if (null != calificaciones && !calificaciones.isEmpty()) {
			try {
				Conectar();
				getConexion().setAutoCommit(false);
				PreparedStatement ps = getConexion().prepareStatement(INSERT_CALIFICACION);
				for (Calificacion calificacion : calificaciones) {
					if (null != calificacion) {
						Object[] valores = valoresInsert(calificacion);
						for (int i = 0; i < valores.length; i++) {
							ps.setObject(i + 1, valores[i]);
						}
						ps.addBatch();
					}
				}
				ps.executeBatch();
				getConexion().commit();
			} catch (SQLException e) {
				MsgLog.write(ExceptionUtils.getStackTrace(e));
				throw e;
			} finally {
				cerrar();
			}
		}
	}

	/**
	 * The quantitative calificacion of the asignacion for that escenario and period; null when
	 * there is none.
	 */
	@Override
	public Calificacion buscarCalificacionPorAsignacionInstructorRecomendaciones(Integer idAsignacion,
			Integer idEscenario, Integer idPeriodo) throws Exception {
		return consultar(SELECT_CALIFICACION + "WHERE c.id_asignacion=? and c.id_escenario=? "
				+ "and c.id_periodo=? and c.tipo_promedio=?", unaCalificacion, idAsignacion,
				idEscenario, idPeriodo, CUANTITATIVA);
	}

	@Override
	public List<Calificacion> buscarSoloCalificacionesComportamiento(Integer idAsignacion)
			throws Exception {
		return consultar(SELECT_CALIFICACION + "WHERE c.id_asignacion=? and c.tipo_promedio=?",
				listaCalificaciones, idAsignacion, COMPORTAMIENTO);
	}

	/**
	 * One row per asignacion of the class's subject, with every grade of the numeric grid from
	 * the period's quantitative calificacion. A student with no grades still has a row.
	 */
	@Override
	public List<CalificacionVO> recuperarCalificaciones(Integer idParalelo, Integer idAsignatura,
			Integer idPeriodo) throws Exception {
		String sql = "SELECT a.id as idAsignacion, a.nombre_apellido_estudiante as nombreApellidoEstudiante, "
				+ "n1.nota1 as nota1Nota1, n1.nota2 as nota2Nota1, n1.nota3 as nota3Nota1, "
				+ "n1.promedio_nota as promedioNotaNota1, n1.porcentaje_promedio as porcentajePromedioNota1, "
				+ "n1.nota_examen as notaExamenNota1, n1.porcentaje_examen as porcentajeExamenNota1, "
				+ "n1.promedio as promedioNota1, "
				+ "n2.nota1 as nota1Nota2, n2.nota2 as nota2Nota2, n2.nota3 as nota3Nota2, "
				+ "n2.promedio_nota as promedioNotaNota2, n2.porcentaje_promedio as porcentajePromedioNota2, "
				+ "n2.nota_examen as notaExamenNota2, n2.porcentaje_examen as porcentajeExamenNota2, "
				+ "n2.promedio as promedioNota2, "
				+ "c.promedio_anual as promedioAnual, c.nota_examen_mejora as notaExamenMejora, "
				+ "s.nota_supletorio as notaSupletorio, s.nota_remedial as notaRemedial, "
				+ "s.nota_gracia as notaGracia "
				+ "FROM asignacion a "
				+ "LEFT JOIN calificacion c ON c.id_asignacion=a.id and c.tipo_promedio=? and c.id_periodo=? "
				+ "LEFT JOIN nota n1 ON n1.id_calificacion=c.id_aplicacion and n1.id_modelo=? "
				+ "LEFT JOIN nota n2 ON n2.id_calificacion=c.id_aplicacion and n2.id_modelo=? "
				+ "LEFT JOIN supletorio s ON s.id_calificacion=c.id_aplicacion "
				+ "WHERE a.id_paralelo=? and a.id_asignatura=? order by a.nombre_apellido_estudiante";
		return consultar(sql, new BeanListHandler<CalificacionVO>(CalificacionVO.class), CUANTITATIVA,
				idPeriodo, MODELO_Q1, MODELO_Q2, idParalelo, idAsignatura);
	}

	@Override
	public boolean actualizarPromedio(Float promedio, Integer idCalificacion) throws Exception {
		return actualizar("UPDATE calificacion SET promedio_anual=? WHERE id_aplicacion=?",
				new BigDecimal(promedio.toString()), idCalificacion) > 0;
	}

	/**
	 * Records the central server's id on the local row once it has been synchronised.
	 */
	@Override
	public void actualizarNotaSincronizacion(Calificacion notaSincronizacion) {
		actualizar("UPDATE calificacion SET id=? WHERE id_aplicacion=?", notaSincronizacion.getId(),
				notaSincronizacion.getIdAplicacion());
	}
}
