package Servicios;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.lang.exception.ExceptionUtils;

import Util.MsgLog;

/**
 * Base de los DAO: abre conexiones al archivo SQLite que indica la configuración.
 */
public class ConexionSQLite {

	/**
	 * Archivo de la base de datos; lo fija usarBaseDatos antes de abrir cualquier DAO.
	 */
	private static String archivo;

	private Connection conexion;

	/**
	 * Toma el archivo como base de datos. Si aún no existe, lo crea con las tablas de
	 * /esquema.sql y devuelve true.
	 */
	public static boolean usarBaseDatos(String archivoBaseDatos) throws SQLException, IOException {
		archivo = archivoBaseDatos;
		File f = new File(archivoBaseDatos);
		if (f.exists() && f.length() > 0) {
			return false;
		}
		try (InputStream esquema = ConexionSQLite.class.getResourceAsStream("/esquema.sql")) {
			ejecutarScript(new String(esquema.readAllBytes(), StandardCharsets.UTF_8));
		}
		return true;
	}

	/**
	 * Ejecuta un guion de varias sentencias separadas por punto y coma.
	 */
	public static void ejecutarScript(String sql) throws SQLException {
		try (Connection conn = abrir(); Statement st = conn.createStatement()) {
			st.executeUpdate(sql);
		}
	}

	private static Connection abrir() throws SQLException {
		return DriverManager.getConnection("jdbc:sqlite:" + archivo);
	}

	/**
	 * Una conexión nueva, que el llamador cierra con cerrarExterno.
	 */
	public Connection getConnection() {
		try {
			return abrir();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void cerrarExterno(Connection conn) throws SQLException {
		if (conn != null) {
			conn.close();
		}
	}

	/**
	 * Abre la conexión propia de esta instancia, la que usan los guardados por lotes.
	 */
	public void Conectar() throws SQLException {
		conexion = abrir();
	}

	public Connection getConexion() {
		return conexion;
	}

	public void cerrar() throws SQLException {
		if (conexion != null) {
			conexion.close();
			conexion = null;
		}
	}

	/**
	 * Runs a query on a connection of its own and closes it; failures reach the caller.
	 */
	protected <T> T consultar(String sql, ResultSetHandler<T> handler, Object... parametros)
			throws SQLException {
		Connection conn = getConnection();
		try {
			return new QueryRunner().query(conn, sql, handler, parametros);
		} finally {
			cerrarExterno(conn);
		}
	}

	/**
	 * Runs an insert or update on a connection of its own and gives the rows it changed; a
	 * failure is written to MsgLog and gives 0.
	 */
	protected int actualizar(String sql, Object... parametros) {
		Connection conn = getConnection();
		try {
			return new QueryRunner().update(conn, sql, parametros);
		} catch (SQLException e) {
			MsgLog.write(ExceptionUtils.getStackTrace(e));
			return 0;
		} finally {
			try {
				cerrarExterno(conn);
			} catch (SQLException e) {
			}
		}
	}
}
