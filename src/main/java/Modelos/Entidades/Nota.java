/*
 * Carries one row of numeric grades as a plain bean: every field is a nullable wrapper with a
 * getter and setter and no logic, so any checking or computing happens in the code that fills it.
 * When dbutils' bean handling reads it, DecimalColumnHandler fills each BigDecimal field with
 * ResultSet.getBigDecimal.
 */
package Modelos.Entidades;

import java.math.BigDecimal;

/**
 * Fila de nota: las notas numéricas de un quimestre (modelo 2 o 3) de una calificación.
 */
public class Nota {

	private Integer idAplicacion;
	private Integer id;
	/**
	 * Holds the whole Calificacion object rather than its id, unlike NotaCualitativa, which keeps
	 * only idCalificacion.
	 */
	private Calificacion calificacion;
	private Integer idModelo;
	private String nombreModelo;
	/**
	 * Three partial grades. Validaciones.calcularPromedio skips null and zero entries, so 8, 9 and
	 * 0 average to 8.50, and three missing grades give 0.
	 */
	private BigDecimal nota1;
	private BigDecimal nota2;
	private BigDecimal nota3;
	private BigDecimal promedioNota;
	/**
	 * Validaciones computes this kind of value as 80% of the average, truncated to two places, so
	 * 8.50 gives 6.80. The exam share is 20%, so an exam of 9 gives 1.80, and calculaSuma adds the
	 * two shares into 8.60.
	 */
	private BigDecimal porcentajePromedio;
	private BigDecimal notaExamen;
	private BigDecimal porcentajeExamen;
	private BigDecimal promedio;
	/**
	 * Kept as text beside the numeric promedio; nothing here keeps the two in step.
	 */
	private String promedioEc;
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

	public BigDecimal getNota1() {
		return nota1;
	}

	public void setNota1(BigDecimal nota1) {
		this.nota1 = nota1;
	}

	public BigDecimal getNota2() {
		return nota2;
	}

	public void setNota2(BigDecimal nota2) {
		this.nota2 = nota2;
	}

	public BigDecimal getNota3() {
		return nota3;
	}

	public void setNota3(BigDecimal nota3) {
		this.nota3 = nota3;
	}

	public BigDecimal getPromedioNota() {
		return promedioNota;
	}

	public void setPromedioNota(BigDecimal promedioNota) {
		this.promedioNota = promedioNota;
	}

	public BigDecimal getPorcentajePromedio() {
		return porcentajePromedio;
	}

	public void setPorcentajePromedio(BigDecimal porcentajePromedio) {
		this.porcentajePromedio = porcentajePromedio;
	}

	public BigDecimal getNotaExamen() {
		return notaExamen;
	}

	public void setNotaExamen(BigDecimal notaExamen) {
		this.notaExamen = notaExamen;
	}

	public BigDecimal getPorcentajeExamen() {
		return porcentajeExamen;
	}

	public void setPorcentajeExamen(BigDecimal porcentajeExamen) {
		this.porcentajeExamen = porcentajeExamen;
	}

	public BigDecimal getPromedio() {
		return promedio;
	}

	public void setPromedio(BigDecimal promedio) {
		this.promedio = promedio;
	}

	public String getPromedioEc() {
		return promedioEc;
	}

	public void setPromedioEc(String promedioEc) {
		this.promedioEc = promedioEc;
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
