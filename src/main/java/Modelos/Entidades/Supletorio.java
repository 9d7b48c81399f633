/*
 * Carries the make-up exam grades of one calificacion as a plain bean with no logic. Each of its
 * three grades is a BigDecimal that may be null.
 */
package Modelos.Entidades;

import java.math.BigDecimal;

/**
 * Fila de supletorio: las notas de supletorio, remedial y gracia de una calificación.
 */
public class Supletorio {

	private Integer idAplicacion;
	private Integer id;
	/**
	 * Holds the whole Calificacion object, not its id.
	 */
	private Calificacion calificacion;
	/**
	 * Free text; nothing here ties its value to which of the three grades is filled.
	 */
	private String tipoExamen;
	/**
	 * Constantes.NOTA_APRUEBA_SUPLETORIO holds 7 with scale 0, so compare these grades against it
	 * with compareTo. BigDecimal.equals also weighs scale, so 7.00 equals 7 is false.
	 */
	private BigDecimal notaSupletorio;
	private BigDecimal notaRemedial;
	private BigDecimal notaGracia;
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

	public Calificacion getCalificacion() {
		return calificacion;
	}

	public void setCalificacion(Calificacion calificacion) {
		this.calificacion = calificacion;
	}

	public String getTipoExamen() {
		return tipoExamen;
	}

	public void setTipoExamen(String tipoExamen) {
		this.tipoExamen = tipoExamen;
	}

	public BigDecimal getNotaSupletorio() {
		return notaSupletorio;
	}

	public void setNotaSupletorio(BigDecimal notaSupletorio) {
		this.notaSupletorio = notaSupletorio;
	}

	public BigDecimal getNotaRemedial() {
		return notaRemedial;
	}

	public void setNotaRemedial(BigDecimal notaRemedial) {
		this.notaRemedial = notaRemedial;
	}

	public BigDecimal getNotaGracia() {
		return notaGracia;
	}

	public void setNotaGracia(BigDecimal notaGracia) {
		this.notaGracia = notaGracia;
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
