package expressions;

import automaton.Automaton;

import rGType.Type;

/**
 * Ein regulaerer Ausdruck, der einen beliebigen seiner Teile beschreibt.
 */
public class Alternative<E, T extends Type<E>> extends RegularExpression<E, T> {

	private RegularExpression<E, T>[] parts;

	/**
	 * @param parts die Teile, von denen jeweils einer gewaehlt werden kann
	 */
	@SafeVarargs
	public Alternative(RegularExpression<E, T>... parts) {
		this.parts = parts;
	}

	@Override
	int build(Automaton<E, T> automaton, int from) {
		// All branches start at from and meet in one new end state through epsilon transitions.
		// With no parts, to is unreachable and nothing matches.
		int to = automaton.addState();
		for (RegularExpression<E, T> part : parts)
			automaton.addTransition(part.build(automaton, from), null, to);
		return to;
	}
}
