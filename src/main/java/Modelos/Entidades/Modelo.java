package Modelos.Entidades;

/**
 * Fila de modelo_zeus: un elemento del modelo de evaluación; su nemónico nombra una columna de las grillas.
 */
public class Modelo {

	private Integer id;
	private String nemonicoElemento;
	private String nombreElemento;
	private Integer cualitativa;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNemonicoElemento() {
		return nemonicoElemento;
	}

	public void setNemonicoElemento(String nemonicoElemento) {
		this.nemonicoElemento = nemonicoElemento;
	}

	public String getNombreElemento() {
		return nombreElemento;
	}

	public void setNombreElemento(String nombreElemento) {
		this.nombreElemento = nombreElemento;
	}

	public Integer getCualitativa() {
		return cualitativa;
	}

	public void setCualitativa(Integer cualitativa) {
		this.cualitativa = cualitativa;
	}
}
