package expressions;

import automaton.Automaton;

import rGType.Type;

/**
 * Ein regulaerer Ausdruck ueber Symbolen vom Typ T. Er wird aus Symbol, Sequence, Alternative und Iteration
 * zusammengesetzt und liefert einen Automaten, der genau seine Sprache erkennt.
 *
 * @param <E> Der Typ der Elemente der Woerter, z.B. Character.
 * @param <T> Der Typ der Symbole, z.B. CharacterType.
 */
public abstract class RegularExpression<E, T extends Type<E>> {

	/**
	 * Erzeugt einen Automaten, der genau die Sprache dieses regulaeren Ausdrucks erkennt.
	 *
	 * @return der Automat
	 */
	public Automaton<E, T> getAutomaton() {
		// Every call builds a new automaton. The expressions shown keep only their parts, so one
		// tree can be shared.
		Automaton<E, T> automaton = new Automaton<E, T>();
		// There is exactly one final state: the end state of the top-level expression. States are
		// created during build, so the automaton is complete only after this returns.
		automaton.addFinalState(build(automaton, automaton.getStartState()));
		return automaton;
	}

	/**
	 * Baut diesen Ausdruck in den Automaten ein: vom Zustand from aus fuehren genau die Woerter seiner Sprache in den
	 * zurueckgegebenen Zustand.
	 *
	 * @param automaton der Automat, in den eingebaut wird
	 * @param from der Zustand, an dem der Ausdruck beginnt
	 * @return der Zustand, an dem der Ausdruck endet
	 */
	abstract int build(Automaton<E, T> automaton, int from);
}
