package Servicios;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.dbutils.ColumnHandler;

/**
 * Lets dbutils' BeanHandler fill BigDecimal properties from SQLite's REAL columns. Registered in
 * META-INF/services.
 */
public class DecimalColumnHandler implements ColumnHandler {

	@Override
	public boolean match(@SuppressWarnings("rawtypes") Class propType) {
		return BigDecimal.class.equals(propType);
	}

	@Override
	public Object apply(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getBigDecimal(columnIndex);
	}
}
