// Stand-in for the application server's SQL library: the insert of a row whose key already exists.
package com.sap.sql;

import java.sql.SQLException;

public class DuplicateKeyException extends SQLException {

	private static final long serialVersionUID = 1L;

	public DuplicateKeyException(String reason) {
		super(reason);
	}
}
