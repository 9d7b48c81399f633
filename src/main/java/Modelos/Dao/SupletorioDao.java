package Modelos.Dao;

import Modelos.Entidades.Supletorio;

/**
 * Persistence contract for the supletorio, remedial and gracia grades of a calificacion.
 */
public interface SupletorioDao {

   /**
    * Gives an empty Supletorio, never null, when the calificacion has none.
    */
   public Supletorio buscarPorIdCalificacion(int idCalificacion);

   public void guardar(Supletorio supletorio);

   public void actualizar(Supletorio supletorio);
}
