package Enumeradores;

/**
 * Escala de la nota de comportamiento.
 */
public enum EscalaEvaluacionComportamiento {
    MUY_SATISFACTORIO("A"), // Muy satisfactorio
    SATISFACTORIO("B"), // Satisfactorio
    POCO_SATISFACTORIO("C"), // Poco satisfactorio
    MEJORABLE("D"), // Mejorable
    INSATISFACTORIO("E"); // Insatisfactorio

    private final String nemonico;

    EscalaEvaluacionComportamiento(String nemonico) {
        this.nemonico = nemonico;
    }

    public String getNemonico() {
        return nemonico;
    }
}
