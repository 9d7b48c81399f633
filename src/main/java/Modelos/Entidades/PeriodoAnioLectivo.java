/*
 * Carries one row of periodo_anio_lectivo as a plain bean with no logic. Its two ids link it to a
 * modelo row and to a school-year record.
 */
package Modelos.Entidades;

/**
 * Fila de periodo_anio_lectivo: la ventana de fechas de un elemento del modelo en un año lectivo.
 */
public class PeriodoAnioLectivo {

	private Integer id;
	/**
	 * Dates are kept as text and never parsed here, so whether they sort in date order depends on
	 * the format the caller stores.
	 */
	private String fechaInicio;
	private String fechaFin;
	private Integer diaAsistencia;
	/**
	 * Id of the modelo row whose date window this is.
	 */
	private Integer idModelo;
	private Integer idRegAnioLectivo;
	private String estado;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(String fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public String getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(String fechaFin) {
		this.fechaFin = fechaFin;
	}

	public Integer getDiaAsistencia() {
		return diaAsistencia;
	}

	public void setDiaAsistencia(Integer diaAsistencia) {
		this.diaAsistencia = diaAsistencia;
	}

	public Integer getIdModelo() {
		return idModelo;
	}

	public void setIdModelo(Integer idModelo) {
		this.idModelo = idModelo;
	}

	public Integer getIdRegAnioLectivo() {
		return idRegAnioLectivo;
	}

	public void setIdRegAnioLectivo(Integer idRegAnioLectivo) {
		this.idRegAnioLectivo = idRegAnioLectivo;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}
}
