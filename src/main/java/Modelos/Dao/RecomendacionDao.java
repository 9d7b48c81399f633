package Modelos.Dao;

/**
 * Persistence contract for the recommendations; nothing calls a member of it yet.
 */
public interface RecomendacionDao {
}
