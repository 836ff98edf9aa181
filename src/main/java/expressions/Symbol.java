package expressions;

import automaton.Automaton;

import rGType.Type;

/**
 * Ein regulaerer Ausdruck, der genau ein Symbol beschreibt.
 */
public class Symbol<E, T extends Type<E>> extends RegularExpression<E, T> {

	private T symbol;

	/**
	 * @param symbol das Symbol, das dieser Ausdruck beschreibt
	 */
	public Symbol(T symbol) {
		this.symbol = symbol;
	}

	@Override
	int build(Automaton<E, T> automaton, int from) {
		// One new state and one transition carrying the symbol.
		int to = automaton.addState();
		automaton.addTransition(from, symbol, to);
		return to;
	}
}
