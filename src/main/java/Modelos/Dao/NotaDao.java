package Modelos.Dao;

import Modelos.Entidades.Nota;

/**
 * Persistence contract for the numeric grades of one quimestre (nota rows).
 */
public interface NotaDao {

   /**
    * Gives an empty Nota, never null, when the calificacion has no row for that model.
    */
   public Nota obtenerPorCalificacionModelo(int idCalificacion, int idModelo);

   public void guardarNota(Nota nota);

   public void actualizarNota(Nota nota);
}
