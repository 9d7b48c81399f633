/*
 * Holds one student's qualitative grades and recommendation text as a plain bean of Strings with
 * no logic. EditaCeldaTablaRecomendacion writes typed text straight into its fields, so any value,
 * empty included, can land here unchecked.
 */
package vo;

/**
 * Una fila de las grillas cualitativas: las notas y la recomendación de un estudiante.
 */
public class ComportamientoVO {

	private Integer idAsignacion;
	/**
	 * Principal shows this in the fixed name column of the behaviour and school-project grids.
	 */
	private String nombreApellidoEstudiante;
	/**
	 * In the editor, the Nota1 suffix goes with identifiers starting Q1: Q1P1 to Q1P3 set
	 * nota1Nota1 to nota3Nota1, and Q1Q1 sets notaQuimestreNota1.
	 */
	private String nota1Nota1;
	private String nota2Nota1;
	private String nota3Nota1;
	private String notaQuimestreNota1;
	/**
	 * Likewise, Q2P1 to Q2P3 and Q2Q2 fill the Nota2 fields.
	 */
	private String nota1Nota2;
	private String nota2Nota2;
	private String nota3Nota2;
	private String notaQuimestreNota2;
	/**
	 * No identifier in the editor's switch reaches this field, the id or the name, so editing the
	 * table never changes them.
	 */
	private String notaCualitativa;
	/**
	 * Set from the column identified as QTCF.
	 */
	private String observacion;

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

	public String getNota1Nota1() {
		return nota1Nota1;
	}

	public void setNota1Nota1(String nota1Nota1) {
		this.nota1Nota1 = nota1Nota1;
	}

	public String getNota2Nota1() {
		return nota2Nota1;
	}

	public void setNota2Nota1(String nota2Nota1) {
		this.nota2Nota1 = nota2Nota1;
	}

	public String getNota3Nota1() {
		return nota3Nota1;
	}

	public void setNota3Nota1(String nota3Nota1) {
		this.nota3Nota1 = nota3Nota1;
	}

	public String getNotaQuimestreNota1() {
		return notaQuimestreNota1;
	}

	public void setNotaQuimestreNota1(String notaQuimestreNota1) {
		this.notaQuimestreNota1 = notaQuimestreNota1;
	}

	public String getNota1Nota2() {
		return nota1Nota2;
	}

	public void setNota1Nota2(String nota1Nota2) {
		this.nota1Nota2 = nota1Nota2;
	}

	public String getNota2Nota2() {
		return nota2Nota2;
	}

	public void setNota2Nota2(String nota2Nota2) {
		this.nota2Nota2 = nota2Nota2;
	}

	public String getNota3Nota2() {
		return nota3Nota2;
	}

	public void setNota3Nota2(String nota3Nota2) {
		this.nota3Nota2 = nota3Nota2;
	}

	public String getNotaQuimestreNota2() {
		return notaQuimestreNota2;
	}

	public void setNotaQuimestreNota2(String notaQuimestreNota2) {
		this.notaQuimestreNota2 = notaQuimestreNota2;
	}

	public String getNotaCualitativa() {
		return notaCualitativa;
	}

	public void setNotaCualitativa(String notaCualitativa) {
		this.notaCualitativa = notaCualitativa;
	}

	public String getObservacion() {
		return observacion;
	}

	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}
}
