package Util;

import java.math.BigDecimal;

public class Constantes {

	/**
	 * Nota con que se aprueban el supletorio, el remedial y el de gracia, sobre 10.
	 */
	public static final BigDecimal NOTA_APRUEBA_SUPLETORIO = new BigDecimal(7);
}
