package Enumeradores;

/**
 * Escala de la nota del proyecto escolar.
 */
public enum EscalaEvaluacionProyectoEscolar {
    EXCELENTE("EX"), // Excelente
    MUY_BUENA("MB"), // Muy Buena
    BUENA("B"), // Buena
    REGULAR("R"); // Regular

    private final String nemonico;

    EscalaEvaluacionProyectoEscolar(String nemonico) {
        this.nemonico = nemonico;
    }

    public String getNemonico() {
        return nemonico;
    }
}
