package Modelos.Entidades;

/**
 * Fila de asignacion: el puesto de un estudiante en la asignatura de un paralelo.
 */
public class Asignacion {

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
