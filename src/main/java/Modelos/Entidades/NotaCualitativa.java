/*
 * Carries one row of qualitative grades as a plain bean with no logic. Every grade is free text,
 * so no range or format is checked here.
 */
package Modelos.Entidades;

/**
 * Fila de nota_cualitativa: las notas cualitativas de un quimestre (modelo 2 o 3) de una calificación.
 */
public class NotaCualitativa {

	private Integer idAplicacion;
	/**
	 * Keeps only the id of the calificacion, where Nota and Supletorio hold the whole Calificacion
	 * object.
	 */
	private Integer idCalificacion;
	private Integer idModelo;
	private String nombreModelo;
	/**
	 * Free-text grades of the three partials. A null and an empty string stay distinct, and the
	 * bean treats neither specially.
	 */
	private String nota1;
	private String nota2;
	private String nota3;
	/**
	 * Stored as given; it is not derived from the three partial values.
	 */
	private String notaQuimestres;
	private String regAnioInicio;
	/**
	 * Id of the user who created the row. The caller sets it; nothing here fills it.
	 */
	private Integer idUsuarioCreacion;

	public Integer getIdAplicacion() {
		return idAplicacion;
	}

	public void setIdAplicacion(Integer idAplicacion) {
		this.idAplicacion = idAplicacion;
	}

	public Integer getIdCalificacion() {
		return idCalificacion;
	}

	public void setIdCalificacion(Integer idCalificacion) {
		this.idCalificacion = idCalificacion;
	}

	public Integer getIdModelo() {
		return idModelo;
	}

	public void setIdModelo(Integer idModelo) {
		this.idModelo = idModelo;
	}

	public String getNombreModelo() {
		return nombreModelo;
	}

	public void setNombreModelo(String nombreModelo) {
		this.nombreModelo = nombreModelo;
	}

	public String getNota1() {
		return nota1;
	}

	public void setNota1(String nota1) {
		this.nota1 = nota1;
	}

	public String getNota2() {
		return nota2;
	}

	public void setNota2(String nota2) {
		this.nota2 = nota2;
	}

	public String getNota3() {
		return nota3;
	}

	public void setNota3(String nota3) {
		this.nota3 = nota3;
	}

	public String getNotaQuimestres() {
		return notaQuimestres;
	}

	public void setNotaQuimestres(String notaQuimestres) {
		this.notaQuimestres = notaQuimestres;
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
