package Modelos.Dao;

import Modelos.Entidades.Asignacion;

/**
 * Persistence contract for a student's place in a class's subject.
 */
public interface AsignacionDao {

   /**
    * Gives null when no asignacion has that id.
    */
   public Asignacion buscarPorId(Integer id);
}
