/*
 * Declares saving periodo_anio_lectivo rows singly or in a batch, finding one by id or by idAniLec
 * and idModelo, and listing a year's grading dates.
 */
package Modelos.Dao;

import Modelos.Entidades.PeriodoAnioLectivo;

import java.util.List;

public interface PeriodoAnioLectivoDao {
	public PeriodoAnioLectivo buscarPorId(Integer id);
	public void guardarPeriodoAnioLectivo(PeriodoAnioLectivo periodoAnioLectivo);
	public void guardarListaPeriodoAnioLectivo(List<PeriodoAnioLectivo> periodoAnioLectivo) throws Exception;
	public PeriodoAnioLectivo buscarPorAniLecModelo(Integer idAniLec, Integer idModelo);
	public List<PeriodoAnioLectivo> obtenerFechasNotas(Integer idAnioLectivo);
	
}
