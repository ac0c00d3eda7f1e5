package org.wsmo.factory;

import org.omwg.logicalexpression.LogicalExpression;
import org.wsmo.wsml.ParserException;

/**
 * Stand-in for the logical expression factory of the WSMO4J API, which no package registry
 * serves. Factory.createLogicalExpressionFactory makes one.
 */
public class LogicalExpressionFactory {

	/**
	 * Creates a logical expression from its text.
	 * @param expr text of the expression
	 * @return the expression, its text trimmed
	 * @throws ParserException when the text is blank
	 */
	public LogicalExpression createLogicalExpression(String expr) throws ParserException {
		if (expr.isBlank()) {
			throw new ParserException("Blank logical expression");
		}
		return new LogicalExpression(expr.trim());
	}
}
