/*
 * Bean filled by BeanHandler from the column aliases of the calificacion queries and read back by
 * the insert and update statements. Two keys coexist: idAplicacion is the local row key that nota,
 * nota_cualitativa and supletorio rows hang from, and id holds the central server's id once
 * synchronisation records it. Grades are BigDecimal so decimal values stay exact, while the scaled
 * and qualitative forms are Strings.
 */
package Modelos.Entidades;

import java.math.BigDecimal;

/**
 * Fila de calificacion: la cabecera de las notas de una asignación (tipo de promedio Q cuantitativo, C comportamiento).
 */
public class Calificacion {

	private Integer idAplicacion;
	private Integer id;
	/**
	 * Only this object's id is stored; a null asignacion is saved as a null id_asignacion, not as
	 * an error.
	 */
	private Asignacion asignacion;
	/**
	 * It has a setter but no getter, and no column of the calificacion queries maps to it, so it
	 * is never saved.
	 */
	private Instructor instructor;
	private Integer idEsquema;
	private Integer idPeriodo;
	private String nombreEsquema;
	/**
	 * "Q" marks the quantitative and school-project rows and "C" the behaviour rows; the lookups
	 * filter on this value, so a row with any other value is missed by them.
	 */
	private String tipoPromedio;
	private BigDecimal promedioAnual;
	/**
	 * Text form of the annual average on the grading scale; the grid update saves it together with
	 * promedioAnual.
	 */
	private String promedioAnualEc;
	private BigDecimal notaExamenMejora;
	private String notaAnualCualitativa;
	private Integer idEscenario;
	/**
	 * May be null; the lookup compares it through ifnull(..., 0), so rows saved with null and with
	 * 0 match the same query.
	 */
	private Integer idEscenarioDiscrecion;
	/**
	 * Start of the school year kept as text, although Instructor holds anioLectivoInicio as an
	 * Integer.
	 */
	private String regAnioInicio;
	private Integer idUsuarioCreacion;

	public Integer getIdAplicacion() {
		return idAplicacion;
	}

	public void setIdAplicacion(Integer idAplicacion) {
		this.idAplicacion = idAplicacion;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Asignacion getAsignacion() {
		return asignacion;
	}

	public void setAsignacion(Asignacion asignacion) {
		this.asignacion = asignacion;
	}

	public void setInstructor(Instructor instructor) {
		this.instructor = instructor;
	}

	public Integer getIdEsquema() {
		return idEsquema;
	}

	public void setIdEsquema(Integer idEsquema) {
		this.idEsquema = idEsquema;
	}

	public Integer getIdPeriodo() {
		return idPeriodo;
	}

	public void setIdPeriodo(Integer idPeriodo) {
		this.idPeriodo = idPeriodo;
	}

	public String getNombreEsquema() {
		return nombreEsquema;
	}

	public void setNombreEsquema(String nombreEsquema) {
		this.nombreEsquema = nombreEsquema;
	}

	public String getTipoPromedio() {
		return tipoPromedio;
	}

	public void setTipoPromedio(String tipoPromedio) {
		this.tipoPromedio = tipoPromedio;
	}

	public BigDecimal getPromedioAnual() {
		return promedioAnual;
	}

	public void setPromedioAnual(BigDecimal promedioAnual) {
		this.promedioAnual = promedioAnual;
	}

	public String getPromedioAnualEc() {
		return promedioAnualEc;
	}

	public void setPromedioAnualEc(String promedioAnualEc) {
		this.promedioAnualEc = promedioAnualEc;
	}

	public BigDecimal getNotaExamenMejora() {
		return notaExamenMejora;
	}

	public void setNotaExamenMejora(BigDecimal notaExamenMejora) {
		this.notaExamenMejora = notaExamenMejora;
	}

	public String getNotaAnualCualitativa() {
		return notaAnualCualitativa;
	}

	public void setNotaAnualCualitativa(String notaAnualCualitativa) {
		this.notaAnualCualitativa = notaAnualCualitativa;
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

	public String getRegAnioInicio() {
		return regAnioInicio;
	}

	public void setRegAnioInicio(String regAnioInicio) {
		this.regAnioInicio = regAnioInicio;
	}

	public Integer getIdUsuarioCreacion() {
		return idUsuarioCreacion;
	}

	public void setIdUsuarioCreacion(Integer idUsuarioCreacion) {
		this.idUsuarioCreacion = idUsuarioCreacion;
	}
}
