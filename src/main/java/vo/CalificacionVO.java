/*
 * Holds one student's numeric grades for a grid row as a plain bean with no logic. It has two
 * parallel sets of values with the suffixes Nota1 and Nota2, a yearly average, and improvement and
 * make-up grades, each a nullable BigDecimal.
 */
package vo;

import java.math.BigDecimal;

/**
 * Una fila de la grilla de notas quimestrales: las notas de un estudiante.
 */
public class CalificacionVO {

	private Integer idAsignacion;
	/**
	 * Principal shows this in the fixed name column and counts a null as length 0 for the longest
	 * name.
	 */
	private String nombreApellidoEstudiante;
	/**
	 * Partial grades of the first set. Validaciones.calcularPromedio averages only the non-null,
	 * non-zero ones and truncates, so 7, 8 and 8 give 23/3, kept as 7.66.
	 */
	private BigDecimal nota1Nota1;
	private BigDecimal nota2Nota1;
	private BigDecimal nota3Nota1;
	/**
	 * Validaciones.calcularPorcentajeNota gives values of this kind as 80%, truncated, so 7.66
	 * gives 6.12 (6.128 cut), not 6.13.
	 */
	private BigDecimal promedioNotaNota1;
	private BigDecimal porcentajePromedioNota1;
	/**
	 * For a null exam, calcularPorcentajeExamen returns 0 and calculaSuma skips nulls. A missing
	 * exam therefore lowers the sum instead of failing: 6.12 plus 0 stays 6.12.
	 */
	private BigDecimal notaExamenNota1;
	private BigDecimal porcentajeExamenNota1;
	/**
	 * calculaSuma of the two shares: 6.12 and an exam of 9, which adds 1.80, give 7.92.
	 */
	private BigDecimal promedioNota1;
	/**
	 * The second set mirrors the first field for field, with the suffix Nota2 in place of Nota1.
	 */
	private BigDecimal nota1Nota2;
	private BigDecimal nota2Nota2;
	private BigDecimal nota3Nota2;
	private BigDecimal promedioNotaNota2;
	private BigDecimal porcentajePromedioNota2;
	private BigDecimal notaExamenNota2;
	private BigDecimal porcentajeExamenNota2;
	private BigDecimal promedioNota2;
	/**
	 * Validaciones.decimal shows any of these with two truncated decimals, or "" when null. A
	 * grade never entered therefore shows blank, while one entered as 0 shows 0.00.
	 */
	private BigDecimal promedioAnual;
	private BigDecimal notaExamenMejora;
	/**
	 * Make-up grades. Compare them with Constantes.NOTA_APRUEBA_SUPLETORIO using compareTo, since
	 * equals would also weigh scale.
	 */
	private BigDecimal notaSupletorio;
	private BigDecimal notaRemedial;
	private BigDecimal notaGracia;

	public Integer getIdAsignacion() {
		return idAsignacion;
	}

	public void setIdAsignacion(Integer idAsignacion) {
		this.idAsignacion = idAsignacion;
	}

	public String getNombreApellidoEstudiante() {
		return nombreApellidoEstudiante;
	}

	public void setNombreApellidoEstudiante(String nombreApellidoEstudiante) {
		this.nombreApellidoEstudiante = nombreApellidoEstudiante;
	}

	public BigDecimal getNota1Nota1() {
		return nota1Nota1;
	}

	public void setNota1Nota1(BigDecimal nota1Nota1) {
		this.nota1Nota1 = nota1Nota1;
	}

	public BigDecimal getNota2Nota1() {
		return nota2Nota1;
	}

	public void setNota2Nota1(BigDecimal nota2Nota1) {
		this.nota2Nota1 = nota2Nota1;
	}

	public BigDecimal getNota3Nota1() {
		return nota3Nota1;
	}

	public void setNota3Nota1(BigDecimal nota3Nota1) {
		this.nota3Nota1 = nota3Nota1;
	}

	public BigDecimal getPromedioNotaNota1() {
		return promedioNotaNota1;
	}

	public void setPromedioNotaNota1(BigDecimal promedioNotaNota1) {
		this.promedioNotaNota1 = promedioNotaNota1;
	}

	public BigDecimal getPorcentajePromedioNota1() {
		return porcentajePromedioNota1;
	}

	public void setPorcentajePromedioNota1(BigDecimal porcentajePromedioNota1) {
		this.porcentajePromedioNota1 = porcentajePromedioNota1;
	}

	public BigDecimal getNotaExamenNota1() {
		return notaExamenNota1;
	}

	public void setNotaExamenNota1(BigDecimal notaExamenNota1) {
		this.notaExamenNota1 = notaExamenNota1;
	}

	public BigDecimal getPorcentajeExamenNota1() {
		return porcentajeExamenNota1;
	}

	public void setPorcentajeExamenNota1(BigDecimal porcentajeExamenNota1) {
		this.porcentajeExamenNota1 = porcentajeExamenNota1;
	}

	public BigDecimal getPromedioNota1() {
		return promedioNota1;
	}

	public void setPromedioNota1(BigDecimal promedioNota1) {
		this.promedioNota1 = promedioNota1;
	}

	public BigDecimal getNota1Nota2() {
		return nota1Nota2;
	}

	public void setNota1Nota2(BigDecimal nota1Nota2) {
		this.nota1Nota2 = nota1Nota2;
	}

	public BigDecimal getNota2Nota2() {
		return nota2Nota2;
	}

	public void setNota2Nota2(BigDecimal nota2Nota2) {
		this.nota2Nota2 = nota2Nota2;
	}

	public BigDecimal getNota3Nota2() {
		return nota3Nota2;
	}

	public void setNota3Nota2(BigDecimal nota3Nota2) {
		this.nota3Nota2 = nota3Nota2;
	}

	public BigDecimal getPromedioNotaNota2() {
		return promedioNotaNota2;
	}

	public void setPromedioNotaNota2(BigDecimal promedioNotaNota2) {
		this.promedioNotaNota2 = promedioNotaNota2;
	}

	public BigDecimal getPorcentajePromedioNota2() {
		return porcentajePromedioNota2;
	}

	public void setPorcentajePromedioNota2(BigDecimal porcentajePromedioNota2) {
		this.porcentajePromedioNota2 = porcentajePromedioNota2;
	}

	public BigDecimal getNotaExamenNota2() {
		return notaExamenNota2;
	}

	public void setNotaExamenNota2(BigDecimal notaExamenNota2) {
		this.notaExamenNota2 = notaExamenNota2;
	}

	public BigDecimal getPorcentajeExamenNota2() {
		return porcentajeExamenNota2;
	}

	public void setPorcentajeExamenNota2(BigDecimal porcentajeExamenNota2) {
		this.porcentajeExamenNota2 = porcentajeExamenNota2;
	}

	public BigDecimal getPromedioNota2() {
		return promedioNota2;
	}

	public void setPromedioNota2(BigDecimal promedioNota2) {
		this.promedioNota2 = promedioNota2;
	}

	public BigDecimal getPromedioAnual() {
		return promedioAnual;
	}

	public void setPromedioAnual(BigDecimal promedioAnual) {
		this.promedioAnual = promedioAnual;
	}

	public BigDecimal getNotaExamenMejora() {
		return notaExamenMejora;
	}

	public void setNotaExamenMejora(BigDecimal notaExamenMejora) {
		this.notaExamenMejora = notaExamenMejora;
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
}
