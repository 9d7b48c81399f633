package vo;

import java.util.Date;

/**
 * Ventana de ingreso de notas de un elemento del modelo, de inicio a fin inclusive.
 */
public class FechasVO {

	private String nemonico;
	private Date inicio;
	private Date fin;

	public String getNemonico() {
		return nemonico;
	}

	public void setNemonico(String nemonico) {
		this.nemonico = nemonico;
	}

	public Date getInicio() {
		return inicio;
	}

	public void setInicio(Date inicio) {
		this.inicio = inicio;
	}

	public Date getFin() {
		return fin;
	}

	public void setFin(Date fin) {
		this.fin = fin;
	}
}
