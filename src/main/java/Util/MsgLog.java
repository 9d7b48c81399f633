package Util;

import java.util.logging.Logger;

/**
 * Registro de errores de la aplicación.
 */
public class MsgLog {

	private static final Logger LOG = Logger.getLogger(MsgLog.class.getName());

	public static void write(String mensaje) {
		LOG.severe(mensaje);
	}
}
