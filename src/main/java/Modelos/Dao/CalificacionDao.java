/*
 * Declares the data operations on grades. These cover single Calificacion lookups by id or by
 * assignment combined with escenario, periodo or behaviour, and lists per paralelo and periodo.
 * Qualitative and recommendation results come back as ComportamientoVO, and there are single,
 * batch and average-only writes. Methods declaring throws Exception pass failures to callers; the
 * others cannot throw checked exceptions, so implementations must handle them internally.
 */
package Modelos.Dao;

import Modelos.Entidades.Calificacion;

import java.util.List;

import vo.CalificacionVO;
import vo.ComportamientoVO;

public interface CalificacionDao {

   public Calificacion obtenerNotaPorId(Integer id) throws Exception;

   public void actualizarCalificacion(Calificacion calificacion);

   /**
    * Narrows a grade lookup by assignment, escenario and escenario de discreción together.
    */
   public Calificacion buscarCalificacionPorAsignacionInstructor(
         Integer idAsignacion, Integer idEscenario, Integer idEscenarioDiscrecion) throws Exception;
   
   public Calificacion buscarCalificacionPorAsignacionInstructorComportamiento(
         Integer idAsignacion) throws Exception;

   public void guardarCalificacion(Calificacion calificacion);

   public List<Calificacion> obtenerPorParalelo(Integer idParalelo, Integer idPeriodo)
         throws Exception;

   public List<ComportamientoVO> recuperarCalificacionesCualitativas(
         Integer idParalelo, Integer idPeriodo);

   public List<ComportamientoVO> recuperarCalificacionesCualitativasComportamiento(
         Integer idParalelo);

   public void actualizarCualitativa(Calificacion calificacionUpdate);
   
   public List<ComportamientoVO> recuperarRecomendaciones(Integer idParalelo, Integer idPeriodo);
   
   public List<Calificacion> buscarTodo() throws Exception;
   
   public void guardarListaCalificacion(List<Calificacion> calificaciones) throws Exception;

   public Calificacion buscarCalificacionPorAsignacionInstructorRecomendaciones(
         Integer idAsignacion, Integer idEscenario, Integer idPeriodo)
         throws Exception;

   public List<Calificacion> buscarSoloCalificacionesComportamiento(Integer idAsignacion) throws Exception;

   /**
    * Interface methods are implicitly public, so leaving out the modifier here changes nothing.
    */
   List<CalificacionVO> recuperarCalificaciones(Integer idParalelo, Integer idAsignatura, Integer idPeriodo) throws Exception;

   /**
    * Returns a boolean rather than void, so the caller gets a result from updating one grade's
    * average.
    */
   boolean actualizarPromedio(Float promedio, Integer idCalificacion) throws Exception;
   
   void actualizarNotaSincronizacion(Calificacion notaSincronizacion);
}
