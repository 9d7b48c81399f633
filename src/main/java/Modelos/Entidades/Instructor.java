/*
 * Session bean that holds the ids that scope a teacher's calificaciones; getters and setters do no
 * checks, so any field stays null until it is set.
 */
package Modelos.Entidades;

/**
 * La sesión del docente: los identificadores con que se buscan y guardan sus calificaciones.
 */
public class Instructor {

	private Integer idRegistroAnioLectivo;
	private Integer idPeriodo;
	/**
	 * Used together with idEscenarioDiscrecion to find a student's quantitative calificacion; a
	 * discreción of 0 matches rows saved with none.
	 */
	private Integer idEscenario;
	private Integer idEscenarioDiscrecion;
	private Integer idEsquema;
	private Integer idUsuario;
	/**
	 * An Integer here, while Calificacion stores regAnioInicio as a String, so the value must be
	 * converted when it is copied across.
	 */
	private Integer anioLectivoInicio;
	private Integer idRegimen;

	public Integer getIdRegistroAnioLectivo() {
		return idRegistroAnioLectivo;
	}

	public void setIdRegistroAnioLectivo(Integer idRegistroAnioLectivo) {
		this.idRegistroAnioLectivo = idRegistroAnioLectivo;
	}

	public Integer getIdPeriodo() {
		return idPeriodo;
	}

	public void setIdPeriodo(Integer idPeriodo) {
		this.idPeriodo = idPeriodo;
	}

	public Integer getIdEscenario() {
		return idEscenario;
	}

	public void setIdEscenario(Integer idEscenario) {
		this.idEscenario = idEscenario;
	}

	public Integer getIdEscenarioDiscrecion() {
		return idEscenarioDiscrecion;
	}

	public void setIdEscenarioDiscrecion(Integer idEscenarioDiscrecion) {
		this.idEscenarioDiscrecion = idEscenarioDiscrecion;
	}

	public Integer getIdEsquema() {
		return idEsquema;
	}

	public void setIdEsquema(Integer idEsquema) {
		this.idEsquema = idEsquema;
	}

	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	public Integer getAnioLectivoInicio() {
		return anioLectivoInicio;
	}

	public void setAnioLectivoInicio(Integer anioLectivoInicio) {
		this.anioLectivoInicio = anioLectivoInicio;
	}

	public Integer getIdRegimen() {
		return idRegimen;
	}

	public void setIdRegimen(Integer idRegimen) {
		this.idRegimen = idRegimen;
	}
}
