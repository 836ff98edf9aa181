package automaton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rGType.Type;

/**
 * Ein nichtdeterministischer endlicher Automat mit einem Startzustand, einer Menge von Endzuständen und Übergängen,
 * die ein Symbol tragen oder keines (Epsilon-Übergänge). Die Zustände sind fortlaufend nummeriert.
 *
 * @param <E> Der Typ der Elemente, die der Automat liest, z.B. Character.
 * @param <T> Der Typ der Symbole an den Übergängen, z.B. CharacterType.
 */
public class Automaton<E, T extends Type<E>> {

	/**
	 * Ein Übergang von einem Zustand in einen anderen; ohne Symbol (null) ist es ein Epsilon-Übergang.
	 */
	static class Transition<T> {
		final int from;
		final T symbol;
		final int to;

		Transition(int from, T symbol, int to) {
			this.from = from;
			this.symbol = symbol;
			this.to = to;
		}
	}

	/**
	 * Die Anzahl der bisher erzeugten Zustände; der Startzustand ist der Zustand 0.
	 */
	private int stateCount = 1;

	/**
	 * Die Endzustände des Automaten.
	 */
	private Set<Integer> finalStates = new HashSet<Integer>();

	/**
	 * Alle Übergänge des Automaten.
	 */
	private List<Transition<T>> transitions = new ArrayList<Transition<T>>();

	/**
	 * Gibt den Startzustand zurück.
	 *
	 * @return der Startzustand
	 */
	public int getStartState() {
		// State 0 is never returned by addState, because stateCount starts at 1, so the start
		// state exists even in an automaton without transitions.
		return 0;
	}

	/**
	 * Erzeugt einen neuen Zustand.
	 *
	 * @return der neue Zustand
	 */
	public int addState() {
		// States are numbered without gaps: after n calls the states are 0 to n. Nothing removes a
		// state.
		return stateCount++;
	}

	/**
	 * Fügt einen Übergang hinzu.
	 *
	 * @param from Zustand, von dem der Übergang ausgeht
	 * @param symbol das Symbol des Übergangs, null für einen Epsilon-Übergang
	 * @param to Zustand, in den der Übergang führt
	 */
	public void addTransition(int from, T symbol, int to) {
		// Duplicate transitions are kept. Transitions are stored in insertion order and scanned in
		// full on every step.
		transitions.add(new Transition<T>(from, symbol, to));
	}

	/**
	 * Macht den übergebenen Zustand zu einem Endzustand.
	 *
	 * @param state der neue Endzustand
	 */
	public void addFinalState(int state) {
		finalStates.add(state);
	}

	/**
	 * Returns the field itself, not a copy, so changes made later are seen by any Configuration
	 * that uses this automaton.
	 */
	Set<Integer> getFinalStates() {
		return finalStates;
	}

	List<Transition<T>> getTransitions() {
		return transitions;
	}
}
