package org.omwg.logicalexpression;

/**
 * Stand-in for the logical expression of the WSMO4J API, which no package registry serves: the
 * trimmed text of the expression, equal to another expression when their texts are.
 * LogicalExpressionFactory.createLogicalExpression makes it.
 */
public class LogicalExpression {

	private String expression;

	/**
	 * Creates the expression; LogicalExpressionFactory has checked that the text is not blank.
	 * @param expression trimmed text of the expression
	 */
	public LogicalExpression(String expression) {
		this.expression = expression;
	}

	/**
	 * Two expressions are equal when their texts are.
	 */
	public boolean equals(Object other) {
		return other instanceof LogicalExpression && expression.equals(other.toString());
	}

	/**
	 * Hash code of the text.
	 */
	public int hashCode() {
		return expression.hashCode();
	}

	/**
	 * Returns the text of the expression.
	 */
	public String toString() {
		return expression;
	}
}
