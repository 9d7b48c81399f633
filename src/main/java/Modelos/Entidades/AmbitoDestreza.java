/*
 * Plain bean with one getter and one setter per column and no checks on the values, so the link
 * between an ámbito and its destrezas rests only on idPadre.
 */
package Modelos.Entidades;

/**
 * Fila de ambito_destreza: un ámbito (id_padre nulo) o una destreza que cuelga de él.
 */
public class AmbitoDestreza {

	/**
	 * Local key of the row, named idAplicacion as in the other tables read by these DAOs.
	 */
	private Integer idAplicacion;
	private String nemonicoGrado;
	private String descripcion;
	private Integer idAsignatura;
	/**
	 * Null marks an ámbito; as an Integer this can be null, so comparisons must not unbox it.
	 */
	private Integer idPadre;
	private Integer idJornada;

	public Integer getIdAplicacion() {
		return idAplicacion;
	}

	public void setIdAplicacion(Integer idAplicacion) {
		this.idAplicacion = idAplicacion;
	}

	public String getNemonicoGrado() {
		return nemonicoGrado;
	}

	public void setNemonicoGrado(String nemonicoGrado) {
		this.nemonicoGrado = nemonicoGrado;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Integer getIdAsignatura() {
		return idAsignatura;
	}

	public void setIdAsignatura(Integer idAsignatura) {
		this.idAsignatura = idAsignatura;
	}

	public Integer getIdPadre() {
		return idPadre;
	}

	public void setIdPadre(Integer idPadre) {
		this.idPadre = idPadre;
	}

	public Integer getIdJornada() {
		return idJornada;
	}

	public void setIdJornada(Integer idJornada) {
		this.idJornada = idJornada;
	}
}
