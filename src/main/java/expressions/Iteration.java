package expressions;

import automaton.Automaton;

import rGType.Type;

/**
 * Ein regulaerer Ausdruck, der seinen Teil null- oder beliebig oft hintereinander beschreibt.
 */
public class Iteration<E, T extends Type<E>> extends RegularExpression<E, T> {

	private RegularExpression<E, T> part;

	/**
	 * @param part der Teil, der wiederholt wird
	 */
	public Iteration(RegularExpression<E, T> part) {
		this.part = part;
	}

	@Override
	int build(Automaton<E, T> automaton, int from) {
		// Ein neuer Zustand fuer die Schleife, damit kein Weg zurueck in Zustaende vor der Iteration fuehrt.
		int loop = automaton.addState();
		// The epsilon step into loop lets zero repetitions reach loop directly.
		automaton.addTransition(from, null, loop);
		// The part runs from loop and returns to loop, so it can repeat any number of times.
		automaton.addTransition(part.build(automaton, loop), null, loop);
		return loop;
	}
}
