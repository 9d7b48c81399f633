/*
 * Declares how ambito_destreza records are stored and read: single and batch saves, lookup by id,
 * and lists filtered by parent and jornada or by nemonico prefix and asignatura.
 */
package Modelos.Dao;

import Modelos.Entidades.AmbitoDestreza;

import java.util.List;

public interface AmbitoDestrezaDao {
   public void guardarAmbitoDestreza(AmbitoDestreza ambitoDestreza);

   public List<AmbitoDestreza> listarAmbitosDestrezasPorIdPadreJornada(final Integer idPadre, Integer idJornada);

   public List<AmbitoDestreza> listarAmbitos(String nemonico, Integer idAsignatura);

   public List<AmbitoDestreza> listarAmbitosBilingue(String nemonico, Integer idAsignatura);

   public AmbitoDestreza buscarPorId(Integer id);

   public void guardarListaAmbitoDestreza(List<AmbitoDestreza> listaAmbitoDestreza) throws Exception;
}
