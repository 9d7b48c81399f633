package Servicios;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Cálculos y formatos de las notas. Los resultados llevan dos decimales, truncados como en la
 * grilla.
 */
public class Validaciones {

	private static final BigDecimal OCHENTA = new BigDecimal("0.80");
	private static final BigDecimal VEINTE = new BigDecimal("0.20");

	/**
	 * El texto de la celda: la nota con dos decimales, o el literal "" cuando no hay nota.
	 */
	public static String decimal(BigDecimal valor) {
		return valor == null ? "" : valor.setScale(2, RoundingMode.DOWN).toPlainString();
	}

	/**
	 * Promedio de las notas dadas que no son nulas ni cero; 0 si no hay ninguna.
	 */
	public static BigDecimal calcularPromedio(BigDecimal... notas) {
		BigDecimal suma = BigDecimal.ZERO;
		int cuantas = 0;
		for (BigDecimal nota : notas) {
			if (nota != null && nota.signum() != 0) {
				suma = suma.add(nota);
				cuantas++;
			}
		}
		return cuantas == 0 ? BigDecimal.ZERO
				: suma.divide(new BigDecimal(cuantas), 2, RoundingMode.DOWN);
	}

	/**
	 * El 80% del promedio de los parciales.
	 */
	public static BigDecimal calcularPorcentajeNota(BigDecimal promedio) {
		return promedio.multiply(OCHENTA).setScale(2, RoundingMode.DOWN);
	}

	/**
	 * El 20% del examen; 0 sin examen.
	 */
	public static BigDecimal calcularPorcentajeExamen(BigDecimal examen) {
		return examen == null ? BigDecimal.ZERO : examen.multiply(VEINTE).setScale(2, RoundingMode.DOWN);
	}

	/**
	 * La nota del quimestre: la suma de los dos porcentajes; un nulo no suma.
	 */
	public static BigDecimal calculaSuma(BigDecimal porcentajeNota, BigDecimal porcentajeExamen) {
		BigDecimal suma = BigDecimal.ZERO;
		if (porcentajeNota != null) {
			suma = suma.add(porcentajeNota);
		}
		if (porcentajeExamen != null) {
			suma = suma.add(porcentajeExamen);
		}
		return suma.setScale(2, RoundingMode.DOWN);
	}
}
