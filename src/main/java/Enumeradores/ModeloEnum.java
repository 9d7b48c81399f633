package Enumeradores;

/**
 * Los quimestres del modelo; el código es el nemónico de las filas 2 y 3 de modelo_zeus.
 */
public enum ModeloEnum {
    Q1("QUIM1"),
    Q2("QUIM2");

    private final String codigo;

    ModeloEnum(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }
}
