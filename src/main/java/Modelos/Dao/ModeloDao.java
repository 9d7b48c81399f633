package Modelos.Dao;

import Modelos.Entidades.Modelo;

import java.util.List;

/**
 * Persistence contract for the evaluation model tree (modelo_zeus rows).
 */
public interface ModeloDao {

   /**
    * The children of a model row, in their display order.
    */
   public List<Modelo> listarPorIdPadre(Integer idPadre);
}
