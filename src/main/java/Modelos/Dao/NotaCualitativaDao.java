package Modelos.Dao;

import Modelos.Entidades.NotaCualitativa;

/**
 * Persistence contract for the qualitative grades of one quimestre (nota_cualitativa rows).
 */
public interface NotaCualitativaDao {

   /**
    * Gives null when the calificacion has no row for that model.
    */
   public NotaCualitativa obtenerPorCalificacionModelo(Integer idCalificacion, Integer idModelo);

   public void guardarNota(NotaCualitativa nota);

   public void actualizarNota(NotaCualitativa nota);
}
