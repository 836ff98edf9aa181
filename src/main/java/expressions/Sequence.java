package expressions;

import automaton.Automaton;

import rGType.Type;

/**
 * Ein regulaerer Ausdruck, der seine Teile nacheinander beschreibt.
 */
public class Sequence<E, T extends Type<E>> extends RegularExpression<E, T> {

	private RegularExpression<E, T>[] parts;

	/**
	 * @param parts die Teile, die nacheinander folgen
	 */
	@SafeVarargs
	public Sequence(RegularExpression<E, T>... parts) {
		this.parts = parts;
	}

	@Override
	int build(Automaton<E, T> automaton, int from) {
		// Each part starts where the previous one ended. With no parts, from is returned unchanged
		// and only the empty word matches.
		for (RegularExpression<E, T> part : parts)
			from = part.build(automaton, from);
		return from;
	}
}
